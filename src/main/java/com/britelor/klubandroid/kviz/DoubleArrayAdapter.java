package com.britelor.klubandroid.kviz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Shows three parallel arrays as rows. The row count comes from zastave, so drzave and gradovi must
 * be at least as long as zastave.
 */
class DoubleArrayAdapter extends BaseAdapter implements SectionIndexer {

    private final String[] drzave;
    private final String[] gradovi;
    private final int[]  zastave;
    private final LayoutInflater inflater;
    private final HashMap<String, Integer> alphaIndexer;
    private final String[] sections;

    public DoubleArrayAdapter(Context context, int [] zastave, String[] gradovi,String[] drzave) {
        this.drzave = drzave;
        this.gradovi = gradovi;
        this.zastave = zastave;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        alphaIndexer = new HashMap<>();
        int size = this.drzave.length;
        for (int i = 0; i < size; i++) {
            // Each drzave entry must be non-empty, or substring throws. Sections key on the exact
            // first character, so "a" and "A" become separate sections.
            String ch = this.drzave[i].substring(0, 1);
            // Keep the first position for each initial letter
            if (!alphaIndexer.containsKey(ch))
                alphaIndexer.put(ch, i);
        }
        Set<String> sectionLetters = alphaIndexer.keySet();
        // Create a list from the set to sort
        ArrayList<String> sectionList = new ArrayList<>(
                sectionLetters);
        Collections.sort(sectionList);
        sections = new String[sectionList.size()];
        sectionList.toArray(sections);
    }

    @Override
    public int getCount() {
        return zastave.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (null == view) {
            view = inflater.inflate(R.layout.list_item, parent, false);
        }

        final TextView tv1 = view.findViewById(R.id.tv1);
        final TextView tv2 = view.findViewById(R.id.tv2);
        final ImageView imageView = view.findViewById(R.id.imageView);

        tv1.setText(drzave[position]); // Show first array element as tv1.
        tv2.setText(gradovi[position]); // Show second array element as tv2.
        imageView.setImageResource(zastave[position]);

        return view;
    }
    public int getPositionForSection(int section) {
        // The section must be in 0..sections.length-1, or the array access throws.
        return alphaIndexer.get(sections[section]);
    }

    public int getSectionForPosition(int position) {
        return 0;
    }

    public Object[] getSections() {
        return sections;
    }
}
