/*
 * Runs a flag quiz screen: each round names a country and shows four flag images, one of which
 * matches it. inicijacijaKviza builds a round from two parallel lists matched by index: country
 * names from a string array and drawable ids from loadingZastava. It fills ponudjeniOdgovori,
 * which the four click handlers, the 50/50 help and the shake animation all read by position.
 * Depending on app.gameMod(), a game either counts questions up to app.getBrojPitanja() and ends
 * in krajKviza, or runs a 60-second countdown that onResume starts and krajKvizaTiming ends by
 * storing the best score. Each answer must be judged and its shake started before the next
 * inicijacijaKviza call replaces the round.
 */
package com.britelor.klubandroid.kviz;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * One activity instance holds a whole game: the score, the question counter and the remaining time
 * live in instance fields and start fresh with each creation, while the round data sits in static
 * fields that inicijacijaKviza overwrites.
 */
public class Flags extends AppCompatActivity {
    /**
     * The four drawable ids on screen in this round, in display order: entry i is the image of
     * flag i+1. inicijacijaKviza clears, refills and shuffles it, so any read refers to whichever
     * round was last built.
     */
    private final static ArrayList<Integer> ponudjeniOdgovori = new ArrayList<>();
    /**
     * Country names in resource order; entry i must name the country whose flag is entry i of
     * zastave, because both lists are read with the same shuffled index.
     */
    private static List<String> drzaveArray;
    //Control for game
    private final Handler handlerTajminga = new Handler();
    /**
     * The one-second countdown tick. It is assigned only in timed mode and set to null when time
     * runs out, so in count mode it stays null.
     */
    private Runnable runnable;
    private KvizAplicationClass app;
    private ImageView flag1, flag2, flag3, flag4;
    private TextView skipTV, polaPolaTV, pitanjeTV, timer;
    /**
     * Result of the last answer. inicijacijaKviza reads it to show the new round at once (true) or
     * after a one-second pause (false). It starts true so the first round appears immediately, and
     * skip forces it to true.
     */
    private boolean odgovorTacan = true;
    /**
     * 1-based number of the question on screen in count mode. With pitanjeUkupno = 10 it runs from
     * 1/10 to 10/10, and a click while it is 10 ends the quiz instead of incrementing it.
     */
    private int pitanjeBR = 1;
    private int pitanjeUkupno;
    /**
     * Correct answers so far; this is the score shown at the end in both modes.
     */
    private int tacnihOdgovora = 0;
    /**
     * Countdown in milliseconds for timed mode: it starts at 60 s, loses 1000 per tick and gains
     * 500 per correct answer. The click handlers also add to it in count mode, where it is never
     * shown.
     */
    private long timeRimaining = 60000;
    /**
     * Drawable id of the correct flag in the current round. It is compared to ponudjeniOdgovori
     * entries with Integer.equals after autoboxing, which compares values rather than identity.
     */
    private static int odgovor;
    /**
     * Country name put into the question text of the current round.
     */
    private static String pitanje;
    /**
     * Drawable ids of the first two wrong flags of the round. pomocPolaPola dims the slots holding
     * these, which leaves the third wrong flag beside the correct one.
     */
    private int fakeZastava2, fakeZastava1;
    /**
     * Flag drawable ids, built by loadingZastava in the same order as the country names. It needs
     * at least as many entries as drzaveArray, and at least four, because indices are drawn from 0
     * to drzaveArray.size() - 1 and four are used per round.
     */
    static ArrayList<Integer> zastave;
    /**
     * Scratch list of the indices 0..n-1, reshuffled each round. Its first four entries are
     * distinct, so the question and the three wrong flags come from four different indices.
     */
    private ArrayList<Integer> brojDrzava;
    private AdView mAdView;
    /**
     * Posts the delayed round refresh after a wrong answer and the delayed score dialog at the end
     * of count mode.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flags);

        // The layout's toolbar becomes the action bar, so the title, the up arrow and the sound
        // toggle menu below appear on it.
        setSupportActionBar(findViewById(R.id.app_bar));

        getSupportActionBar().setTitle("Guess the Flag");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init admob
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        // The banner is looked up and its request started before the quiz views are set up; the
        // quiz logic never reads it, and the lifecycle methods below pause, resume and destroy it.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Init components for quiz
        pitanjeTV = findViewById(R.id.pitanjeTV);
        timer = findViewById(R.id.timerTV);
        polaPolaTV = findViewById(R.id.polaPolaTV);
        skipTV = findViewById(R.id.skipTV);
        flag1 = findViewById(R.id.flag1_IV);
        flag2 = findViewById(R.id.flag2_IV);
        flag3 = findViewById(R.id.flag3_IV);
        flag4 = findViewById(R.id.flag4_IV);
        // Custom font loaded from the assets folder, applied only to the question text.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/tcc.ttf");
        pitanjeTV.setTypeface(tf);


        // Shared application object that supplies the sound setting, the game mode, the question
        // count, sound playback and stored scores.
        app = (KvizAplicationClass) getApplication();
        // Copies the saved sound preference into the app before any answer can play a sound.
        app.setZvukUkljucen(app.getFromSP());
        // Question total, used only in count mode.
        pitanjeUkupno = app.getBrojPitanja();

        // The names are copied into a new list on each creation; their order must stay the same as
        // the order in which loadingZastava adds flags.
        drzaveArray = new LinkedList<>(Arrays.asList(getResources().getStringArray(R.array.sve_drzave_a_z)));
        brojDrzava = new ArrayList<>();
        // zastave is static, so it is replaced with an empty list before loadingZastava appends to
        // it; each creation therefore starts at index 0, in step with drzaveArray.
        zastave = new ArrayList<>();
        loadingZastava();

        // First round. It must run after both lists are filled and the views are found, because it
        // reads all of them.
        inicijacijaKviza();

        Log.d("Test", "brojDrzava:" + brojDrzava.size());

        // Timed mode shows a fixed label until the first tick writes the seconds; count mode shows
        // the counter, starting at 1/pitanjeUkupno.
        if (app.gameMod()) {
            timer.setText(R.string.time);
        } else {
            timer.setTextSize(22);
            timer.setText(pitanjeBR + "/" + pitanjeUkupno);
        }
        //Game mods
        //Time MOD
        if (app.gameMod()) {
            // Each tick takes 1000 ms off and reposts itself while the rest is 0 or more, showing
            // whole seconds by integer division: 60000 becomes 59000 and shows 59, and 60500 after
            // a correct answer becomes 59500 and also shows 59. Once the subtraction goes below
            // zero, as 500 to -500, it stops reposting and ends the game.
            runnable = new Runnable() {
                @Override
                public void run() {
                    timeRimaining -= 1000;
                    if (timeRimaining >= 0) {
                        handlerTajminga.postDelayed(this, 1000);
                        timer.setText(String.valueOf(timeRimaining / 1000));
                    } else {
                        krajKvizaTiming();
                    }
                }
            };

        }
        //Listener
        flag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks all four flags and both helps while this answer is handled;
                // inicijacijaKviza unlocks them, either at once or after one second.
                flag1.setEnabled(false);
                flag2.setClickable(false);
                flag3.setClickable(false);
                flag4.setClickable(false);
                polaPolaTV.setClickable(false);
                skipTV.setClickable(false);
                // Count mode only: advance the counter, or, on the last question, hand the click
                // to krajKviza, which judges it and shows the score instead of building a new
                // round. Timed mode never ends in this branch.
                if (!app.gameMod()) {
                    if (pitanjeBR < pitanjeUkupno) {
                        pitanjeBR++;
                    } else {
                        // First argument is the 0-based position in ponudjeniOdgovori, second is
                        // the 1-based flag number for the shake.
                        krajKviza(0, 1);
                        return;
                    }
                }

                // Slot 0 holds flag1's image. A correct pick adds half a second to the countdown.
                if (ponudjeniOdgovori.get(0).equals(odgovor)) {
                    tacnihOdgovora++;
                    timeRimaining += 500;
                    if (app.isZvukUkljucen()) {
                        app.playGSoundPositive();
                    }
                    odgovorTacan = true;
                } else {
                    if (app.isZvukUkljucen()) {
                        app.playGSoundNegative();
                    }
                    odgovorTacan = false;
                }
                // Must come before inicijacijaKviza, which clears and refills ponudjeniOdgovori.
                // Run afterwards, the shake would point at the next round's answer.
                animacijaShejkTacnog(1);
                inicijacijaKviza();
            }
        });

        // Same steps as flag1's handler, using slot 1 and flag number 2.
        flag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1.setEnabled(false);
                flag2.setClickable(false);
                flag3.setClickable(false);
                flag4.setClickable(false);
                polaPolaTV.setClickable(false);
                skipTV.setClickable(false);
                if (!app.gameMod()) {
                    if (pitanjeBR < pitanjeUkupno) {
                        pitanjeBR++;
                    } else {
                        krajKviza(1, 2);
                        return;
                    }
                }
                if (ponudjeniOdgovori.get(1).equals(odgovor)) {
                    tacnihOdgovora++;
                    timeRimaining += 500;
                    if (app.isZvukUkljucen()) {
                        app.playGSoundPositive();
                    }
                    odgovorTacan = true;
                } else {
                    if (app.isZvukUkljucen()) {
                        app.playGSoundNegative();
                    }
                    odgovorTacan = false;
                }
                animacijaShejkTacnog(2);
                inicijacijaKviza();
            }
        });
        // Same steps as flag1's handler, using slot 2 and flag number 3.
        flag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1.setEnabled(false);
                flag2.setClickable(false);
                flag3.setClickable(false);
                flag4.setClickable(false);
                polaPolaTV.setClickable(false);
                skipTV.setClickable(false);
                if (!app.gameMod()) {
                    if (pitanjeBR < pitanjeUkupno) {
                        pitanjeBR++;
                    } else {
                        krajKviza(2, 3);
                        return;
                    }
                }
                if (ponudjeniOdgovori.get(2).equals(odgovor)) {
                    tacnihOdgovora++;
                    timeRimaining += 500;

                    if (app.isZvukUkljucen()) {
                        app.playGSoundPositive();
                    }
                    odgovorTacan = true;
                } else {
                    if (app.isZvukUkljucen()) {
                        app.playGSoundNegative();
                    }
                    odgovorTacan = false;
                }
                animacijaShejkTacnog(3);
                inicijacijaKviza();

            }
        });
        // Same steps as flag1's handler, using slot 3 and flag number 4.
        flag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1.setEnabled(false);
                flag2.setClickable(false);
                flag3.setClickable(false);
                flag4.setClickable(false);
                polaPolaTV.setClickable(false);
                skipTV.setClickable(false);
                if (!app.gameMod()) {
                    if (pitanjeBR < pitanjeUkupno) {
                        pitanjeBR++;
                    } else {
                        krajKviza(3, 4);
                        return;
                    }
                }
                if (ponudjeniOdgovori.get(3).equals(odgovor)) {
                    tacnihOdgovora++;
                    timeRimaining += 500;
                    if (app.isZvukUkljucen()) {
                        app.playGSoundPositive();
                    }
                    odgovorTacan = true;
                } else {
                    if (app.isZvukUkljucen()) {
                        app.playGSoundNegative();
                    }
                    odgovorTacan = false;
                }
                animacijaShejkTacnog(4);
                inicijacijaKviza();

            }
        });

        //Control for HELP 50/50
        polaPolaTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 50/50 help works once per game; pomocPolaPola disables its own button.
                pomocPolaPola();
            }
        });

        //Control for help SKIP TV
        skipTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skipped question is neither scored nor counted: pitanjeBR does not advance, so
                // count mode still asks for pitanjeUkupno answered questions. Forcing true shows
                // the replacement round at once.
                odgovorTacan = true;
                inicijacijaKviza();
                // Disabling, unlike the setClickable calls elsewhere, is never undone:
                // inicijacijaKviza restores only clickability, so skip works once per game.
                skipTV.setEnabled(false);

            }
        });
    }

    /**
     * Appends one drawable id per country in the order of the names array. Position i here must be
     * the flag of name i there, so adding or removing a country needs the same change in both
     * lists. It appends without clearing, so the caller supplies an empty list.
     */
    static void loadingZastava() {
        zastave.add(R.drawable.afghanistan);
        zastave.add(R.drawable.albania);
        zastave.add(R.drawable.algeria);
        zastave.add(R.drawable.american_samoa);
        zastave.add(R.drawable.andorra);
        zastave.add(R.drawable.angola);
        zastave.add(R.drawable.anguilla);
        zastave.add(R.drawable.antigua_and_barbuda);
        zastave.add(R.drawable.argentina);
        zastave.add(R.drawable.armenia);
        zastave.add(R.drawable.aruba);
        zastave.add(R.drawable.australia);
        zastave.add(R.drawable.austria);
        zastave.add(R.drawable.azerbaijan);
        zastave.add(R.drawable.bahamas);
        zastave.add(R.drawable.bahrain);
        zastave.add(R.drawable.bangladesh);
        zastave.add(R.drawable.barbados);
        zastave.add(R.drawable.belarus);
        zastave.add(R.drawable.belgium);
        zastave.add(R.drawable.belize);
        zastave.add(R.drawable.benin);
        zastave.add(R.drawable.bermuda);
        zastave.add(R.drawable.bhutan);
        zastave.add(R.drawable.bolivia);
        zastave.add(R.drawable.bosnia_and_herzegovina);
        zastave.add(R.drawable.botswana);
        zastave.add(R.drawable.brazil);
        zastave.add(R.drawable.virgin_islands_british);
        zastave.add(R.drawable.brunei);
        zastave.add(R.drawable.bulgaria);
        zastave.add(R.drawable.burkina_faso);
        zastave.add(R.drawable.myanmarburma);
        zastave.add(R.drawable.burundi);
        zastave.add(R.drawable.cambodja);
        zastave.add(R.drawable.cameroon);
        zastave.add(R.drawable.canada);
        zastave.add(R.drawable.cape_verde);
        zastave.add(R.drawable.cayman_islands);
        zastave.add(R.drawable.central_african_republic);
        zastave.add(R.drawable.chad);
        zastave.add(R.drawable.chile);
        zastave.add(R.drawable.china);
        zastave.add(R.drawable.christmas);
        zastave.add(R.drawable.cocos_keeling_islands);
        zastave.add(R.drawable.colombia);
        zastave.add(R.drawable.comoros);
        zastave.add(R.drawable.cook_islands);
        zastave.add(R.drawable.costa_rica);
        zastave.add(R.drawable.cote_divoire);
        zastave.add(R.drawable.croatia);
        zastave.add(R.drawable.cuba);
        zastave.add(R.drawable.curacao);
        zastave.add(R.drawable.cyprus);
        zastave.add(R.drawable.czech_republic);
        zastave.add(R.drawable.congo_kinshasazaire);
        zastave.add(R.drawable.denmark);
        zastave.add(R.drawable.djibouti);
        zastave.add(R.drawable.dominica);
        zastave.add(R.drawable.dominican_republic);
        zastave.add(R.drawable.timor_leste);
        zastave.add(R.drawable.ecuador);
        zastave.add(R.drawable.egypt);
        zastave.add(R.drawable.el_salvador);
        zastave.add(R.drawable.equatorial_guinea);
        zastave.add(R.drawable.eritrea);
        zastave.add(R.drawable.estonia);
        zastave.add(R.drawable.ethiopia);
        zastave.add(R.drawable.falkland_malvinas);
        zastave.add(R.drawable.faroes);
        zastave.add(R.drawable.fiji);
        zastave.add(R.drawable.finland);
        zastave.add(R.drawable.france);
        zastave.add(R.drawable.french_guiana);
        zastave.add(R.drawable.tahitifrench_polinesia);
        zastave.add(R.drawable.gabon);
        zastave.add(R.drawable.gambia);
        zastave.add(R.drawable.georgia);
        zastave.add(R.drawable.germany);
        zastave.add(R.drawable.ghana);
        zastave.add(R.drawable.gibraltar);
        zastave.add(R.drawable.greece);
        zastave.add(R.drawable.greenland);
        zastave.add(R.drawable.grenada);
        zastave.add(R.drawable.guadeloupe);
        zastave.add(R.drawable.guam);
        zastave.add(R.drawable.guatemala);
        zastave.add(R.drawable.guernsey);
        zastave.add(R.drawable.guinea);
        zastave.add(R.drawable.guinea_bissau);
        zastave.add(R.drawable.guyana);
        zastave.add(R.drawable.haiti);
        zastave.add(R.drawable.honduras);
        zastave.add(R.drawable.hong_kong);
        zastave.add(R.drawable.hungary);
        zastave.add(R.drawable.iceland);
        zastave.add(R.drawable.india);
        zastave.add(R.drawable.indonezia);
        zastave.add(R.drawable.iran);
        zastave.add(R.drawable.iraq);
        zastave.add(R.drawable.ireland);
        zastave.add(R.drawable.isle_of_man);
        zastave.add(R.drawable.israel);
        zastave.add(R.drawable.italy);
        zastave.add(R.drawable.jamaica);
        zastave.add(R.drawable.japan);
        zastave.add(R.drawable.jersey);
        zastave.add(R.drawable.jordan);
        zastave.add(R.drawable.kazakhstan);
        zastave.add(R.drawable.kenya);
        zastave.add(R.drawable.kiribati);
        zastave.add(R.drawable.kosovo);
        zastave.add(R.drawable.kuwait);
        zastave.add(R.drawable.kyrgyzstan);
        zastave.add(R.drawable.laos);
        zastave.add(R.drawable.latvia);
        zastave.add(R.drawable.lebanon);
        zastave.add(R.drawable.lesotho);
        zastave.add(R.drawable.liberia);
        zastave.add(R.drawable.libya);
        zastave.add(R.drawable.liechtenshein);
        zastave.add(R.drawable.lithuania);
        zastave.add(R.drawable.luxembourg);
        zastave.add(R.drawable.macedonia);
        zastave.add(R.drawable.madagascar);
        zastave.add(R.drawable.malawi);
        zastave.add(R.drawable.malaysia);
        zastave.add(R.drawable.maldives);
        zastave.add(R.drawable.mali);
        zastave.add(R.drawable.malta);
        zastave.add(R.drawable.marshall_islands);
        zastave.add(R.drawable.martinique);
        zastave.add(R.drawable.mauritania);
        zastave.add(R.drawable.mauritius);
        zastave.add(R.drawable.mayotte);
        zastave.add(R.drawable.mexico);
        zastave.add(R.drawable.micronesia);
        zastave.add(R.drawable.moldova);
        zastave.add(R.drawable.monaco);
        zastave.add(R.drawable.mongolia);
        zastave.add(R.drawable.montenegro);
        zastave.add(R.drawable.montserrat);
        zastave.add(R.drawable.morocco);
        zastave.add(R.drawable.mozambique);
        zastave.add(R.drawable.nagorno_karabakh);
        zastave.add(R.drawable.namibia);
        zastave.add(R.drawable.nauru);
        zastave.add(R.drawable.nepal);
        zastave.add(R.drawable.netherlands);
        zastave.add(R.drawable.new_caledonia);
        zastave.add(R.drawable.new_zealand);
        zastave.add(R.drawable.nicaragua);
        zastave.add(R.drawable.niger);
        zastave.add(R.drawable.nigeria);
        zastave.add(R.drawable.niue);
        zastave.add(R.drawable.norfolk);
        zastave.add(R.drawable.north_korea);
        zastave.add(R.drawable.northern_cyprus);
        zastave.add(R.drawable.northern_mariana);
        zastave.add(R.drawable.norway);
        zastave.add(R.drawable.oman);
        zastave.add(R.drawable.pakistan);
        zastave.add(R.drawable.palau);
        zastave.add(R.drawable.palestine);
        zastave.add(R.drawable.panama);
        zastave.add(R.drawable.papua_new_guinea);
        zastave.add(R.drawable.paraguay);
        zastave.add(R.drawable.peru);
        zastave.add(R.drawable.philippines);
        zastave.add(R.drawable.pitcairn);
        zastave.add(R.drawable.poland);
        zastave.add(R.drawable.portugal);
        zastave.add(R.drawable.puerto_rico);
        zastave.add(R.drawable.qatar);
        zastave.add(R.drawable.congo_brazzaville);
        zastave.add(R.drawable.reunion);
        zastave.add(R.drawable.romania);
        zastave.add(R.drawable.russian_federation);
        zastave.add(R.drawable.rwanda);
        zastave.add(R.drawable.western_sahara);
        zastave.add(R.drawable.saint_barthelemy);
        zastave.add(R.drawable.saint_helena);
        zastave.add(R.drawable.st_kitts_and_nevis);
        zastave.add(R.drawable.saint_martin);
        zastave.add(R.drawable.saint_lucia);
        zastave.add(R.drawable.saint_pierre_and_miquelon);
        zastave.add(R.drawable.st_vincent_and_the_grenadines);
        zastave.add(R.drawable.samoa);
        zastave.add(R.drawable.san_marino);
        zastave.add(R.drawable.sao_tome_and_principe);
        zastave.add(R.drawable.saudi_arabia);
        zastave.add(R.drawable.senegal);
        zastave.add(R.drawable.serbiayugoslavia);
        zastave.add(R.drawable.seychelles);
        zastave.add(R.drawable.sierra_leone);
        zastave.add(R.drawable.singapore);
        zastave.add(R.drawable.sint_maarten);
        zastave.add(R.drawable.slovakia);
        zastave.add(R.drawable.slovenia);
        zastave.add(R.drawable.solomon_islands);
        zastave.add(R.drawable.somalia);
        zastave.add(R.drawable.somaliland);
        zastave.add(R.drawable.south_africa);
        zastave.add(R.drawable.south_korea);
        zastave.add(R.drawable.southern_sudan);
        zastave.add(R.drawable.spain);
        zastave.add(R.drawable.sri_lanka);
        zastave.add(R.drawable.sudan);
        zastave.add(R.drawable.suriname);
        zastave.add(R.drawable.svalbard);
        zastave.add(R.drawable.swaziland);
        zastave.add(R.drawable.sweden);
        zastave.add(R.drawable.switzerland);
        zastave.add(R.drawable.syria);
        zastave.add(R.drawable.taiwan);
        zastave.add(R.drawable.tajikistan);
        zastave.add(R.drawable.tanzania);
        zastave.add(R.drawable.thailand);
        zastave.add(R.drawable.togo);
        zastave.add(R.drawable.tokelau);
        zastave.add(R.drawable.tonga);
        zastave.add(R.drawable.transnistria);
        zastave.add(R.drawable.trinidad_and_tobago);
        zastave.add(R.drawable.tunisia);
        zastave.add(R.drawable.turkey);
        zastave.add(R.drawable.turkmenistan);
        zastave.add(R.drawable.turks_and_caicos_islands);
        zastave.add(R.drawable.tuvalu);
        zastave.add(R.drawable.uganda);
        zastave.add(R.drawable.ukraine);
        zastave.add(R.drawable.united_arab_emirates);
        zastave.add(R.drawable.united_kingdomgreat_britain);
        zastave.add(R.drawable.united_states_of_americausa);
        zastave.add(R.drawable.virgin_islands_us);
        zastave.add(R.drawable.uruguay);
        zastave.add(R.drawable.uzbekistan);
        zastave.add(R.drawable.vanutau);
        zastave.add(R.drawable.vatican_city);
        zastave.add(R.drawable.venezuela);
        zastave.add(R.drawable.viet_nam);
        zastave.add(R.drawable.wallis_and_futuna);
        zastave.add(R.drawable.yemen);
        zastave.add(R.drawable.zambia);
        zastave.add(R.drawable.zimbabwe);
    }

    /**
     * Builds a round: it shuffles all indices, takes the first as the question and the next three
     * as wrong choices, then shuffles the four drawable ids into display order. For shuffled
     * indices starting [17, 3, 120, 58], the question names country 17, and flag 17 lands in a
     * random one of the four slots.
     */
    private void inicijacijaKviza() {
        brojDrzava.clear();
        for (int i = 0; i < drzaveArray.size(); i++) {
            brojDrzava.add(i);
        }
        Collections.shuffle(brojDrzava);

        pitanje = drzaveArray.get(brojDrzava.get(0));
        odgovor = zastave.get(brojDrzava.get(0));
        fakeZastava1 = zastave.get(brojDrzava.get(1));
        fakeZastava2 = zastave.get(brojDrzava.get(2));
        int fakeZastava3 = zastave.get(brojDrzava.get(3));

        // The old round's slots are gone after this point, so judging and the shake must read them
        // before this method is called.
        ponudjeniOdgovori.clear();
        ponudjeniOdgovori.add(odgovor);
        ponudjeniOdgovori.add(fakeZastava1);
        ponudjeniOdgovori.add(fakeZastava2);
        ponudjeniOdgovori.add(fakeZastava3);
        //shuffle of img
        Collections.shuffle(ponudjeniOdgovori);

        // Right answer, skip or first round: the new round is shown at once.
        if (odgovorTacan) {
            // Resetting enabled state and alpha also undoes the 50/50 dimming from the previous
            // round.
            flag1.setEnabled(true);
            flag2.setEnabled(true);
            flag3.setEnabled(true);
            flag4.setEnabled(true);

            flag1.setAlpha(1f);
            flag2.setAlpha(1f);
            flag3.setAlpha(1f);
            flag4.setAlpha(1f);

            flag1.setClickable(true);
            flag2.setClickable(true);
            flag3.setClickable(true);
            flag4.setClickable(true);
            polaPolaTV.setClickable(true);
            skipTV.setClickable(true);

            // The question text is formatted from a string resource with the country name as its
            // argument.
            pitanjeTV.setText(getString(R.string.pitanje, pitanje));

            if (!app.gameMod()) {
                timer.setText(pitanjeBR + "/" + pitanjeUkupno);
            }

            flag1.setImageResource(ponudjeniOdgovori.get(0));
            flag2.setImageResource(ponudjeniOdgovori.get(1));
            flag3.setImageResource(ponudjeniOdgovori.get(2));
            flag4.setImageResource(ponudjeniOdgovori.get(3));
        } else {
            // After a wrong answer the old images stay up for 1 s so the shake on the correct flag
            // can be seen. ponudjeniOdgovori, odgovor and pitanje already hold the new round during
            // that second.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flag1.setEnabled(true);
                    flag2.setEnabled(true);
                    flag3.setEnabled(true);
                    flag4.setEnabled(true);

                    flag1.setAlpha(1f);
                    flag2.setAlpha(1f);
                    flag3.setAlpha(1f);
                    flag4.setAlpha(1f);

                    flag1.setClickable(true);
                    flag2.setClickable(true);
                    flag3.setClickable(true);
                    flag4.setClickable(true);
                    polaPolaTV.setClickable(true);
                    skipTV.setClickable(true);

                    pitanjeTV.setText(getString(R.string.pitanje, pitanje));

                    if (!app.gameMod()) {
                        timer.setText(pitanjeBR + "/" + pitanjeUkupno);
                    }

                    flag1.setImageResource(ponudjeniOdgovori.get(0));
                    flag2.setImageResource(ponudjeniOdgovori.get(1));
                    flag3.setImageResource(ponudjeniOdgovori.get(2));
                    flag4.setImageResource(ponudjeniOdgovori.get(3));
                }
            }, 1000);
        }
    }

    /**
     * Shakes the flag holding the correct id in every slot except the clicked one, indeksFlage (1
     * to 4). After a right pick nothing moves; with a click on 2 and the answer in slot index 2,
     * flag3 shakes. Other values do nothing. It reads ponudjeniOdgovori, so it must run while that
     * list still holds the answered round.
     */
    private void animacijaShejkTacnog(int indeksFlage) {
        switch (indeksFlage) {
            case 1:
                if (ponudjeniOdgovori.get(1).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag2.startAnimation(startAnim);
                }
                if (ponudjeniOdgovori.get(2).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag3.startAnimation(startAnim);
                }
                if (ponudjeniOdgovori.get(3).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag4.startAnimation(startAnim);
                }
                break;

            case 2:
                if (ponudjeniOdgovori.get(0).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag1.startAnimation(startAnim);
                }

                if (ponudjeniOdgovori.get(2).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag3.startAnimation(startAnim);
                }
                if (ponudjeniOdgovori.get(3).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag4.startAnimation(startAnim);
                }
                break;

            case 3:
                if (ponudjeniOdgovori.get(0).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag1.startAnimation(startAnim);
                }
                if (ponudjeniOdgovori.get(1).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag2.startAnimation(startAnim);
                }
                if (ponudjeniOdgovori.get(3).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag4.startAnimation(startAnim);
                }

                break;
            case 4:
                if (ponudjeniOdgovori.get(0).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag1.startAnimation(startAnim);
                }
                if (ponudjeniOdgovori.get(1).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag2.startAnimation(startAnim);
                }

                if (ponudjeniOdgovori.get(2).equals(odgovor)) {
                    Animation startAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    flag3.startAnimation(startAnim);
                }
                break;
        }
    }

    /**
     * Disables and half-fades the slots holding fakeZastava1 and fakeZastava2, leaving the correct
     * flag and the third wrong one active. Each of the eight checks compares one slot with one
     * decoy, so their order does not matter.
     */
    private void pomocPolaPola() {
        if (ponudjeniOdgovori.get(0).equals(fakeZastava1)) {
            flag1.setEnabled(false);
            flag1.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(1).equals(fakeZastava1)) {
            flag2.setEnabled(false);
            flag2.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(2).equals(fakeZastava1)) {
            flag3.setEnabled(false);
            flag3.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(3).equals(fakeZastava1)) {
            flag4.setEnabled(false);
            flag4.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(0).equals(fakeZastava2)) {
            flag1.setEnabled(false);
            flag1.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(1).equals(fakeZastava2)) {
            flag2.setEnabled(false);
            flag2.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(2).equals(fakeZastava2)) {
            flag3.setEnabled(false);
            flag3.setAlpha(0.5f);
        }
        if (ponudjeniOdgovori.get(3).equals(fakeZastava2)) {
            flag4.setEnabled(false);
            flag4.setAlpha(0.5f);
        }
        // Disabled for the rest of the game, like skip, because later rounds reset only
        // clickability.
        polaPolaTV.setEnabled(false);
    }

    //Kraj kviza posle poslednjeg pitanja
    private void krajKviza(int arrayPozicija, int shekPozicija) {
        // Judges the last question in count mode. arrayPozicija is 0-based into ponudjeniOdgovori
        // and shekPozicija is the 1-based flag number for the shake.
        odgovorTacan = ponudjeniOdgovori.get(arrayPozicija).equals(odgovor);
        // The score counts here as in the click handlers, but no time bonus is added, since count
        // mode has no countdown.
        if (odgovorTacan) {
            tacnihOdgovora++;
            if (app.isZvukUkljucen()) {
                app.playGSoundPositive();
            }
        } else {
            if (app.isZvukUkljucen()) {
                app.playGSoundNegative();
            }
        }
        // Uses the round still on screen, because no new round is built after the last question.
        animacijaShejkTacnog(shekPozicija);
        // The flags stay disabled for good, because no later inicijacijaKviza call exists to
        // re-enable them.
        flag1.setEnabled(false);
        flag2.setEnabled(false);
        flag3.setEnabled(false);
        flag4.setEnabled(false);
        skipTV.setEnabled(false);
        // The score dialog opens 500 ms later, after the shake has started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Count mode passes 0 where timed mode passes the stored best score, and false
                // where timed mode passes true.
                ZajednickiDijalog.scoreDialog(Flags.this, tacnihOdgovora, 0, 2,false);
            }
        }, 500);

    }

    //Kraj timer moda
    private void krajKvizaTiming() {
        // Time is up: with no runnable, onResume starts no countdown again, and a pending unlock
        // after a wrong answer is dropped.
        runnable = null;
        handler.removeCallbacksAndMessages(null);
        // The best score is written before the read on the next line, so the dialog receives the
        // new best: with a stored 12 and 15 correct now, 15 is saved and passed as both values.
        if (tacnihOdgovora > app.getScoreFromShared("scoreTimeFlags")) {
            app.saveScoreInSharedPref("scoreTimeFlags", tacnihOdgovora);
        }
        ZajednickiDijalog.scoreDialog(this, tacnihOdgovora,
                app.getScoreFromShared("scoreTimeFlags"), 2, true);
        // Unlike krajKviza, this also disables the 50/50, because time can run out while a round
        // is still open.
        flag1.setEnabled(false);
        flag2.setEnabled(false);
        flag3.setEnabled(false);
        flag4.setEnabled(false);
        skipTV.setEnabled(false);
        polaPolaTV.setEnabled(false);
    }


    //Options with on/off sound
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item's action view holds the toggle, so the listener goes on the inner
        // ToggleButton, not on the menu item.
        getMenuInflater().inflate(R.menu.kviz_testing, menu);
        MenuItem item = menu.findItem(R.id.toggleButton);
        View view = item.getActionView();
        final ToggleButton toggleButton = view.findViewById(R.id.toggleButton1);
        // Starts from the saved preference, the same source onCreate used for app.setZvukUkljucen.
        toggleButton.setChecked(app.getFromSP());
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is both saved and applied, so it affects the next answer sound and
                // later launches alike.
                if (isChecked) {
                    app.saveInSp(true);
                    app.setZvukUkljucen(true);

                } else {
                    app.saveInSp(false);
                    app.setZvukUkljucen(false);
                }
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        // Stops the countdown while the screen is hidden. timeRimaining keeps its value, so
        // onResume continues from it.
        handlerTajminga.removeCallbacks(runnable);
        // The null check covers the lifecycle calls below as well; the banner is released with the
        // screen.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the countdown one second after every resume until the time is up, including the
        // first one after onCreate. That first resume is how timed mode starts.
        handlerTajminga.postDelayed(runnable, 1000);

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
