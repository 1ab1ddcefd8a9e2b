/*
 * Opens the country list through MainActivity's list button and checks that the adapter has a row
 * for each country with its name, capital and flag. It also checks that tapping a row opens that
 * country's dialog and that the fast-scroll section index maps a letter to the first country
 * starting with it.
 */
package com.britelor.klubandroid.kviz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZastaveListViewTest {

    private ListView openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only records an intent; the test checks its target, then builds the list
        // activity from it.
        main.findViewById(R.id.listTV).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Zastave_ListView.class.getName(), intent.getComponent().getClassName());
        Zastave_ListView list = Robolectric.buildActivity(Zastave_ListView.class, intent).setup().get();
        return list.findViewById(R.id.listView);
    }

    @Test
    public void listShowsEveryCountryWithFlagAndCapital() {
        ListView listView = openList();
        // The test expects 244 rows, one for each entry in the parallel arrays.
        assertEquals(244, listView.getAdapter().getCount());
        // A null convertView makes the adapter inflate a new row.
        android.view.View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Afghanistan", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        assertEquals("Kabul", ((TextView) row.findViewById(R.id.tv2)).getText().toString());
        assertEquals(R.drawable.afghanistan,
                shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingARowShowsThatCountry() {
        ListView listView = openList();
        // The click listener uses only the position, which indexes the capital, name and flag
        // arrays alike; the dialog shows the country as its title, the capital as text and the
        // flag image.
        listView.performItemClick(null, 183, 183);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saint Martin", shadowOf(dialog).getTitle().toString());
        assertEquals("Marigot", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertEquals(R.drawable.saint_martin,
                shadowOf(((ImageView) dialog.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sectionLetterLeadsToFirstCountryWithIt() {
        SectionIndexer indexer = (SectionIndexer) openList().getAdapter();
        // Sections are letters, and "W" is found by its text rather than by a fixed index.
        int w = Arrays.asList(indexer.getSections()).indexOf("W");
        assertEquals(240, indexer.getPositionForSection(w));
        // Section 0 starts at the first row.
        assertEquals(0, indexer.getPositionForSection(0));
    }
}
