/*
 * Runs a "guess the capital" quiz. Each question picks a random country, then puts its capital and
 * three other capitals in shuffled order on four buttons. Each answer handler scores the tap,
 * shakes the correct button if another one was tapped, draws the next question with
 * inicijacijaKviza() and shows it through tacnoNetacnoHendler(). When app.gameMod() is true, a
 * countdown runnable on handlerTajminga ends the quiz when time runs out; onResume starts it and
 * onPause stops it. Otherwise the quiz ends after app.getBrojPitanja() answers. Skip and 50/50
 * helps act on the same shared question state, ponudjeniOdgovori, odgovor and pitanje.
 */
package com.britelor.klubandroid.kviz;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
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

public class KvizTest extends AppCompatActivity {
    private TextView polapolaTV, skipTV, timerTV, pitanjeTV;
    private Button odgovorBTN_1, odgovorBTN_2, odgovorBTN_3, odgovorBTN_4;
    /**
     * odgovor is the correct capital of the current question. fakeOdgovor1 and fakeOdgovor2 are
     * kept as fields because the 50/50 help dims exactly those two; the third wrong answer stays
     * local in inicijacijaKviza().
     */
    private String odgovor, pitanje, fakeOdgovor1, fakeOdgovor2;
    /**
     * handler carries the one-second unlock after a wrong answer and the delayed score dialog.
     * handlerTajminga carries only the countdown, so onPause can remove the clock without touching
     * the other posts.
     */
    private final Handler handler = new Handler();
    private final Handler handlerTajminga = new Handler();
    private Runnable runnable;
    /**
     * Parallel lists: entry i of gradoviArray is read as the answer to entry i of drzaveArray.
     * inicijacijaKviza() depends on that pairing.
     */
    private List<String> drzaveArray, gradoviArray;
    /**
     * pitanjeBR is the 1-based number of the current question. Together with pitanjeUkupno it
     * drives the "n/N" label and the end check in the counted mode.
     */
    private int tacnihOdgovora = 0, netacnihOdgovora = 0,  pitanjeBR = 1, pitanjeUkupno;
    /**
     * Chooses whether tacnoNetacnoHendler() shows the next question at once (true) or after a
     * one-second pause (false).
     */
    private boolean odgovorTacan = true;
    private final ArrayList<String> ponudjeniOdgovori = new ArrayList<>();
    /**
     * Holds a permutation of the indices 0..drzaveArray.size()-1. Its first four entries are
     * distinct, so they give the question and three different wrong answers.
     */
    private ArrayList <Integer> brojDrzava;
    /**
     * Milliseconds left in timed mode. Each tick subtracts 1000 and each correct answer adds 500.
     * For example, after 10 ticks and 2 correct answers: 60000 - 10000 + 1000 = 51000, shown as
     * 51.
     */
    private long timeRimaining = 60_000;
    private KvizAplicationClass app;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kviz_test);
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Guess the Capital");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Init
        polapolaTV = findViewById(R.id.polaPolaTV);
        skipTV = findViewById(R.id.skipTV);
        pitanjeTV = findViewById(R.id.pitanjeTV);
        timerTV = findViewById(R.id.timerTV);
        odgovorBTN_1 = findViewById(R.id.odgovorBTN_1);
        odgovorBTN_2 = findViewById(R.id.odgovorBTN_2);
        odgovorBTN_3 = findViewById(R.id.odgovorBTN_3);
        odgovorBTN_4 = findViewById(R.id.odgovorBTN_4);
        app = (KvizAplicationClass) getApplication();
        // Loads the stored sound setting into the app flag, so that the isZvukUkljucen() checks in
        // the answer handlers match the toggle.
        app.setZvukUkljucen(app.getFromSP());
        pitanjeTV.setTypeface(app.font());
        pitanjeUkupno = app.getBrojPitanja();
        //Niz drzava
        drzaveArray = new LinkedList<>(Arrays.asList(getResources().getStringArray(R.array.sve_drzave_a_z)));
        gradoviArray = new LinkedList<>(Arrays.asList(getResources().getStringArray(R.array.svi_gradovi_a_z)));
        //UVEZIVANJE VREDNOSTI
        brojDrzava = new ArrayList<>();
        // A question must exist before ponudjeniOdgovori is read for the button texts below.
        inicijacijaKviza();

        // Timed mode shows a time label until the first tick replaces it with seconds. Counted
        // mode shows "1/N" from the start.
        if (app.gameMod()){
            timerTV.setText(R.string.time);
        }else {
            timerTV.setTextSize(22);
            timerTV.setText(pitanjeBR + "/" + pitanjeUkupno);
        }
        //INICIJALIZACIJA RUNNABLE
        if (app.gameMod()){ //Ako je izabran mod igre //60s
            // The countdown runnable is built only in timed mode; in the counted mode runnable
            // stays null. It reposts itself every second while time remains.
            runnable = new Runnable() {
                @Override
                public void run() {
                    timeRimaining-=1000;
                    // The check comes after the subtraction, so 0 is still shown. Trace: at 1000
                    // ms a tick gives 0, which displays "0" and schedules one more tick; that tick
                    // gives -1000 and ends the quiz.
                    if (timeRimaining>=0){
                        handlerTajminga.postDelayed(this,1000);
                        timerTV.setText(String.valueOf(timeRimaining/1000));
                    }else {
                        krajKvizaTiming();
                    }
                }
            };
        }
        //UVEZIVANJE VREDNOSTI
        pitanjeTV.setText(getString(R.string.pitanje,pitanje));
        // Index 0..3 of ponudjeniOdgovori maps to buttons 1..4. The click handlers and the shake
        // rely on that mapping.
        odgovorBTN_1.setText(ponudjeniOdgovori.get(0));
        odgovorBTN_2.setText(ponudjeniOdgovori.get(1));
        odgovorBTN_3.setText(ponudjeniOdgovori.get(2));
        odgovorBTN_4.setText(ponudjeniOdgovori.get(3));
        //BUTTON 1 ODGOVOR
        odgovorBTN_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped button is disabled. The others are made unclickable, so they
                // keep their normal look while input is blocked until tacnoNetacnoHendler()
                // restores clickability.
                odgovorBTN_1.setEnabled(false);
                odgovorBTN_2.setClickable(false);
                odgovorBTN_3.setClickable(false);
                odgovorBTN_4.setClickable(false);
                polapolaTV.setClickable(false);
                skipTV.setClickable(false);
                // In counted mode the tap on the last question ends the quiz instead of advancing.
                // With pitanjeUkupno = 10, taps on questions 1 to 9 raise pitanjeBR to 10, and the
                // tap on question 10 goes to krajKviza.
                if (!app.gameMod()){
                    if (pitanjeBR<pitanjeUkupno){
                        pitanjeBR++;
                    }else {
                        // The first argument is the 0-based index into ponudjeniOdgovori; the
                        // second is the 1-based button number for the shake.
                        krajKviza(0,1);
                        return;
                    }
                }
                // The answer is matched by text, not by position, because the shuffle put the
                // correct capital at a random index.
                if (ponudjeniOdgovori.get(0).equals(odgovor)){
                    tacnihOdgovora++;
                    // The bonus is added in both modes, but only the timed-mode runnable ever
                    // reads timeRimaining.
                    timeRimaining+=500;
                    if (app.isZvukUkljucen()){app.playGSoundPositive();}
                    odgovorTacan = true;
                }else {
                    netacnihOdgovora++;
                    if (app.isZvukUkljucen()) {app.playGSoundNegative();}
                    odgovorTacan = false;
                }
                // The shake must run before inicijacijaKviza(), because it reads ponudjeniOdgovori
                // and odgovor for the question just answered. After the refresh they hold the next
                // question.
                animacijaShejkTacnog(1);
                // The next question is drawn before tacnoNetacnoHendler() shows it. On a wrong
                // answer the buttons keep the old text for the one-second delay, while
                // ponudjeniOdgovori already holds the new one.
                inicijacijaKviza();
                tacnoNetacnoHendler();
            }
        });
        //BUTTON 2 ODGOVOR
        odgovorBTN_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as button 1, using index 1 and shake number 2.
                odgovorBTN_2.setEnabled(false);

                odgovorBTN_1.setClickable(false);
                odgovorBTN_3.setClickable(false);
                odgovorBTN_4.setClickable(false);
                polapolaTV.setClickable(false);
                skipTV.setClickable(false);

                if (!app.gameMod()){
                    if (pitanjeBR<pitanjeUkupno){
                        pitanjeBR++;
                    }else {
                        krajKviza(1,2);
                        return;
                    }
                }
                if (ponudjeniOdgovori.get(1).equals(odgovor)){
                    tacnihOdgovora++;
                    timeRimaining+=500;
                    if (app.isZvukUkljucen()) {app.playGSoundPositive();}
                    odgovorTacan = true;
                }else {
                    netacnihOdgovora++;
                    if (app.isZvukUkljucen()) {app.playGSoundNegative();}
                    odgovorTacan = false;
                }
                animacijaShejkTacnog(2);
                inicijacijaKviza();
                tacnoNetacnoHendler();
            }
        });
        //BUTTON 3 ODGOVOR
        odgovorBTN_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as button 1, using index 2 and shake number 3.
                odgovorBTN_3.setEnabled(false);

                odgovorBTN_1.setClickable(false);
                odgovorBTN_2.setClickable(false);
                odgovorBTN_4.setClickable(false);
                polapolaTV.setClickable(false);
                skipTV.setClickable(false);

                if (!app.gameMod()){
                    if (pitanjeBR<pitanjeUkupno){
                        pitanjeBR++;
                    }else {
                        krajKviza(2,3);
                        return;
                    }
                }
                if (ponudjeniOdgovori.get(2).equals(odgovor)){
                    tacnihOdgovora++;
                    timeRimaining+=500;
                    if (app.isZvukUkljucen()) {app.playGSoundPositive();}
                    odgovorTacan = true;
                }else {
                    netacnihOdgovora++;
                    if (app.isZvukUkljucen()) {app.playGSoundNegative();}
                    odgovorTacan = false;
                }
                animacijaShejkTacnog(3);
                inicijacijaKviza();
                tacnoNetacnoHendler();
            }
        });
        //BUTTON 4 ODGOVOR
        odgovorBTN_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as button 1, using index 3 and shake number 4.
                odgovorBTN_4.setEnabled(false);

                odgovorBTN_1.setClickable(false);
                odgovorBTN_2.setClickable(false);
                odgovorBTN_3.setClickable(false);
                polapolaTV.setClickable(false);
                skipTV.setClickable(false);

                if (!app.gameMod()){
                    if (pitanjeBR<pitanjeUkupno){
                        pitanjeBR++;
                    }else {
                        krajKviza(3,4);
                        return;
                    }
                }
                if (ponudjeniOdgovori.get(3).equals(odgovor)){
                    tacnihOdgovora++;
                    timeRimaining+=500;
                    if (app.isZvukUkljucen()){app.playGSoundPositive();}
                    odgovorTacan = true;
                }else {
                    netacnihOdgovora++;
                    if (app.isZvukUkljucen()) {app.playGSoundNegative();}
                    odgovorTacan = false;
                }
                animacijaShejkTacnog(4);
                inicijacijaKviza();
                tacnoNetacnoHendler();
            }
        });

        //KORISCENJE POMOCI
        skipTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Ako je skip izabran onda je odgovor tacan
                odgovorTacan = true;
                // Marking the skip as correct makes the next question appear at once. No score
                // changes and pitanjeBR is not raised, so in counted mode a skip does not use up a
                // question.
                inicijacijaKviza();
                tacnoNetacnoHendler();
                // Disabled, not just unclickable. tacnoNetacnoHendler() only restores
                // clickability, so skip stays unusable for the rest of the quiz.
                skipTV.setEnabled(false); //Skip se moze iskoristiti samo jednom
            }
        });
        // 50/50 does no scoring and draws no new question; it only dims two wrong answers of the
        // current question.
        polapolaTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pomocPolaPola();
            }
        });
    }
    //ANIMACIJA KOJA PONASTALA U ZAVISNOSTI OD LOKACIJE TACNOG ODOGOVORA
    private void animacijaShejkTacnog(int broj){
        // broj is the 1-based tapped button, and only the other three are checked. If the tapped
        // button held the correct answer, none of them match and nothing shakes; otherwise exactly
        // the correct button shakes.
        switch (broj){
            case 1:
                if (ponudjeniOdgovori.get(1).equals(odgovor)){Animation shakeAnimationBTN2 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_2.startAnimation(shakeAnimationBTN2);}
                if (ponudjeniOdgovori.get(2).equals(odgovor)){Animation shakeAnimationBTN3 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_3.startAnimation(shakeAnimationBTN3);}
                if (ponudjeniOdgovori.get(3).equals(odgovor)){Animation shakeAnimationBTN4 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_4.startAnimation(shakeAnimationBTN4);}
            break;
            case 2:
                if (ponudjeniOdgovori.get(0).equals(odgovor)){Animation shakeAnimationBTN1 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_1.startAnimation(shakeAnimationBTN1);}
                if (ponudjeniOdgovori.get(2).equals(odgovor)){Animation shakeAnimationBTN3 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_3.startAnimation(shakeAnimationBTN3);}
                if (ponudjeniOdgovori.get(3).equals(odgovor)){Animation shakeAnimationBTN4 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_4.startAnimation(shakeAnimationBTN4);}
            break;
            case 3:
                if (ponudjeniOdgovori.get(0).equals(odgovor)){Animation shakeAnimationBTN1 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_1.startAnimation(shakeAnimationBTN1);}
                if (ponudjeniOdgovori.get(1).equals(odgovor)){Animation shakeAnimationBTN2 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_2.startAnimation(shakeAnimationBTN2);}
                if (ponudjeniOdgovori.get(3).equals(odgovor)){Animation shakeAnimationBTN4 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_4.startAnimation(shakeAnimationBTN4);}
            break;
            case 4:
                if (ponudjeniOdgovori.get(0).equals(odgovor)){Animation shakeAnimationBTN1 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_1.startAnimation(shakeAnimationBTN1);}
                if (ponudjeniOdgovori.get(1).equals(odgovor)){Animation shakeAnimationBTN2 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_2.startAnimation(shakeAnimationBTN2);}
                if (ponudjeniOdgovori.get(2).equals(odgovor)){Animation shakeAnimationBTN3 = AnimationUtils.loadAnimation(this , R.anim.shake);odgovorBTN_3.startAnimation(shakeAnimationBTN3);}
            break;
        }
    }
    /**
     * Ends the counted mode. It scores the final tap, then disables every button and both helps so
     * no further input arrives, and then shows the result dialog. Unlike the other handlers it
     * never calls inicijacijaKviza(), so the final question stays on screen.
     */
    private void krajKviza(int arrayPozicija, int shekPozicija){
        //Ako je zadnji odgovor tacan dodaje se poslednji skor
        if (ponudjeniOdgovori.get(arrayPozicija).equals(odgovor)){
            odgovorTacan = true;
            tacnihOdgovora++;
            if (app.isZvukUkljucen()) {app.playGSoundPositive();}
        }else {
            odgovorTacan = false;
            netacnihOdgovora++;
            if (app.isZvukUkljucen()){app.playGSoundNegative();}
        }
        //ANIMACIJA TACNOG
        animacijaShejkTacnog(shekPozicija);
        //ONEMOGUCAVANJE DUGMADI ZA ODGOVORE
        odgovorBTN_1.setEnabled(false);
        odgovorBTN_2.setEnabled(false);
        odgovorBTN_3.setEnabled(false);
        odgovorBTN_4.setEnabled(false);
        skipTV.setEnabled(false);
        polapolaTV.setEnabled(false);

        //PAUZA DA SE ANIMACIJA ODVIJE PRE PRIKAZA DIALOGA
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // KvizTest.this is needed because this code runs inside an anonymous Runnable,
                // where plain this would be the Runnable.
                ZajednickiDijalog.scoreDialog(KvizTest.this,tacnihOdgovora,0,1,false);
            }
        },500);

    }
    //METODA SLUZI DA PRI ISTEKU VREMENA PRIKAZE SE DIALOG ALI I DA UPISE NOVI REKORD
    private void krajKvizaTiming(){
        // Time is up: with no runnable, onResume starts no clock again, and a pending unlock after
        // a wrong answer is dropped.
        runnable = null;
        handler.removeCallbacksAndMessages(null);
        //Upisuju se nove vrednosti ukoliko su trenutne napravljene vece od prevasnih
        if (tacnihOdgovora>app.getScoreFromShared("scoreTime")){
            app.saveScoreInSharedPref("scoreTime",tacnihOdgovora);
        }
        ZajednickiDijalog.scoreDialog(this,tacnihOdgovora,app.getScoreFromShared("scoreTime"),1,true);
        //ONEMOGUCAVANJE DUGMADI ZA ODGOVORE
        odgovorBTN_1.setEnabled(false);
        odgovorBTN_2.setEnabled(false);
        odgovorBTN_3.setEnabled(false);
        odgovorBTN_4.setEnabled(false);
        polapolaTV.setEnabled(false);
        skipTV.setEnabled(false);
    }

    /**
     * Rebuilds and reshuffles the full index permutation on every call, so a country can come up
     * again in a later question. It needs at least four countries, and gradoviArray must be at
     * least as long as drzaveArray.
     */
    private void inicijacijaKviza(){
        //SVE U ARRAYLIST
        brojDrzava.clear();
        for (int i = 0; i<drzaveArray.size(); i++){
            brojDrzava.add(i);}
        Collections.shuffle(brojDrzava); //MESA INICIJALIZACIJU
        pitanje = drzaveArray.get(brojDrzava.get(0));
        odgovor = gradoviArray.get(brojDrzava.get(0));
        fakeOdgovor1 = gradoviArray.get(brojDrzava.get(1));
        fakeOdgovor2 = gradoviArray.get(brojDrzava.get(2));
        String fakeOdgovor3 = gradoviArray.get(brojDrzava.get(3));
        // The list is cleared before refilling, so it always holds exactly four entries. The
        // button and shake code reads those as indices 0..3.
        ponudjeniOdgovori.clear(); //REMOVE SVE KADA PUNE LISTU NOMERA
        ponudjeniOdgovori.add(odgovor);
        ponudjeniOdgovori.add(fakeOdgovor1);
        ponudjeniOdgovori.add(fakeOdgovor2);
        ponudjeniOdgovori.add(fakeOdgovor3);
        // This shuffle is what puts the correct answer on a random button; before it, the correct
        // answer is always at index 0.
        Collections.shuffle(ponudjeniOdgovori);
    }
    /**
     * This shows the question already in ponudjeniOdgovori and pitanje, and unlocks the answers.
     * Alpha is reset to 1 to undo the 50/50 dimming. For skip and 50/50 it restores only
     * clickability, so a help that was disabled stays disabled.
     */
    private void tacnoNetacnoHendler(){
        // A correct answer or a skip shows the next question immediately. A wrong answer waits
        // 1000 ms, so the player can see the shaken correct button first.
        if (odgovorTacan){
            odgovorBTN_1.setEnabled(true);
            odgovorBTN_2.setEnabled(true);
            odgovorBTN_3.setEnabled(true);
            odgovorBTN_4.setEnabled(true);

            odgovorBTN_1.setAlpha(1f);
            odgovorBTN_2.setAlpha(1f);
            odgovorBTN_3.setAlpha(1f);
            odgovorBTN_4.setAlpha(1f);

            odgovorBTN_1.setClickable(true);
            odgovorBTN_2.setClickable(true);
            odgovorBTN_3.setClickable(true);
            odgovorBTN_4.setClickable(true);
            polapolaTV.setClickable(true);
            skipTV.setClickable(true);

            pitanjeTV.setText(getString(R.string.pitanje,pitanje));
            if (!app.gameMod()){timerTV.setText(pitanjeBR + "/" + pitanjeUkupno);}
            odgovorBTN_1.setText(ponudjeniOdgovori.get(0));
            odgovorBTN_2.setText(ponudjeniOdgovori.get(1));
            odgovorBTN_3.setText(ponudjeniOdgovori.get(2));
            odgovorBTN_4.setText(ponudjeniOdgovori.get(3));
        }else {
            //U MILISKEUNDAMA VREMDE JEDNOG PITANJA 1000 = 1s
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                        odgovorBTN_1.setEnabled(true);
                        odgovorBTN_2.setEnabled(true);
                        odgovorBTN_3.setEnabled(true);
                        odgovorBTN_4.setEnabled(true);

                        odgovorBTN_1.setAlpha(1f);
                        odgovorBTN_2.setAlpha(1f);
                        odgovorBTN_3.setAlpha(1f);
                        odgovorBTN_4.setAlpha(1f);

                        odgovorBTN_1.setClickable(true);
                        odgovorBTN_2.setClickable(true);
                        odgovorBTN_3.setClickable(true);
                        odgovorBTN_4.setClickable(true);
                        polapolaTV.setClickable(true);
                        skipTV.setClickable(true);

                        pitanjeTV.setText(getString(R.string.pitanje,pitanje));
                        // The "n/N" counter is redrawn only in counted mode; in timed mode timerTV
                        // belongs to the countdown.
                        if (!app.gameMod()){timerTV.setText(pitanjeBR + "/" + pitanjeUkupno);}
                        odgovorBTN_1.setText(ponudjeniOdgovori.get(0));
                        odgovorBTN_2.setText(ponudjeniOdgovori.get(1));
                        odgovorBTN_3.setText(ponudjeniOdgovori.get(2));
                        odgovorBTN_4.setText(ponudjeniOdgovori.get(3));

                }
            },1000);
        }
    }

    /**
     * Finds, by text, the two buttons holding fakeOdgovor1 and fakeOdgovor2, and disables and dims
     * them. That leaves the correct answer and the third wrong answer. Example: if the shuffled
     * list is [fake2, correct, fake3, fake1], buttons 1 and 4 are dimmed.
     */
    private void pomocPolaPola(){
        if (ponudjeniOdgovori.get(0).equals(fakeOdgovor1)){
            odgovorBTN_1.setEnabled(false);
            odgovorBTN_1.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(1).equals(fakeOdgovor1)){
            odgovorBTN_2.setEnabled(false);
            odgovorBTN_2.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(2).equals(fakeOdgovor1)){
            odgovorBTN_3.setEnabled(false);
            odgovorBTN_3.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(3).equals(fakeOdgovor1)){
            odgovorBTN_4.setEnabled(false);
            odgovorBTN_4.setAlpha(0.5f);
        }
        //FAKE ODGOVOR  2
        if (ponudjeniOdgovori.get(0).equals(fakeOdgovor2)){
            odgovorBTN_1.setEnabled(false);
            odgovorBTN_1.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(1).equals(fakeOdgovor2)){
            odgovorBTN_2.setEnabled(false);
            odgovorBTN_2.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(2).equals(fakeOdgovor2)){
            odgovorBTN_3.setEnabled(false);
            odgovorBTN_3.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(3).equals(fakeOdgovor2)){
            odgovorBTN_4.setEnabled(false);
            odgovorBTN_4.setAlpha(0.5f);
        }
        // Disabled rather than unclickable, so, as with skip, the 50/50 help can be used only once
        // per quiz.
        polapolaTV.setEnabled(false);
    }

    //ZVUK IKONICA
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.kviz_testing,menu);
        MenuItem item = menu.findItem(R.id.toggleButton);
        // The toggle lives inside the custom action view of the menu item, so it is looked up in
        // that view and not in the activity layout.
        ToggleButton tb = item.getActionView().findViewById(R.id.toggleButton1);
        // Starts the toggle from the stored preference, the same value onCreate loaded into the
        // sound flag.
        tb.setChecked(app.getFromSP());
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each change updates both the in-memory flag read by the answer handlers and the
                // stored preference read on the next start.
                if (b){
                    app.setZvukUkljucen(true);
                    app.saveInSp(true);
                }else {
                    app.setZvukUkljucen(false);
                    app.saveInSp(false);
                }
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        // Stops the countdown while the activity is paused, so no time is lost in the background.
        // timeRimaining keeps its value for onResume.
        handlerTajminga.removeCallbacks(runnable);
        if(mAdView != null){mAdView.pause();}
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This post also starts the clock for the first time after onCreate. The first tick comes
        // one second later, counting from the remaining time.
        handlerTajminga.postDelayed(runnable,1000);
        if (mAdView != null){
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner view is destroyed before the activity goes away.
        if(mAdView!=null) {mAdView.destroy();}
        super.onDestroy();
    }
}
