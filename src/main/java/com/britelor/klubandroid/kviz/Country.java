/*
 * Runs a map quiz: each question shows one country's map and four country names on buttons, one of
 * which names the country shown. Names come from the sve_drzave_a_z string array and maps from
 * loadingMapa, paired by index, and inicijacijaKviza picks each question into the shared fields
 * pitanje, odgovor and ponudjeniOdgovori, which the tap handlers read to score and
 * tacnoNetacnoHendler reads to redraw. In game mode a one-second countdown, started in onResume
 * and stopped in onPause, ends the round through krajKvizaTiming, which keeps a best score; in
 * practice mode a fixed number of questions ends through krajKviza. Each tap scores the question
 * on screen, shakes the right button if the tap was wrong, loads the next question and shows it,
 * at once after a right answer or a skip and after one second after a wrong one. A half-half help
 * and a skip can each be used once per activity, and a menu toggle switches and stores the sound
 * setting.
 */
package com.britelor.klubandroid.kviz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Country extends AppCompatActivity {

    /**
     * Posts the delayed UI steps: the one-second unlock after a wrong answer and the half-second
     * wait before the practice score dialog. It is created with the activity on the main thread,
     * so its posts run on the same thread as the click handlers and never overlap them.
     */
    private final Handler handler = new Handler();

    /**
     * Carries only the countdown tick; onPause removes it and onResume posts it again one second
     * later.
     */
    private final Handler handlerTajminga = new Handler(); /// TIMING

    /**
     * The application object, which supplies the mode, the practice question count, the sound flag
     * and playback, and stored scores.
     */
    private KvizAplicationClass app;

    /**
     * Answer buttons; the text of button n is always ponudjeniOdgovori.get(n - 1).
     */
    private Button odgovorBTN_1, odgovorBTN_2, odgovorBTN_3, odgovorBTN_4;

    private ImageView pitanjeIV;

    /**
     * polapolaTV and skipTV are tapped like buttons; each is disabled after one use and nothing in
     * this activity enables it again.
     */
    private TextView polapolaTV, skipTV, timerTV;

    /**
     * Countdown tick, built only in game mode; it stays null in practice mode and is set to null
     * when time runs out.
     */
    private Runnable runnable; ////// TIMING

    /**
     * tacnihOdgovora counts correct answers; pitanjeBR is the 1-based number of the practice
     * question on screen; pitanje is the drawable resource id of the map shown; pitanjeUkupno is
     * how many practice questions make a round.
     */
    private int tacnihOdgovora = 0, pitanjeBR = 1, pitanje, pitanjeUkupno;

    /**
     * Country names in string-array order, read with the same index as mape; being a LinkedList,
     * get(i) walks i nodes to reach the entry.
     */
    private List<String> drzaveArray;

    /**
     * odgovor is the name of the country whose map is shown; fakeOdgovor1 and fakeOdgovor2 are two
     * of the three wrong names, the pair that half-half removes.
     */
    private String odgovor, fakeOdgovor1, fakeOdgovor2;

    /**
     * Result of the last tap, which chooses whether tacnoNetacnoHendler shows the next question at
     * once or one second later.
     */
    private boolean odgovorTacan = true;

    /**
     * Scratch list holding every index from 0 to mape.size() - 1, reshuffled for each question;
     * its first four entries pick the countries.
     */
    private ArrayList<Integer> brojDrzava;

    /**
     * Map drawable ids; static, but each onCreate replaces it with a new list before refilling it,
     * so creating the activity again does not add the ids twice.
     */
    private static ArrayList<Integer> mape;

    /**
     * The four names of the current question, in button order: get(0) is button 1.
     */
    private final ArrayList<String> ponudjeniOdgovori = new ArrayList<>();

    /**
     * Ad banner, loaded in onCreate and paused, resumed and destroyed with the activity.
     */
    private AdView mAdView;

    /**
     * Game-mode time left in milliseconds, 60 seconds at start; each tick takes 1000 off and each
     * correct answer adds 500.
     */
    private long timeRimaining = 60000;


    /**
     * Builds the screen, loads the country data, draws the first question and wires every tap; the
     * countdown itself is first scheduled in onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_country);

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Guess the Country");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Initialises the ads library with the app id before the banner request below.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        polapolaTV = findViewById(R.id.polaPolaTV);
        skipTV = findViewById(R.id.skipTV);
        timerTV = findViewById(R.id.timerTV); // remaining time in game mode, question counter in practice
        odgovorBTN_1 = findViewById(R.id.odgovorBTN_1);
        odgovorBTN_2 = findViewById(R.id.odgovorBTN_2);
        odgovorBTN_3 = findViewById(R.id.odgovorBTN_3);
        odgovorBTN_4 = findViewById(R.id.odgovorBTN_4);
        pitanjeIV = findViewById(R.id.pitanjeIV);

//--------- Generate question

        app = (KvizAplicationClass) getApplication();
        // Loads the stored sound setting into the application object, so the answer sounds follow
        // it from the first tap.
        app.setZvukUkljucen(app.getFromSP());


        pitanjeUkupno = app.getBrojPitanja();
        // Copies the names into a modifiable list; its order must match loadingMapa, since one
        // shared index pairs each name with its map.
        drzaveArray = new LinkedList<>(Arrays.asList(getResources().getStringArray(R.array.sve_drzave_a_z)));
        brojDrzava = new ArrayList<>();
        // A fresh list must exist before loadingMapa, which only adds to it.
        mape = new ArrayList<Integer>();
        loadingMapa();

        // Must run before the buttons and map are filled below, which read ponudjeniOdgovori and
        // pitanje.
        inicijacijaKviza();
        // Game mode shows the R.string.time text until the first tick replaces it with the seconds
        // left; practice mode shows the counter, for example 1/10, in a larger font.
        if (app.gameMod()) timerTV.setText(R.string.time);
        else {
            timerTV.setTextSize(22f);
            timerTV.setText(pitanjeBR + "/" + pitanjeUkupno);
        }

        if (app.gameMod()) { // ---------TIMING
            // While time is above zero, each tick takes one second off, schedules itself again and
            // shows whole seconds. With bonuses the value need not be a multiple of 1000: from 500
            // it drops to -500 and shows 0, since integer division truncates toward zero, and the
            // next tick, finding -500, ends the round. The ending branch does not repost, so the
            // tick chain stops there.
            runnable = new Runnable() {
                @Override
                public void run() {

                    if(timeRimaining > 0) {
                        timeRimaining -= 1000;
                        handlerTajminga.postDelayed(this, 1000);
                        timerTV.setText(String.valueOf(timeRimaining / 1000));
                    } else {
                       krajKvizaTiming();
                    }
                }
            };
        }


        //--------- initializing
        pitanjeIV.setImageResource(pitanje);
        // The first question comes from the fields that inicijacijaKviza has just filled.
        odgovorBTN_1.setText(ponudjeniOdgovori.get(0));
        odgovorBTN_2.setText(ponudjeniOdgovori.get(1));
        odgovorBTN_3.setText(ponudjeniOdgovori.get(2));
        odgovorBTN_4.setText(ponudjeniOdgovori.get(3));
//-------- listeners

        odgovorBTN_1.setOnClickListener(new View.OnClickListener() { // Clicking BTN 1
            @Override
            public void onClick(View view) {
                // The tapped button is disabled while the other buttons and both helps only stop
                // taking clicks, so a second tap cannot score again before tacnoNetacnoHendler
                // turns them all back on.
                odgovorBTN_1.setEnabled(false); // disabling the other BTNs/TV's
                odgovorBTN_2.setClickable(false);
                odgovorBTN_3.setClickable(false);
                odgovorBTN_4.setClickable(false);
                polapolaTV.setClickable(false);
                skipTV.setClickable(false);

                // In practice mode the counter moves on only while questions remain; on the last
                // one krajKviza scores this tap itself, so the return keeps the scoring below from
                // running too. With 10 questions, taps on questions 1 to 9 raise pitanjeBR to 2
                // through 10 and the tap on question 10 ends the round, so exactly 10 answers are
                // scored. Game mode skips this block and never ends from a tap.
                if (!app.gameMod()) { // jel mi u gameMode ili Practice, ako je prvo ako je drugo else
                    if (pitanjeBR < pitanjeUkupno) pitanjeBR = pitanjeBR + 1;
                    else {
                        krajKviza(0, 1);
                        return;
                    }
                }
                // The tap is right when the name on button 1 equals the answer; a right answer
                // adds one point and half a second of game time.
                if (ponudjeniOdgovori.get(0).equals(odgovor)) {
                    tacnihOdgovora++;
                    timeRimaining = timeRimaining+500;
                    if (app.isZvukUkljucen()) app.playGSoundPositive();
                    odgovorTacan = true;
                } else {
                    if (app.isZvukUkljucen()) app.playGSoundNegative();
                    odgovorTacan = false;
                }
                // Shake and scoring read ponudjeniOdgovori and odgovor of the question just
                // answered, so they must run before inicijacijaKviza replaces them.
                // tacnoNetacnoHendler then shows the new question.
                animacijaShejkTacnog(1);
                inicijacijaKviza();
                tacnoNetacnoHendler();
            }
        });

        // Same steps as button 1, using ponudjeniOdgovori.get(1) and shake number 2.
        odgovorBTN_2.setOnClickListener(new View.OnClickListener() { // CLicking BTN 2
            @Override
            public void onClick(View view) {
                odgovorBTN_2.setEnabled(false); // diesable others
                odgovorBTN_1.setClickable(false);
                odgovorBTN_3.setClickable(false);
                odgovorBTN_4.setClickable(false);
                polapolaTV.setClickable(false);
                skipTV.setClickable(false);

                if (!app.gameMod()) {
                    if (pitanjeBR < pitanjeUkupno) pitanjeBR = pitanjeBR + 1;
                    else {
                        // Index 1 into ponudjeniOdgovori and button number 2 both name this
                        // button.
                        krajKviza(1, 2);
                        return;
                    }
                }

                if (ponudjeniOdgovori.get(1).equals(odgovor)) {
                    tacnihOdgovora++;
                    timeRimaining = timeRimaining+500;
                    if (app.isZvukUkljucen()) app.playGSoundPositive();
                    odgovorTacan = true;
                } else {
                    if (app.isZvukUkljucen()) app.playGSoundNegative();
                    odgovorTacan = false;
                }
                // Passing this button's own number keeps it from shaking; only the right button
                // among the other three moves.
                animacijaShejkTacnog(2);
                inicijacijaKviza();
                tacnoNetacnoHendler();
            }
        });

        // Same steps as button 1, using ponudjeniOdgovori.get(2) and shake number 3.
        odgovorBTN_3.setOnClickListener(new View.OnClickListener() { // Cluicking BTN 3
            @Override
            public void onClick(View view) {
                odgovorBTN_3.setEnabled(false); // diesable others
                odgovorBTN_1.setClickable(false);
                odgovorBTN_2.setClickable(false);
                odgovorBTN_4.setClickable(false);
                polapolaTV.setClickable(false);
                skipTV.setClickable(false);

                if (!app.gameMod()) {
                    if (pitanjeBR < pitanjeUkupno) pitanjeBR = pitanjeBR + 1;
                    else {
                        krajKviza(2, 3);
                        return;
                    }
                }

                if (ponudjeniOdgovori.get(2).equals(odgovor)) {
                    tacnihOdgovora++;
                    timeRimaining = timeRimaining+500;
                    if (app.isZvukUkljucen()) app.playGSoundPositive();
                    odgovorTacan = true;
                } else {
                    if (app.isZvukUkljucen()) app.playGSoundNegative();
                    odgovorTacan = false;
                }
                animacijaShejkTacnog(3);
                inicijacijaKviza();
                tacnoNetacnoHendler();
            }
        });

        // Same steps as button 1, using ponudjeniOdgovori.get(3) and shake number 4.
        odgovorBTN_4.setOnClickListener(new View.OnClickListener() { // Clicking BTN 4
            @Override
            public void onClick(View view) {
                odgovorBTN_4.setEnabled(false); // disable others
                odgovorBTN_1.setClickable(false);
                odgovorBTN_2.setClickable(false);
                odgovorBTN_3.setClickable(false);
                polapolaTV.setClickable(false);
                skipTV.setClickable(false);

                if (!app.gameMod()) {
                    if (pitanjeBR < pitanjeUkupno) pitanjeBR = pitanjeBR + 1;
                    else {
                        krajKviza(3, 4);
                        return;
                    }
                }

                if (ponudjeniOdgovori.get(3).equals(odgovor)) {
                    tacnihOdgovora++;
                    timeRimaining = timeRimaining+500;
                    if (app.isZvukUkljucen()) app.playGSoundPositive();
                    odgovorTacan = true;
                } else {
                    if (app.isZvukUkljucen()) app.playGSoundNegative();
                    odgovorTacan = false;
                }
                animacijaShejkTacnog(4);
                inicijacijaKviza();
                tacnoNetacnoHendler();
            }
        });

        // Skip loads a new question without scoring and, in practice mode, without moving
        // pitanjeBR, so a skipped question does not count toward the round's total.
        skipTV.setOnClickListener(new View.OnClickListener() { // Clicking skip TV
            @Override
            public void onClick(View view) {
                // Setting odgovorTacan true makes tacnoNetacnoHendler draw the new question
                // without the one-second wait.
                odgovorTacan = true;
                inicijacijaKviza();
                tacnoNetacnoHendler();
                // Disabling makes skip single use: later unlocks only restore clickable, and a
                // disabled view ignores clicks.
                skipTV.setEnabled(false);
            }
        });

        polapolaTV.setOnClickListener(new View.OnClickListener() {  // Clicking Pola Pola TV
            @Override
            public void onClick(View view) {
                pomocPolaPola();
            }
        });

    } // end of onCreate

    /**
     * btnBroj is the tapped button, 1 to 4. Only the other three buttons are checked, and the one
     * whose name equals the answer shakes, so after a wrong tap the right button shakes and after
     * a right tap nothing does, as long as the four names differ. A value outside 1 to 4 matches
     * no case and shakes nothing.
     */
    private void animacijaShejkTacnog(int btnBroj) { // Handling the shaking of true answer buttons

        switch (btnBroj) {
            case 1:
                if (ponudjeniOdgovori.get(1).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_2.startAnimation(shake);
                }
                if (ponudjeniOdgovori.get(2).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_3.startAnimation(shake);
                }
                if (ponudjeniOdgovori.get(3).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_4.startAnimation(shake);
                }
                break;
            case 2:
                if (ponudjeniOdgovori.get(0).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_1.startAnimation(shake);
                }
                if (ponudjeniOdgovori.get(2).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_3.startAnimation(shake);
                }
                if (ponudjeniOdgovori.get(3).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_4.startAnimation(shake);
                }
                break;
            case 3:
                if (ponudjeniOdgovori.get(0).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_1.startAnimation(shake);
                }
                if (ponudjeniOdgovori.get(1).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_2.startAnimation(shake);
                }
                if (ponudjeniOdgovori.get(3).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_4.startAnimation(shake);
                }

                break;
            case 4:
                if (ponudjeniOdgovori.get(0).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_1.startAnimation(shake);
                }
                if (ponudjeniOdgovori.get(1).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_2.startAnimation(shake);
                }
                if (ponudjeniOdgovori.get(2).equals(odgovor)) {
                    Animation shake = AnimationUtils.loadAnimation(Country.this, R.anim.shake);
                    odgovorBTN_3.startAnimation(shake);
                }

                break;
        }
    }

    /**
     * arrayPozicija is the tapped button's index in ponudjeniOdgovori (0 to 3); shekPozicija is the
     * same button counted from 1 for animacijaShejkTacnog. Button 3 passes (2, 3).
     */
    private void krajKviza(int arrayPozicija, int shekPozicija) { // When the quiz ends, dialog will show up, along with score
        if (ponudjeniOdgovori.get(arrayPozicija).equals(odgovor)) {
            odgovorTacan = true;
            tacnihOdgovora++;
            if (app.isZvukUkljucen()) app.playGSoundPositive();
        } else {
            odgovorTacan = false;
            if (app.isZvukUkljucen()) app.playGSoundNegative();
        }
        animacijaShejkTacnog(shekPozicija);
        odgovorBTN_1.setEnabled(false);
        odgovorBTN_2.setEnabled(false);
        odgovorBTN_3.setEnabled(false);
        odgovorBTN_4.setEnabled(false);


        // The dialog is posted on handler half a second later, and tacnihOdgovora is read when the
        // post runs, with this last answer already counted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZajednickiDijalog.scoreDialog(Country.this, tacnihOdgovora, 0, 3, false);
            }
        }, 500);
    }

    /**
     * Reached only from the countdown tick, once the time left is no longer above zero.
     */
    private void krajKvizaTiming() { // ---------- TIMING
        // With no runnable, onResume starts no timer again; a pending unlock after a wrong answer
        // is dropped.
        runnable = null;
        handler.removeCallbacksAndMessages(null);
        // The stored game-mode best under key scoreTimeCountry is replaced only by a strictly
        // higher count; a tie leaves it as it was.
        if(tacnihOdgovora > app.getScoreFromShared("scoreTimeCountry")) {
            app.saveScoreInSharedPref("scoreTimeCountry", tacnihOdgovora);
        }
        // The best is read again after the save, so when this round set a record the dialog shows
        // the new value.
        ZajednickiDijalog.scoreDialog(Country.this, tacnihOdgovora, app.getScoreFromShared("scoreTimeCountry"), 3, true);
        // Every answer button and both helps are disabled, so no tap can score after time is up.
        odgovorBTN_1.setEnabled(false);
        odgovorBTN_2.setEnabled(false);
        odgovorBTN_3.setEnabled(false);
        odgovorBTN_4.setEnabled(false);
        polapolaTV.setEnabled(false);
        skipTV.setEnabled(false);
    }

    /**
     * Shuffling every index and taking the first four gives four distinct countries. Index 0 is the
     * answer and its map, and 1 to 3 are the wrong names. ponudjeniOdgovori is then shuffled, so
     * the answer's button changes each time. fakeOdgovor1 and fakeOdgovor2 are kept for
     * pomocPolaPola.
     */
    private void inicijacijaKviza() {

        // Cleared first because the list is reused; without it the indices would pile up and the
        // same country could appear more than once in the first four.
        brojDrzava.clear();

        // Picks 4 random countries
        for (int i = 0; i < mape.size(); i++) {
            brojDrzava.add(i);
        }

        Collections.shuffle(brojDrzava);
        // pitanje and odgovor use the same index, one into mape and one into drzaveArray, which
        // ties the map to its name.
        pitanje = mape.get(brojDrzava.get(0));

        // Picks true + 3 faker countries
        odgovor = drzaveArray.get(brojDrzava.get(0));
        fakeOdgovor1 = drzaveArray.get(brojDrzava.get(1));
        fakeOdgovor2 = drzaveArray.get(brojDrzava.get(2));
        // The third wrong name stays local, since half-half removes only the other two.
        String fakeOdgovor3 = drzaveArray.get(brojDrzava.get(3));


        // Cleared so the list holds exactly this question's four names before they are shuffled.
        ponudjeniOdgovori.clear();

        ponudjeniOdgovori.add(odgovor);
        ponudjeniOdgovori.add(fakeOdgovor1);
        ponudjeniOdgovori.add(fakeOdgovor2);
        ponudjeniOdgovori.add(fakeOdgovor3);
        Collections.shuffle(ponudjeniOdgovori);

    }

    /**
     * Turns the buttons and helps back on and draws the question inicijacijaKviza just chose, at
     * once when odgovorTacan is true and otherwise one second later on handler. Enabling the
     * buttons and setting alpha 1 also undo a half-half from the previous question. The helps get
     * only clickable back, so a used help stays disabled.
     */
    private void tacnoNetacnoHendler() {
        if (odgovorTacan) { // next question is shown right away
            odgovorBTN_1.setEnabled(true);
            odgovorBTN_2.setEnabled(true);
            odgovorBTN_3.setEnabled(true);
            odgovorBTN_4.setEnabled(true);

            odgovorBTN_1.setAlpha(1);
            odgovorBTN_2.setAlpha(1);
            odgovorBTN_3.setAlpha(1);
            odgovorBTN_4.setAlpha(1);

            odgovorBTN_1.setClickable(true);
            odgovorBTN_2.setClickable(true);
            odgovorBTN_3.setClickable(true);
            odgovorBTN_4.setClickable(true);

            polapolaTV.setClickable(true);
            skipTV.setClickable(true);

            pitanjeIV.setImageResource(pitanje);

            // The counter shows pitanjeBR as the tap handler moved it, for example 3/10 after
            // question 2 was answered.
            if (!app.gameMod()) timerTV.setText(pitanjeBR + "/" + pitanjeUkupno);

            odgovorBTN_1.setText(ponudjeniOdgovori.get(0));
            odgovorBTN_2.setText(ponudjeniOdgovori.get(1));
            odgovorBTN_3.setText(ponudjeniOdgovori.get(2));
            odgovorBTN_4.setText(ponudjeniOdgovori.get(3));
        } else { // Sacekace 1 sekundu, fino se vidi gdje je gresio
            // During this second the old map and names stay on screen while the fields already
            // hold the next question; all controls are unclickable, so no tap reads the new fields
            // early. If time runs out first, krajKvizaTiming removes this post.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    odgovorBTN_1.setEnabled(true);
                    odgovorBTN_2.setEnabled(true);
                    odgovorBTN_3.setEnabled(true);
                    odgovorBTN_4.setEnabled(true);

                    odgovorBTN_1.setAlpha(1);
                    odgovorBTN_2.setAlpha(1);
                    odgovorBTN_3.setAlpha(1);
                    odgovorBTN_4.setAlpha(1);

                    odgovorBTN_1.setClickable(true);
                    odgovorBTN_2.setClickable(true);
                    odgovorBTN_3.setClickable(true);
                    odgovorBTN_4.setClickable(true);

                    polapolaTV.setClickable(true);
                    skipTV.setClickable(true);

                    pitanjeIV.setImageResource(pitanje);
                    if (!app.gameMod()) timerTV.setText(pitanjeBR + "/" + pitanjeUkupno);
                    odgovorBTN_1.setText(ponudjeniOdgovori.get(0));
                    odgovorBTN_2.setText(ponudjeniOdgovori.get(1));
                    odgovorBTN_3.setText(ponudjeniOdgovori.get(2));
                    odgovorBTN_4.setText(ponudjeniOdgovori.get(3));
                }
            }, 1000);
        }


    }

    /**
     * Disables and dims to half alpha the two buttons whose names equal fakeOdgovor1 and
     * fakeOdgovor2, leaving the answer and the third wrong name. Each of the eight checks compares
     * one button with one removed name, so it works whatever order the shuffle left. The help then
     * disables itself; tacnoNetacnoHendler restores the two buttons at the next question.
     */
    private void pomocPolaPola() {


        if (ponudjeniOdgovori.get(0).equals(fakeOdgovor1)) {
            odgovorBTN_1.setEnabled(false);
            odgovorBTN_1.setAlpha(0.5F);
        }
        if (ponudjeniOdgovori.get(1).equals(fakeOdgovor1)) {
            odgovorBTN_2.setEnabled(false);
            odgovorBTN_2.setAlpha(0.5F);
        }
        if (ponudjeniOdgovori.get(2).equals(fakeOdgovor1)) {
            odgovorBTN_3.setEnabled(false);
            odgovorBTN_3.setAlpha(0.5F);
        }
        if (ponudjeniOdgovori.get(3).equals(fakeOdgovor1)) {
            odgovorBTN_4.setEnabled(false);
            odgovorBTN_4.setAlpha(0.5F);
        }
        if (ponudjeniOdgovori.get(0).equals(fakeOdgovor2)) {
            odgovorBTN_1.setEnabled(false);
            odgovorBTN_1.setAlpha(0.5F);
        }
        if (ponudjeniOdgovori.get(1).equals(fakeOdgovor2)) {
            odgovorBTN_2.setEnabled(false);
            odgovorBTN_2.setAlpha(0.5F);
        }
        if (ponudjeniOdgovori.get(2).equals(fakeOdgovor2)) {
            odgovorBTN_3.setEnabled(false);
            odgovorBTN_3.setAlpha(0.5F);
        }
        if (ponudjeniOdgovori.get(3).equals(fakeOdgovor2)) {
            odgovorBTN_4.setEnabled(false);
            odgovorBTN_4.setAlpha(0.5F);
        }

        polapolaTV.setEnabled(false);
    }

    /**
     * Adds the ids to the static mape, which onCreate has just created. Position i here must be
     * the map of name i in sve_drzave_a_z, since the first entry goes with the first name and so
     * on; a line added or moved here without the same change in the array shows wrong maps.
     */
    private static void loadingMapa() {  // map drawables, in the same order as sve_drzave_a_z
        mape.add(R.drawable.mapa_afghanistan);
        mape.add(R.drawable.mapa_albania);
        mape.add(R.drawable.mapa_algeria_au_africa);
        mape.add(R.drawable.mapa_american_samoa);
        mape.add(R.drawable.mapa_andorra);
        mape.add(R.drawable.mapa_angola);
        mape.add(R.drawable.mapa_anguilla);
        mape.add(R.drawable.mapa_antigua);
        mape.add(R.drawable.mapa_argentina);
        mape.add(R.drawable.mapa_armenia);
        mape.add(R.drawable.mapa_aruba);
        mape.add(R.drawable.mapa_australia);
        mape.add(R.drawable.mapa_austria);
        mape.add(R.drawable.mapa_azerbaijan);
        mape.add(R.drawable.mapa_bahamas);
        mape.add(R.drawable.mapa_bahrain);
        mape.add(R.drawable.mapa_bangladesh);
        mape.add(R.drawable.mapa_barbados);
        mape.add(R.drawable.mapa_belarus);
        mape.add(R.drawable.mapa_belgium);
        mape.add(R.drawable.mapa_belize);
        mape.add(R.drawable.mapa_benin);
        mape.add(R.drawable.mapa_bermuda);
        mape.add(R.drawable.mapa_bhutan);
        mape.add(R.drawable.mapa_bolivia);
        mape.add(R.drawable.mapa_bosnia_and_herzegovina);
        mape.add(R.drawable.mapa_botswana);
        mape.add(R.drawable.mapa_brazil);
        mape.add(R.drawable.mapa_british_virgin_vslands);
        mape.add(R.drawable.mapa_brunei);
        mape.add(R.drawable.mapa_bulgaria);
        mape.add(R.drawable.mapa_burkina_faso);
        mape.add(R.drawable.mapa_burma);
        mape.add(R.drawable.mapa_burundi);
        mape.add(R.drawable.mapa_cambodia);
        mape.add(R.drawable.mapa_cameroon);
        mape.add(R.drawable.mapa_canada);
        mape.add(R.drawable.mapa_cape_verde);
        mape.add(R.drawable.mapa_cayman_islands);
        mape.add(R.drawable.mapa_central_african_republic);
        mape.add(R.drawable.mapa_chad);
        mape.add(R.drawable.mapa_chile);
        mape.add(R.drawable.mapa_china);
        mape.add(R.drawable.mapa_christmas_island);
        mape.add(R.drawable.mapa_cocos_islands);
        mape.add(R.drawable.mapa_colombia);
        mape.add(R.drawable.mapa_comoros);
        mape.add(R.drawable.mapa_cook_islands);
        mape.add(R.drawable.mapa_costa_rica);
        mape.add(R.drawable.mapa_cote_divoire);
        mape.add(R.drawable.mapa_croatia);
        mape.add(R.drawable.mapa_cuba);
        mape.add(R.drawable.mapa_curacao);
        mape.add(R.drawable.mapa_cyprus);
        mape.add(R.drawable.mapa_czech_republic);
        mape.add(R.drawable.mapa_democratic_r_congo);
        mape.add(R.drawable.mapa_denmark);
        mape.add(R.drawable.mapa_djibouti);
        mape.add(R.drawable.mapa_dominica);
        mape.add(R.drawable.mapa_dominican_republic);
        mape.add(R.drawable.mapa_easttimor);
        mape.add(R.drawable.mapa_ecuado);
        mape.add(R.drawable.mapa_egypt);
        mape.add(R.drawable.mapa_el_salvador);
        mape.add(R.drawable.mapa_equatorial_guinea);
        mape.add(R.drawable.mapa_eritrea);
        mape.add(R.drawable.mapa_estonia);
        mape.add(R.drawable.mapa_ethiopia);
        mape.add(R.drawable.mapa_falkland_islands);
        mape.add(R.drawable.mapa_faroe_islands);
        mape.add(R.drawable.mapa_fiji);
        mape.add(R.drawable.mapa_finland);
        mape.add(R.drawable.mapa_france);
        mape.add(R.drawable.mapa_french_guiana);
        mape.add(R.drawable.mapa_french_polynesia);
        mape.add(R.drawable.mapa_gabon);
        mape.add(R.drawable.mapa_gambia);
        mape.add(R.drawable.mapa_georgia);
        mape.add(R.drawable.mapa_germany);
        mape.add(R.drawable.mapa_ghana);
        mape.add(R.drawable.mapa_gibraltar);
        mape.add(R.drawable.mapa_greece);
        mape.add(R.drawable.mapa_greenland);
        mape.add(R.drawable.mapa_grenada);
        mape.add(R.drawable.mapa_guadeloupe);
        mape.add(R.drawable.mapa_guam);
        mape.add(R.drawable.mapa_guatemala);
        mape.add(R.drawable.mapa_guernsey);
        mape.add(R.drawable.mapa_guinea);
        mape.add(R.drawable.mapa_guinea_bissau);
        mape.add(R.drawable.mapa_guyana);
        mape.add(R.drawable.mapa_haiti);
        mape.add(R.drawable.mapa_honduras);
        mape.add(R.drawable.mapa_hong_kong);
        mape.add(R.drawable.mapa_hungary);
        mape.add(R.drawable.mapa_iceland);
        mape.add(R.drawable.mapa_india);
        mape.add(R.drawable.mapa_indonesia);
        mape.add(R.drawable.mapa_iran);
        mape.add(R.drawable.mapa_iraq);
        mape.add(R.drawable.mapa_ireland);
        mape.add(R.drawable.mapa_isle_of_man);
        mape.add(R.drawable.mapa_israel);
        mape.add(R.drawable.mapa_italy);
        mape.add(R.drawable.mapa_jamaica);
        mape.add(R.drawable.mapa_japan);
        mape.add(R.drawable.mapa_jersey);
        mape.add(R.drawable.mapa_jordan);
        mape.add(R.drawable.mapa_kazakhstan);
        mape.add(R.drawable.mapa_kenya);
        mape.add(R.drawable.mapa_kiribati);
        mape.add(R.drawable.mapa_kosovo);
        mape.add(R.drawable.mapa_kuwait);
        mape.add(R.drawable.mapa_kyrgyzstan);
        mape.add(R.drawable.mapa_laos);
        mape.add(R.drawable.mapa_latvia);
        mape.add(R.drawable.mapa_lebanon);
        mape.add(R.drawable.mapa_lesotho);
        mape.add(R.drawable.mapa_liberia);
        mape.add(R.drawable.mapa_libya);
        mape.add(R.drawable.mapa_liechtenstein);
        mape.add(R.drawable.mapa_lithuania);
        mape.add(R.drawable.mapa_luxembourg);
        mape.add(R.drawable.mapa_macedonia);
        mape.add(R.drawable.mapa_madagascar);
        mape.add(R.drawable.mapa_malawi);
        mape.add(R.drawable.mapa_malaysia);
        mape.add(R.drawable.mapa_maldives);
        mape.add(R.drawable.mapa_mali);
        mape.add(R.drawable.mapa_malta);
        mape.add(R.drawable.mapa_marshall_islands);
        mape.add(R.drawable.mapa_martinique);
        mape.add(R.drawable.mapa_mauritania);
        mape.add(R.drawable.mapa_mauritius);
        mape.add(R.drawable.mapa_mayotte);
        mape.add(R.drawable.mapa_mexico);
        mape.add(R.drawable.mapa_micronesia);
        mape.add(R.drawable.mapa_moldova);
        mape.add(R.drawable.mapa_monaco);
        mape.add(R.drawable.mapa_mongolia);
        mape.add(R.drawable.mapa_montenegro);
        mape.add(R.drawable.mapa_montserrat);
        mape.add(R.drawable.mapa_morocco);
        mape.add(R.drawable.mapa_mozambique);
        mape.add(R.drawable.mapa_nagorno_karabakh);
        mape.add(R.drawable.mapa_namibia);
        mape.add(R.drawable.mapa_nauru);
        mape.add(R.drawable.mapa_nepal);
        mape.add(R.drawable.mapa_netherlands);
        mape.add(R.drawable.mapa_new_caledonia);
        mape.add(R.drawable.mapa_new_zealand);
        mape.add(R.drawable.mapa_nicaragua);
        mape.add(R.drawable.mapa_niger);
        mape.add(R.drawable.mapa_nigeria);
        mape.add(R.drawable.mapa_niue);
        mape.add(R.drawable.mapa_norfolk_island);
        mape.add(R.drawable.mapa_north_korea);
        mape.add(R.drawable.mapa_northern_cyprus);
        mape.add(R.drawable.mapa_northern_mariana_islands);
        mape.add(R.drawable.mapa_norway);
        mape.add(R.drawable.mapa_oman);
        mape.add(R.drawable.mapa_pakistan);
        mape.add(R.drawable.mapa_palau);
        mape.add(R.drawable.mapa_palestine);
        mape.add(R.drawable.mapa_panama);
        mape.add(R.drawable.mapa_papua_new_guinea);
        mape.add(R.drawable.mapa_paraguay);
        mape.add(R.drawable.mapa_peru);
        mape.add(R.drawable.mapa_philippines);
        mape.add(R.drawable.mapa_pitcairn_islands);
        mape.add(R.drawable.mapa_poland);
        mape.add(R.drawable.mapa_portugal);
        mape.add(R.drawable.mapa_puerto_rico);
        mape.add(R.drawable.mapa_qatar);
        mape.add(R.drawable.mapa_republic_of_the_congo);
        mape.add(R.drawable.mapa_reunion_island);
        mape.add(R.drawable.mapa_romania);
        mape.add(R.drawable.mapa_russian_federation);
        mape.add(R.drawable.mapa_rwanda);
        mape.add(R.drawable.mapa_sahrawi_arab_democratic_republic);
        mape.add(R.drawable.mapa_saint_barthelemy);
        mape.add(R.drawable.mapa_saint_helena);
        mape.add(R.drawable.mapa_saint_kitts_and_nevis);
        mape.add(R.drawable.mapa_saint_martin);
        mape.add(R.drawable.mapa_saint_lucia);
        mape.add(R.drawable.mapa_saint_pierre_and_miquelon);
        mape.add(R.drawable.mapa_saint_vincent_and_grenadines);
        mape.add(R.drawable.mapa_samoa);
        mape.add(R.drawable.mapa_san_marino);
        mape.add(R.drawable.mapa_sao_tome_and_principe);
        mape.add(R.drawable.mapa_saudi_arabia);
        mape.add(R.drawable.mapa_senegal);
        mape.add(R.drawable.mapa_serbia);
        mape.add(R.drawable.mapa_seychelles);
        mape.add(R.drawable.mapa_sierra_leone);
        mape.add(R.drawable.mapa_singapore);
        mape.add(R.drawable.mapa_sint_maarten);
        mape.add(R.drawable.mapa_slovakia);
        mape.add(R.drawable.mapa_slovenia);
        mape.add(R.drawable.mapa_solomon_islands);
        mape.add(R.drawable.mapa_somalia);
        mape.add(R.drawable.mapa_somaliland);
        mape.add(R.drawable.mapa_south_africa);
        mape.add(R.drawable.mapa_south_korea);
        mape.add(R.drawable.mapa_south_sudan);
        mape.add(R.drawable.mapa_spain);
        mape.add(R.drawable.mapa_sri_lanka);
        mape.add(R.drawable.mapa_sudan);
        mape.add(R.drawable.mapa_suriname);
        mape.add(R.drawable.mapa_svalbard);
        mape.add(R.drawable.mapa_swaziland);
        mape.add(R.drawable.mapa_sweden);
        mape.add(R.drawable.mapa_switzerland);
        mape.add(R.drawable.mapa_syria);
        mape.add(R.drawable.mapa_taiwan);
        mape.add(R.drawable.mapa_tajikistan);
        mape.add(R.drawable.mapa_tanzania);
        mape.add(R.drawable.mapa_thailand);
        mape.add(R.drawable.mapa_togo);
        mape.add(R.drawable.mapa_tokelau);
        mape.add(R.drawable.mapa_tonga);
        mape.add(R.drawable.mapa_transnistria);
        mape.add(R.drawable.mapa_trinidad_and_tobago);
        mape.add(R.drawable.mapa_tunisia);
        mape.add(R.drawable.mapa_turkey);
        mape.add(R.drawable.mapa_turkmenistan);
        mape.add(R.drawable.mapa_turks_and_caicos_islands);
        mape.add(R.drawable.mapa_tuvalu);
        mape.add(R.drawable.mapa_uganda);
        mape.add(R.drawable.mapa_ukraine);
        mape.add(R.drawable.mapa_united_arab_emirates);
        mape.add(R.drawable.mapa_united_kingdom);
        mape.add(R.drawable.mapa_united_states);
        mape.add(R.drawable.mapa_united_states_virgin_islands);
        mape.add(R.drawable.mapa_uruguay);
        mape.add(R.drawable.mapa_uzbekistan);
        mape.add(R.drawable.mapa_vanuatu);
        mape.add(R.drawable.mapa_vatican_city);
        mape.add(R.drawable.mapa_venezuela);
        mape.add(R.drawable.mapa_vietnam);
        mape.add(R.drawable.mapa_wallis_and_futuna);
        mape.add(R.drawable.mapa_yemen);
        mape.add(R.drawable.mapa_zambia);
        mape.add(R.drawable.mapa_zimbabwe);


    }

    //------- Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sound toggle sits in the action view of the toggleButton menu item, and its starting
        // state is read from storage.
        getMenuInflater().inflate(R.menu.kviz_testing, menu);
        MenuItem mi = menu.findItem(R.id.toggleButton);
        ToggleButton switchAB = mi.getActionView().findViewById(R.id.toggleButton1);
        switchAB.setChecked(app.getFromSP());

        // Each change sets the flag that the answer handlers check before playing a sound and
        // saves it, so the choice holds on the next start.
        switchAB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean zvukUkljucan) {
                if (zvukUkljucan) {
                    app.setZvukUkljucen(true);
                    app.saveInSp(true);
                } else {
                    app.setZvukUkljucen(false);
                    app.saveInSp(false);
                }
            }
        });
        return true;
    }



    @Override
    protected void onPause() {

        // Removes the pending tick so the clock stops while the activity is paused; the time left
        // stays in timeRimaining.
        handlerTajminga.removeCallbacks(runnable);  ///Timing
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Schedules the next tick one second later, which also starts the first countdown of a new
        // game since onResume follows onCreate.
        handlerTajminga.postDelayed(runnable, 1000); ///Timing
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the banner before the activity is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

}
