/*
 * Main menu screen that launches one of three quiz screens, a list screen or a total-score dialog,
 * lets the user choose a timed or casual game mode, and shows a banner and an interstitial ad.
 * Quiz buttons alternate through the static reklame flag. When an interstitial is loaded, every
 * other quiz tap shows the ad instead of the quiz. The ad's close callback then opens the quiz
 * stored in izabranKviz and requests a fresh interstitial. Back must be pressed twice within two
 * seconds to leave.
 */
package com.britelor.klubandroid.kviz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private KvizAplicationClass app;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so the alternation carries over when this activity is recreated. It starts false, so
     * the first quiz tap always opens the quiz directly and sets it to true.
     */
    private static boolean reklame;
    /**
     * Quiz picked by the last quiz-button tap: 1 opens Flags, 2 opens Country and 3 opens
     * KvizTest. It is set in onClick before the ad is shown and read in onAdClosed, because
     * showing the ad replaces starting the quiz.
     */
    private int izabranKviz;
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = (KvizAplicationClass) getApplication();
        setSupportActionBar(findViewById(R.id.app_bar));
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Attached before any load. It only takes effect after show(), which onClick calls only
        // when an ad is loaded and reklame is true.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Requests the next interstitial before navigating, so one can be ready for the
                // next alternate quiz tap.
                requestNewInterstitial();
            // A value outside 1–3 matches no case, so closing the ad just leaves the user on the
            // menu.
            switch (izabranKviz){
                case 1: Intent flagsIntent = new Intent(MainActivity.this,Flags.class);
                    startActivity(flagsIntent);
                    break;
                case 2: Intent countryIntent = new Intent(MainActivity.this,Country.class);
                    startActivity(countryIntent);
                    break;
                case 3:Intent mapsIntent = new Intent(MainActivity.this,KvizTest.class);
                    startActivity(mapsIntent);

            }
            }

        });
        // Loads the banner and the first interstitial 500 ms after onCreate. Until then mAdView is
        // null, which is why onPause, onResume and onDestroy check it. Until the interstitial
        // loads, isLoaded() is false and quiz taps go straight to the quiz.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                requestNewInterstitial();
            }
        }, 500);
        final Button flagsQuizButton = findViewById(R.id.flagsQuizTV);
        Button countryQuizButton = findViewById(R.id.countryQuizTV);
        Button capitalsQuizButton = findViewById(R.id.capitalsQuizTV);
        final TextView opisTv = findViewById(R.id.opisTV);
        RadioGroup grupa = findViewById(R.id.radioGrupa);
        RadioButton rbTime = findViewById(R.id.radioButtonTime);
        RadioButton rbCasual = findViewById(R.id.radioButtonCasual);
        Button listButton = findViewById(R.id.listTV);
        Button score = findViewById(R.id.scoreTV);

        flagsQuizButton.setOnClickListener(this);
        countryQuizButton.setOnClickListener(this);
        capitalsQuizButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        score.setOnClickListener(this);
        // Ako je true - Time, false - Casual
        app.setGameMod(app.getFromSPGameMod());
        // These setChecked calls run before the group listener is attached below, so opening the
        // screen does not save the mode again.
        if(app.gameMod()){
            rbTime.setChecked(true);
            opisTv.setText(R.string.game_mod_opis_time);
        } else {
            rbCasual.setChecked(true);
            opisTv.setText(R.string.game_mod_opis_casual);
        }
        grupa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change updates the in-memory mode and persists it, and swaps the
                // description text to match.
                if(checkedId == R.id.radioButtonTime){
                    app.setGameMod(true);
                    app.saveInSpGameMod(true);
                    opisTv.setText(R.string.game_mod_opis_time);
                }
                if(checkedId == R.id.radioButtonCasual){
                    app.setGameMod(false);
                    app.saveInSpGameMod(false);
                    opisTv.setText(R.string.game_mod_opis_casual);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.flagsQuizTV:
                izabranKviz = 1;
                // Trace with an ad loaded: first tap (reklame false) opens Flags and sets true;
                // the next tap shows the ad and sets false; closing it opens Flags via onAdClosed.
                // With no ad loaded, the quiz opens and reklame becomes true, so the next tap with
                // a loaded ad shows it.
                if(mInterstitialAd.isLoaded()){
                    if(reklame){
                        mInterstitialAd.show();
                        reklame = false;
                    } else{
                        Intent flagsIntent = new Intent(this,Flags.class);
                        startActivity(flagsIntent);
                        reklame = true;
                    }

                } else{
                    Intent flagsIntent = new Intent(this,Flags.class);
                    startActivity(flagsIntent);
                    reklame = true;
                }
                break;
            case R.id.countryQuizTV:
                // Same alternation as the flags branch, with 2 so that closing the ad opens
                // Country.
                izabranKviz = 2;
                if(mInterstitialAd.isLoaded()) {
                    if (reklame) {
                        mInterstitialAd.show();
                        reklame = false;
                    } else {
                        Intent countryIntent = new Intent(this,Country.class);
                        startActivity(countryIntent);
                        reklame = true;
                    }
                } else{
                    Intent countryIntent = new Intent(this,Country.class);
                    startActivity(countryIntent);
                    reklame = true;
                }
                break;
            case R.id.capitalsQuizTV:
                // Same alternation, with 3 so that closing the ad opens KvizTest.
                izabranKviz = 3;
                if(mInterstitialAd.isLoaded()) {
                    if (reklame) {
                        mInterstitialAd.show();
                        reklame = false;
                    } else{
                        Intent mapsIntent = new Intent(this,KvizTest.class);
                        startActivity(mapsIntent);
                        reklame = true;
                    }
                } else{
                    Intent mapsIntent = new Intent(this,KvizTest.class);
                    startActivity(mapsIntent);
                    reklame = true;
                }
                break;
            case R.id.listTV:
                Intent listIntent = new Intent(this,Zastave_ListView.class);
                startActivity(listIntent);
                break;
            case R.id.scoreTV:
                // Passes this activity so the dialog can reach the application object and its
                // stored scores.
                ZajednickiDijalog.ukupanScoreDialog(MainActivity.this);
                break;
            default:
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for any item, including ids not listed here.
        switch(item.getItemId()){
            case R.id.settings:
                ZajednickiDijalog.settings(MainActivity.this);
                break;
            case R.id.about:
                ZajednickiDijalog.aboutDialog(MainActivity.this);
                break;
        }
        return true;
    }

    /**
     * The interstitial must hold a completed load for isLoaded() to be true, so this runs at
     * startup and after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    @Override
    public void onBackPressed() {
        // Second press inside the two-second window, so the normal back handling closes the
        // activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms. Example: a press at 0 s shows the toast, a press at 1.5 s
        // exits, but a second press at 2.5 s only shows the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

}
