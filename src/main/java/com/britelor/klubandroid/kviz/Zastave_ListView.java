package com.britelor.klubandroid.kviz;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Country list: every country with its flag, name and capital, with fast scroll by first letter.
 * A tap on a row shows that country's flag and capital in a dialog.
 */
public class Zastave_ListView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zastave_list_view);

        final String[] drzave = getResources().getStringArray(R.array.sve_drzave_a_z);
        final String[] gradovi = getResources().getStringArray(R.array.svi_gradovi_a_z);
        // The flags in the same order as the names, from the Flags quiz's own list.
        Flags.zastave = new ArrayList<>();
        Flags.loadingZastava();
        final int[] zastave = new int[Flags.zastave.size()];
        for (int i = 0; i < zastave.length; i++) {
            zastave[i] = Flags.zastave.get(i);
        }

        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new DoubleArrayAdapter(this, zastave, gradovi, drzave));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ZajednickiDijalog.opisDrzaveDialog(Zastave_ListView.this, gradovi[position],
                        drzave[position], zastave[position]);
            }
        });
    }
}
