/*
 * Drives MainActivity under Robolectric and checks its quiz buttons, the saved game mode, the
 * score and settings dialogs, the about text, how often the interstitial appears and the
 * double-back exit. Activities read and write their settings through the shared application
 * object, so a value saved before start() or by one activity shows up in the next one started in
 * the same test. Quizzes are never really launched: the intent the shadow records is taken and
 * built by hand where its screen matters.
 */
package com.britelor.klubandroid.kviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application Robolectric built for this test; a fresh one per test means each test starts
     * with no saved mode, count or scores.
     */
    private final KvizAplicationClass app = (KvizAplicationClass) RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so its views and listeners are
     * ready.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due, which is how
     * delayed callbacks and timers are made to fire.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The counter that a casual Guess the Capital quiz started from this screen shows. */
    private static String casualCounter(MainActivity main) {
        // The click only records an intent; building KvizTest from it keeps its extras, and in
        // casual mode the timer view shows the question counter, such as "1/20", so this reads the
        // count the quiz was given.
        main.findViewById(R.id.capitalsQuizTV).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        KvizTest quiz = Robolectric.buildActivity(KvizTest.class, intent).setup().get();
        return ((TextView) quiz.findViewById(R.id.timerTV)).getText().toString();
    }

    @Test
    public void startShowsQuizButtonsAndSavedMode() {
        // Saving false selects casual mode, which the checked radio button and the description
        // must then reflect.
        app.saveInSpGameMod(false);
        MainActivity activity = start();

        assertEquals("Guess the Flag", ((Button) activity.findViewById(R.id.flagsQuizTV)).getText().toString());
        assertEquals("Guess the Country", ((Button) activity.findViewById(R.id.countryQuizTV)).getText().toString());
        assertEquals("Guess the Capital", ((Button) activity.findViewById(R.id.capitalsQuizTV)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButtonCasual)).isChecked());
        assertEquals(activity.getString(R.string.game_mod_opis_casual),
                ((TextView) activity.findViewById(R.id.opisTV)).getText().toString());
    }

    @Test
    public void gameModeChoiceChangesTheTextIsSavedAndRestored() {
        MainActivity main = start();
        TextView opis = main.findViewById(R.id.opisTV);
        // With nothing saved, timed mode is the one checked.
        assertTrue(((RadioButton) main.findViewById(R.id.radioButtonTime)).isChecked());
        main.findViewById(R.id.radioButtonCasual).performClick();
        assertEquals(main.getString(R.string.game_mod_opis_casual), opis.getText().toString());
        // Choosing casual stores false at once, with no separate save step.
        assertFalse(app.getFromSPGameMod());

        MainActivity again = start();
        assertTrue(((RadioButton) again.findViewById(R.id.radioButtonCasual)).isChecked());
        // The new activity reads the saved mode, and with no count chosen a casual quiz has 20
        // questions.
        assertEquals("1/20", casualCounter(again));

        again.findViewById(R.id.radioButtonTime).performClick();
        assertEquals(main.getString(R.string.game_mod_opis_time),
                ((TextView) again.findViewById(R.id.opisTV)).getText().toString());
        assertTrue(app.getFromSPGameMod());
    }

    @Test
    public void scoreShowsTheBestTimedScoreOfEachQuiz() {
        // Each timed best score has its own key; the dialog labels map them as flags, country and
        // capital in that order.
        app.saveScoreInSharedPref("scoreTimeFlags", 7);
        app.saveScoreInSharedPref("scoreTimeCountry", 5);
        app.saveScoreInSharedPref("scoreTime", 3);
        start().findViewById(R.id.scoreTV).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Guess the Flag: 7", text(dialog, R.id.score_flagsTV));
        assertEquals("Guess the Country: 5", text(dialog, R.id.score_CountryTV));
        assertEquals("Guess the Capital: 3", text(dialog, R.id.score_CapitalTV));
    }

    @Test
    public void settingsSetQuestionCountSoundAndDeleteScores() {
        app.saveInSpGameMod(false);
        app.saveScoreInSharedPref("scoreTimeFlags", 7);
        MainActivity main = start();
        // Settings open from the options menu; clickMenuItem returns true only if the item was
        // handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.settings));
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((RadioButton) settings.findViewById(R.id.pitanja20)).isChecked());
        settings.findViewById(R.id.pitanja30).performClick();
        // Picking 30 questions is saved as soon as the radio button is clicked.
        assertEquals(30, app.getBrojPitanja());

        Switch sound = settings.findViewById(R.id.soundSwitch);
        assertTrue(sound.isChecked());
        // Sound starts on; turning it off saves false and shows a toast.
        sound.performClick();
        assertFalse(app.getFromSP());
        assertEquals("Sound off", ShadowToast.getTextOfLatestToast());

        Button delete = settings.findViewById(R.id.deleteBTN);
        // Delete stays disabled until the confirming checkbox is ticked, so one tap cannot wipe
        // scores.
        assertFalse(delete.isEnabled());
        ((CheckBox) settings.findViewById(R.id.checkBox)).performClick();
        assertTrue(delete.isEnabled());
        delete.performClick();
        main.findViewById(R.id.scoreTV).performClick();
        // After deletion the best flags score reads back as 0 instead of the 7 saved above.
        assertEquals("Guess the Flag: 0", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.score_flagsTV));

        MainActivity again = start();
        assertTrue(shadowOf(again).clickMenuItem(R.id.settings));
        assertTrue(((RadioButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pitanja30)).isChecked());
        // Mode was saved as casual at the start of this test, so the counter shows the saved count
        // of 30.
        assertEquals("1/30", casualCounter(again));
    }

    @Test
    public void aboutShowsTheAboutText() {
        MainActivity main = start();
        assertTrue(shadowOf(main).clickMenuItem(R.id.about));
        assertEquals(main.getString(R.string.about),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void interstitialShowsOnEveryOtherQuizStartOnceLoaded() {
        MainActivity main = start();
        // Reads the private ad field and the listener MainActivity gave it; the new listener
        // counts each close and then forwards it, so the quiz still opens after an ad.
        InterstitialAd ad = ReflectionHelpers.getField(main, "mInterstitialAd");
        final AdListener opensQuiz = ReflectionHelpers.getField(ad, "listener");
        final int[] shown = {0};
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
                opensQuiz.onAdClosed();
            }
        });
        int[] buttons = {R.id.flagsQuizTV, R.id.countryQuizTV, R.id.capitalsQuizTV};
        Class<?>[] quizzes = {Flags.class, Country.class, KvizTest.class};

        // On the first quiz start no ad is shown and Flags opens directly.
        main.findViewById(R.id.flagsQuizTV).performClick();
        assertEquals(0, shown[0]);
        assertEquals(Flags.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Lets any delayed work after the first start run before the rounds begin.
        idle(500);
        int before = shown[0];
        boolean lastShowed = false;
        // Six rounds cycle the three buttons; each round must differ from the one before in
        // whether the ad showed, so ads appear on every other start.
        for (int round = 0; round < 6; round++) {
            main.findViewById(buttons[round % 3]).performClick();
            // show() closes the ad at once and calls onAdClosed, so a rise in the counter means
            // the ad was shown during this click.
            boolean showed = shown[0] > before;
            before = shown[0];
            if (round > 0) assertTrue(showed != lastShowed);
            lastShowed = showed;
            assertEquals(quizzes[round % 3].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Exactly one quiz start per click: opening through the ad's close and opening
            // directly never both happen.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = start();
        // The first back only shows a toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("Click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After exactly 2000 ms the window has expired, so this back counts as a new first press.
        idle(2000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // 1999 ms after the previous press is still inside the window, so this press finishes the
        // activity.
        idle(1999);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
