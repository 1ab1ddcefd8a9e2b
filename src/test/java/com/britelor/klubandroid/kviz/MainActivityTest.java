package com.britelor.klubandroid.kviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsQuizButtonsAndSavedMode() {
        KvizAplicationClass app = (KvizAplicationClass) RuntimeEnvironment.getApplication();
        app.saveInSpGameMod(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Guess the Flag", ((Button) activity.findViewById(R.id.flagsQuizTV)).getText().toString());
        assertEquals("Guess the Country", ((Button) activity.findViewById(R.id.countryQuizTV)).getText().toString());
        assertEquals("Guess the Capital", ((Button) activity.findViewById(R.id.capitalsQuizTV)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButtonCasual)).isChecked());
        assertEquals(activity.getString(R.string.game_mod_opis_casual),
                ((TextView) activity.findViewById(R.id.opisTV)).getText().toString());
    }
}
