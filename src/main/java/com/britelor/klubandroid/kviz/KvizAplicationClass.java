/*
 * Holds app-wide audio and settings state for the quiz. On startup it builds a SoundPool, loads
 * the positive and negative sounds, and records one playback volume that the two play methods use
 * later. The sound and timer flags held in fields are separate from the saved copies: the setters
 * change only memory, and the saveIn/getFrom methods read and write named SharedPreferences files.
 * Scores, keyed by topic, and the question count are also saved in their own files.
 */
package com.britelor.klubandroid.kviz;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

 public class KvizAplicationClass extends Application {

    private SoundPool globalSoundPool;
    private int globalSoundID_positive;
    private int globalSoundID_negative;
    /**
     * Ratio of current to maximum music-stream volume, set once in onCreate, so later volume
     * changes on the device do not reach it. For example, 5 of 15 gives about 0.33.
     */
    private float gVolume ;
    /**
     * Defaults to true on each start and is not loaded from SharedPreferences here.
     */
    private boolean zvukUkljucen = true;
    private boolean gameModeTimer = true;

    public boolean isZvukUkljucen() {
        return zvukUkljucen;
    }

    public void setZvukUkljucen(boolean zvukUkljucen) {
        this.zvukUkljucen = zvukUkljucen;
    }

    public boolean gameMod() {
        return gameModeTimer;
    }
    public void setGameMod(boolean gameModeTimer) {
        this.gameModeTimer = gameModeTimer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The pool must exist before gLoadSounds calls load on it, so this order is required.
        gCreateSoundPool();
        gLoadSounds();
        gVolumeSounds();
    }

    void playGSoundPositive(){
        // Equal left and right volume, priority 0, no loop, normal rate. The zvukUkljucen flag is
        // not checked here.
        globalSoundPool.play(globalSoundID_positive, gVolume, gVolume, 0, 0, 1);
    }
    void playGSoundNegative(){
        globalSoundPool.play(globalSoundID_negative, gVolume, gVolume, 0, 0, 1);
    }

    private void gVolumeSounds(){
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Get the audio's maximum volume
        float maxVolume = am != null
                ? am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;

        // Get the audio's current volume
        float currentVolume = am != null
                ? am.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;

        // Get the audio's volume in the range 0.0 to 1.0
        gVolume = currentVolume / maxVolume;
    }
    private void gLoadSounds(){
        // SoundPool loads asynchronously, so these IDs come back at once, but a sound may not play
        // until its load finishes.
        globalSoundID_negative = globalSoundPool.load(this, R.raw.negative,1);
        globalSoundID_positive = globalSoundPool.load(this, R.raw.positive,1);
    }
    private void gCreateSoundPool(){

        // API 21 and up use the builder with game attributes. Older versions use the deprecated
        // constructor with at most two streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            globalSoundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .build();

        } else {
            //noinspection deprecation
            globalSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC,0);
        }
    }

    public void saveInSp(boolean zvuk){
        SharedPreferences sharedPreferences = this.getApplicationContext()
                .getSharedPreferences("SOUND",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Zvuk", zvuk);
        // apply writes to disk in the background. The in-memory preference value updates at once.
        editor.apply();
    }

    public boolean getFromSP(){
        SharedPreferences sharedPreferences = this.getApplicationContext()
                .getSharedPreferences("SOUND",MODE_PRIVATE);
        // Returns true if nothing has been saved yet.
        return sharedPreferences.getBoolean("Zvuk", true);
    }

    public void saveInSpGameMod(boolean mod){
        SharedPreferences sharedPreferences = this.getApplicationContext()
                .getSharedPreferences("GAMEMOD",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("Mod", mod);
        editor.apply();
    }

    public boolean getFromSPGameMod(){
        SharedPreferences sharedPreferences = this.getApplicationContext()
                .getSharedPreferences("GAMEMOD",MODE_PRIVATE);
        // A missing value counts as timer mode on.
        return sharedPreferences.getBoolean("Mod", true);
    }
     //scores

     public void saveScoreInSharedPref(String tema, int score) {
         SharedPreferences sharedPreferences = this.getApplicationContext()
                 .getSharedPreferences("SCORE", MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         // The topic name is the key, so each topic keeps one score and a new save replaces the
         // old one.
         editor.putInt(tema, score);
         editor.apply();
     }

     public int getScoreFromShared(String tema) {
         SharedPreferences scoreRef = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
         // A topic with no saved score reads as 0.
         return scoreRef.getInt(tema, 0);
     }

     //broj pitanja

     public void saveBrojPitanja(int broj) {
         SharedPreferences sharedPreferences = this.getApplicationContext()
                 .getSharedPreferences("BROJ_PITANJA", MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putInt("pitanja", broj);
         editor.apply();
     }

     public int getBrojPitanja() {
         SharedPreferences preferences = getSharedPreferences("BROJ_PITANJA", Context.MODE_PRIVATE);
         // Without a saved value the quiz uses 20 questions.
         return preferences.getInt("pitanja", 20);
     }

     public void clearPreferences(String preference) {
         // The argument is a file name such as "SCORE" or "GAMEMOD", not a key inside a file.
         SharedPreferences sp = getSharedPreferences(preference, MODE_PRIVATE);
         SharedPreferences.Editor editor = sp.edit();
         // Removes every key in the named file. For example, "SCORE" drops all topic scores.
         editor.clear().apply();
     }

    public Typeface font(){
        // Each call loads a new Typeface from the asset file, because nothing is cached.
        return Typeface.createFromAsset(getAssets(), "fonts/tcc.ttf");

    }


}
