/*
 * Starts each of the three quizzes from its MainActivity button and plays them as a person would,
 * tapping only enabled views. The right answer is worked out from the resource arrays and the
 * quizzes' static image lists, not from quiz internals: the asked country's index picks its name,
 * capital or flag, which is then searched for among the four answers. The tests cover the timed
 * countdown and best score, casual question counting, right and wrong feedback, fifty-fifty, skip,
 * sound and the score dialog's navigation. Saved settings and Flags.zastave are shared by every
 * activity in a test, so loops restore anything they change.
 */
package com.britelor.klubandroid.kviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The three quizzes, each started by its button on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Listed in the order flags, country, capital, matching the score keys and loops below.
     */
    private static final int[] QUIZ_BUTTONS = {R.id.flagsQuizTV, R.id.countryQuizTV, R.id.capitalsQuizTV};
    private static final int[] ANSWER_BUTTONS = {R.id.odgovorBTN_1, R.id.odgovorBTN_2, R.id.odgovorBTN_3, R.id.odgovorBTN_4};
    /**
     * The Flags quiz answers with four flag images; the other two use four text buttons.
     */
    private static final int[] FLAG_VIEWS = {R.id.flag1_IV, R.id.flag2_IV, R.id.flag3_IV, R.id.flag4_IV};

    private final KvizAplicationClass app = (KvizAplicationClass) RuntimeEnvironment.getApplication();
    /**
     * Names and capitals share indexes, so index i is the same country in both, and the flag and
     * map lists follow the same order.
     */
    private final List<String> names = Arrays.asList(app.getResources().getStringArray(R.array.sve_drzave_a_z));
    private final List<String> capitals = Arrays.asList(app.getResources().getStringArray(R.array.svi_gradovi_a_z));

    /**
     * Each call builds a fresh MainActivity; its click records an intent, which open() turns into
     * the quiz.
     */
    private static Activity start(int quizButton) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(quizButton).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static Activity open(Intent intent) {
        try {
            // Works for any quiz class the intent names; a missing class fails the test as an
            // assertion error.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view as a person can: only while it is enabled and clickable. */
    private static void tap(View view) {
        // performClick fires the listener even on a disabled view, so this check keeps taps to
        // what a person could actually do.
        assertTrue(view.isEnabled() && view.isClickable());
        view.performClick();
    }

    private static View[] answers(Activity quiz) {
        int[] ids = quiz instanceof Flags ? FLAG_VIEWS : ANSWER_BUTTONS;
        View[] views = new View[4];
        for (int i = 0; i < 4; i++) views[i] = quiz.findViewById(ids[i]);
        return views;
    }

    /**
     * getCreatedFromResId gives the resource id the drawable came from, so images compare as plain
     * ints.
     */
    private static int shownImage(Activity quiz, int id) {
        return shadowOf(((ImageView) quiz.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** What the screen asks, and what each answer shows. */
    private static List<Object> screen(Activity quiz) {
        List<Object> shown = new ArrayList<>();
        // Position 0 holds the question, 1 to 4 the answers, so two calls can compare whole
        // screens.
        shown.add(quiz instanceof Country ? shownImage(quiz, R.id.pitanjeIV) : text(quiz, R.id.pitanjeTV));
        for (View v : answers(quiz)) {
            shown.add(v instanceof ImageView ? shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId()
                    : ((TextView) v).getText().toString());
        }
        return shown;
    }

    /** The country the screen asks about, found from the name, or from the map in Country. */
    private int askedCountry(Activity quiz) {
        if (quiz instanceof Country) {
            // The Country quiz shows a map, whose index in Country's static map list is the
            // country's index.
            List<Integer> maps = ReflectionHelpers.getStaticField(Country.class, "mape");
            return maps.indexOf(shownImage(quiz, R.id.pitanjeIV));
        }
        // Flags and the capital quiz show the country's name as the question.
        return names.indexOf(text(quiz, R.id.pitanjeTV));
    }

    /** Position of the right answer among the four, from the data: name, flag or capital. */
    private int right(Activity quiz) {
        int country = askedCountry(quiz);
        // The flag is an Integer resource id and the others are Strings; indexOf compares with
        // equals, so boxed ids match the ints screen() stored.
        Object answer = quiz instanceof Flags ? (Object) Flags.zastave.get(country)
                : quiz instanceof Country ? names.get(country) : capitals.get(country);
        // subList(1, 5) drops the question, so the index found is 0 to 3, in the same order as
        // answers().
        int found = screen(quiz).subList(1, 5).indexOf(answer);
        assertTrue("the right answer is shown", found >= 0);
        return found;
    }

    private void answerRight(Activity quiz) {
        tap(answers(quiz)[right(quiz)]);
    }

    private void answerWrong(Activity quiz) {
        // Always another position: right at 3 gives 0.
        tap(answers(quiz)[(right(quiz) + 1) % 4]);
    }

    private static Dialog scoreDialog() {
        // Fails unless a dialog was created and is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String dialogText(int id) {
        return ((TextView) scoreDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void timeModeCountsDownAddsHalfSecondsAndKeepsTheBest() {
        String[] keys = {"scoreTimeFlags", "scoreTimeCountry", "scoreTime"};
        for (int q = 0; q < 3; q++) {
            Activity quiz = start(QUIZ_BUTTONS[q]);
            // Timed mode starts at 60 and counts down each second.
            assertEquals("60", text(quiz, R.id.timerTV));
            idle(1000);
            assertEquals("59", text(quiz, R.id.timerTV));
            // Two right answers add half a second each, so the extra second cancels the next one
            // and the timer stays at 59.
            answerRight(quiz);
            answerRight(quiz);
            idle(1000);
            assertEquals("59", text(quiz, R.id.timerTV));
            idle(59_000);
            assertEquals("0", text(quiz, R.id.timerTV));
            // At 0 no dialog yet; it appears one second later.
            assertNull(ShadowDialog.getLatestDialog());
            idle(1000);
            assertEquals("Score: 2", dialogText(R.id.lastScoreTV));
            assertEquals("Best: 2", dialogText(R.id.bestScoreTV));
            assertEquals(2, app.getScoreFromShared(keys[q]));
            // Clears the latest dialog so the next run cannot read this one.
            ShadowDialog.reset();

            Activity worse = start(QUIZ_BUTTONS[q]);
            answerWrong(worse);
            // One wrong answer and 62 s cover the whole countdown; a score of 0 leaves the stored
            // best of 2 unchanged.
            idle(62_000);
            assertEquals("Score: 0", dialogText(R.id.lastScoreTV));
            assertEquals("Best: 2", dialogText(R.id.bestScoreTV));
            assertEquals(2, app.getScoreFromShared(keys[q]));
            ShadowDialog.reset();
        }
    }

    @Test
    public void timeUpDialogIsNotShownAgainAfterLeavingAndComingBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.capitalsQuizTV).performClick();
        ActivityController<KvizTest> quiz =
                Robolectric.buildActivity(KvizTest.class, shadowOf(main).getNextStartedActivity()).setup();
        // 61 s take the timer past zero so the score dialog shows.
        idle(61_000);
        Dialog shown = scoreDialog();
        // A full stop and return must not fire the time-up path again; the same dialog stays the
        // latest.
        quiz.pause().stop().restart().start().resume();
        idle(5_000);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void casualModeAsksNQuestionsAndScoresTheLastAnswer() {
        app.saveInSpGameMod(false);
        for (int quizButton : QUIZ_BUTTONS) {
            Activity quiz = start(quizButton);
            // Casual mode shows question number over total instead of seconds.
            assertEquals("1/20", text(quiz, R.id.timerTV));
            answerWrong(quiz);
            // After a wrong answer the next question waits a second, so the counter moves only
            // then.
            idle(1000);
            assertEquals("2/20", text(quiz, R.id.timerTV));
            // Eighteen right answers take the counter from 2/20 to 20/20 with no dialog yet.
            for (int i = 2; i < 20; i++) answerRight(quiz);
            assertEquals("20/20", text(quiz, R.id.timerTV));
            assertNull(ShadowDialog.getLatestDialog());
            answerRight(quiz);
            idle(500);
            // Answering question 20 ends the quiz after a short delay; one wrong of 20 scores
            // 19/20, and casual mode hides the best score.
            assertEquals("Score: 19/20", dialogText(R.id.lastScoreTV));
            assertEquals(View.GONE, scoreDialog().findViewById(R.id.bestScoreTV).getVisibility());
            ShadowDialog.reset();
        }
    }

    @Test
    public void rightAnswerMovesOnAtOnceWrongShakesTheRightOneAndWaits() {
        for (int quizButton : QUIZ_BUTTONS) {
            Activity quiz = start(quizButton);
            List<Object> first = screen(quiz);
            answerRight(quiz);
            List<Object> second = screen(quiz);
            // A right answer replaces the question at once.
            assertNotEquals(first, second);

            int right = right(quiz);
            answerWrong(quiz);
            // A wrong answer animates the right one and holds the screen until 1000 ms have
            // passed: unchanged at 999 ms, new at 1000.
            assertNotNull(answers(quiz)[right].getAnimation());
            assertEquals(second, screen(quiz));
            idle(999);
            assertEquals(second, screen(quiz));
            idle(1);
            assertNotEquals(second, screen(quiz));
            // The new question still shows its right answer, and all four answers are usable
            // again.
            right(quiz);
            for (View v : answers(quiz)) assertTrue(v.isEnabled() && v.isClickable());
        }
    }

    @Test
    public void fiftyFiftyRemovesTwoWrongAnswersOncePerQuiz() {
        for (int quizButton : QUIZ_BUTTONS) {
            Activity quiz = start(quizButton);
            int right = right(quiz);
            tap(quiz.findViewById(R.id.polaPolaTV));
            View[] views = answers(quiz);
            int removed = 0;
            for (int i = 0; i < 4; i++) {
                boolean off = !views[i].isEnabled();
                // Removed answers are disabled at half alpha; the other two stay at full alpha.
                assertEquals(off ? 0.5f : 1f, views[i].getAlpha(), 0f);
                if (off) removed++;
            }
            assertEquals(2, removed);
            assertTrue(views[right].isEnabled());
            answerRight(quiz);
            // The next question restores all four answers, but fifty-fifty stays disabled for the
            // rest of the quiz.
            for (View v : answers(quiz)) assertTrue(v.isEnabled());
            assertFalse(quiz.findViewById(R.id.polaPolaTV).isEnabled());
        }
    }

    @Test
    public void skipDrawsANewQuestionOnceWithoutScoring() {
        for (int quizButton : QUIZ_BUTTONS) {
            Activity quiz = start(quizButton);
            List<Object> before = screen(quiz);
            tap(quiz.findViewById(R.id.skipTV));
            // Skip shows a new question with its right answer present, and can be used only once.
            assertNotEquals(before, screen(quiz));
            right(quiz);
            assertFalse(quiz.findViewById(R.id.skipTV).isEnabled());
            idle(62_000);
            // A skip adds no point, so the timed score stays 0.
            assertEquals("Score: 0", dialogText(R.id.lastScoreTV));
            ShadowDialog.reset();
        }
        app.saveInSpGameMod(false);
        Activity casual = start(R.id.capitalsQuizTV);
        tap(casual.findViewById(R.id.skipTV));
        // In casual mode a skip does not move the question counter.
        assertEquals("1/20", text(casual, R.id.timerTV));
    }

    @Test
    public void soundToggleIsSavedAndAnswerSoundsPlayOnlyWhileOn() {
        // Sound is saved off before any quiz starts.
        app.saveInSp(false);
        for (int quizButton : QUIZ_BUTTONS) {
            Activity quiz = start(quizButton);
            // Runs pending tasks so the toolbar's menu and its toggle exist before they are looked
            // up.
            idle(0);
            Toolbar toolbar = quiz.findViewById(R.id.app_bar);
            ToggleButton toggle = toolbar.getMenu().findItem(R.id.toggleButton).getActionView()
                    .findViewById(R.id.toggleButton1);
            SoundPool pool = ReflectionHelpers.getField(app, "globalSoundPool");
            // Clears what earlier loops played so each quiz is judged on its own sounds.
            shadowOf(pool).clearPlayed();
            assertFalse(toggle.isChecked());
            answerRight(quiz);
            answerWrong(quiz);
            // Waits out the wrong answer's delay before checking.
            idle(1000);
            assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.positive));
            assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.negative));

            // Turning the toggle on saves sound as on, and both answer sounds then play.
            tap(toggle);
            assertTrue(app.getFromSP());
            answerRight(quiz);
            answerWrong(quiz);
            idle(1000);
            assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.positive));
            assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.negative));
            // Turns sound off again so the next quiz starts as this one did.
            tap(toggle);
            assertFalse(app.getFromSP());
        }
    }

    @Test
    public void scoreDialogTryAgainAndHomeAndUpLeadBack() {
        for (int quizButton : QUIZ_BUTTONS) {
            Activity quiz = start(quizButton);
            idle(61_000);
            // Try again starts the same quiz class and finishes this one.
            tap(scoreDialog().findViewById(R.id.okBTN));
            Intent again = shadowOf(quiz).getNextStartedActivity();
            assertEquals(quiz.getClass().getName(), again.getComponent().getClassName());
            assertTrue(quiz.isFinishing());

            Activity second = open(again);
            idle(61_000);
            // Home starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
            tap(scoreDialog().findViewById(R.id.homeBTN));
            Intent home = shadowOf(second).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            ShadowDialog.reset();

            Activity third = start(quizButton);
            // Up is handled and leads to the manifest's parent; Robolectric's host does not carry
            // out navigateUpTo itself.
            assertNotNull(((Toolbar) third.findViewById(R.id.app_bar)).getNavigationIcon());
            assertTrue(shadowOf(third).clickMenuItem(android.R.id.home));
            assertEquals(MainActivity.class.getName(),
                    NavUtils.getParentActivityIntent(third).getComponent().getClassName());
        }
    }
}
