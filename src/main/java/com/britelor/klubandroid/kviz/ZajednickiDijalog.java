/*
 * Static helpers that build and show dialogs over a given activity: a country description with an
 * image, the stored best scores, an end-of-quiz result with retry and home buttons, an about box,
 * and settings for sound, question count and clearing scores. Helpers that read or change app
 * state first cast the activity's application to KvizAplicationClass into the static app field,
 * then call through it. The settings dialog writes each change as soon as a control changes, so
 * its OK button only dismisses. Although the class extends AlertDialog, its helpers are static and
 * use a builder or a plain Dialog.
 */
package com.britelor.klubandroid.kviz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

class ZajednickiDijalog extends android.app.AlertDialog {
    /**
     * Shared by all helpers and reassigned by each one that needs it before first use, so it holds
     * the application of the activity used last.
     */
    private static KvizAplicationClass app;
    protected ZajednickiDijalog(Context context) {
        super(context);
    }


    /**
     * Shows opis as text and the drawable resource resID as the image under the given title. OK
     * only dismisses.
     */
    static void opisDrzaveDialog(final Activity activity, String opis, String title, int resID) {
        //Instantiate builder variable
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        // set dialog view
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent because the builder places the view inside the dialog.
        View v = inflater.inflate(R.layout.dialog_za_drzave,null);
        TextView tv = v.findViewById(R.id.textView);
        ImageView iv = v.findViewById(R.id.imageView2);
        tv.setText(opis);
        iv.setImageResource(resID);
        builder.setView(v);
        builder.setTitle(title).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();

    }

    /**
     * Reads three stored scores through app and fills one line each, using the app font.
     */
    static void ukupanScoreDialog(final Activity activity){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        // set dialog view
        LayoutInflater inflater = LayoutInflater.from(activity);
        app = (KvizAplicationClass)activity.getApplication();
        View v = inflater.inflate(R.layout.score,null);
        TextView tvf = v.findViewById(R.id.score_flagsTV);
        TextView tvc = v.findViewById(R.id.score_CountryTV);
        TextView tvk = v.findViewById(R.id.score_CapitalTV);
        tvf.setTypeface(app.font());
        tvc.setTypeface(app.font());
        tvk.setTypeface(app.font());
        // Each key pairs with a format string: "scoreTimeFlags" with flags_score,
        // "scoreTimeCountry" with maps_score, and "scoreTime" with capitals_score.
        tvf.setText(activity.getString(R.string.flags_score,app.getScoreFromShared("scoreTimeFlags")));
        tvc.setText(activity.getString(R.string.maps_score,app.getScoreFromShared("scoreTimeCountry")));
        tvk.setText(activity.getString(R.string.capitals_score,app.getScoreFromShared("scoreTime")));
        builder.setView(v);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();

    }

    /**
     * End-of-quiz dialog. kviz selects the label and retry target: 1 gives capitals and KvizTest,
     * 2 gives flags and Flags, 3 gives maps and Country. When sharedScore is false, the best line
     * is hidden and the score is shown out of the question count. For example, score 17 with 20
     * questions shows "Score: 17/20".
     */
    static void scoreDialog(final Activity act,int score,int bestscore,final int kviz, boolean sharedScore) {
        final Dialog d = new Dialog(act);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog);
        // Not cancelable, so back or an outside tap cannot close it. The user leaves through retry
        // or home.
        d.setCancelable(false);
        d.show();
        app = (KvizAplicationClass)act.getApplication();
        TextView lastTV = d.findViewById(R.id.lastScoreTV);
        TextView bestTV = d.findViewById(R.id.bestScoreTV);
        TextView kvizTV = d.findViewById(R.id.gameModTV);
        Button tryAgain = d.findViewById(R.id.okBTN);
        Button home = d.findViewById(R.id.homeBTN);
        // For a kviz value outside 1–3, the label keeps its layout text and retry starts nothing.
        if(kviz == 1) kvizTV.setText(R.string.capitals);
        if(kviz == 2) kvizTV.setText(R.string.flags);
        if(kviz == 3) kvizTV.setText(R.string.maps);
        if(!sharedScore){
            bestTV.setVisibility(View.GONE);
        }else bestTV.setVisibility(View.VISIBLE);
        // Starts a new instance of the same quiz and finishes the current activity, so back does
        // not return to the finished quiz.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(kviz == 1){
                    Intent kvizIntent = new Intent(act, KvizTest.class);
                    act.startActivity(kvizIntent);
                    act.finish();
                }
                if(kviz == 2){
                    Intent flagsIntent = new Intent(act, Flags.class);
                    act.startActivity(flagsIntent);
                    act.finish();
                }
                if(kviz == 3){
                    Intent countryIntent = new Intent(act, Country.class);
                    act.startActivity(countryIntent);
                    act.finish();
                }
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(act, MainActivity.class);
                // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes the
                // activities above it, including act, instead of stacking another menu.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                act.startActivity(mainIntent);

            }
        });
        lastTV.setTypeface(app.font());
        bestTV.setTypeface(app.font());

        // When true, both lines use format strings with score and bestscore. The best line was
        // made visible above.
        if(sharedScore) {
            lastTV.setText(act.getString(R.string.score_dialog,score));
            bestTV.setText(act.getString(R.string.best_dialog,bestscore));
        }else lastTV.setText("Score: "+score+"/"+app.getBrojPitanja());
    }

    /**
     * Static text from R.string.about under a fixed title, with an OK button that only dismisses.
     */
    static void aboutDialog(final Activity activity) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        // set dialog message
        builder.setTitle("About");
        builder.setMessage(R.string.about).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();

    }
    /**
     * Settings dialog. Each control is preset from app before its listener is attached, so opening
     * the dialog saves nothing and shows no toast.
     */
    static void settings(final Activity act){
        //Instantiate builder variable
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(act);

        // set dialog view
        LayoutInflater inflater = LayoutInflater.from(act);
        View v = inflater.inflate(R.layout.settings,null);
        app = (KvizAplicationClass)act.getApplication();
        RadioGroup grupa = v.findViewById(R.id.radioGrupa);
        RadioButton rb20 = v.findViewById(R.id.pitanja20);
        RadioButton rb30 = v.findViewById(R.id.pitanja30);
        RadioButton rb40 = v.findViewById(R.id.pitanja40);
        Switch zvuk = v.findViewById(R.id.soundSwitch);
        CheckBox cb = v.findViewById(R.id.checkBox);
        final Button deleteBtn = v.findViewById(R.id.deleteBTN);

        // Delete stays disabled until the checkbox changes, which makes clearing scores a two-step
        // action.
        deleteBtn.setEnabled(false);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                deleteBtn.setEnabled(true);
            }
        });
        builder.setView(v);
        builder.setTitle("Settings");
        zvuk.setChecked(app.getFromSP());
        zvuk.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is set in memory and persisted together, then a toast confirms the new
                // state.
                if(b){
                    app.setZvukUkljucen(true);
                    app.saveInSp(true);
                    Toast.makeText(act,"Sound on",Toast.LENGTH_SHORT).show();
                } else {
                    app.setZvukUkljucen(false);
                    app.saveInSp(false);
                    Toast.makeText(act,"Sound off",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // If the stored count is none of 20, 30 or 40, no radio button starts checked.
        if(app.getBrojPitanja() == 20) rb20.setChecked(true);
        if(app.getBrojPitanja() == 30) rb30.setChecked(true);
        if(app.getBrojPitanja() == 40) rb40.setChecked(true);
        grupa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The chosen count is saved at once through saveBrojPitanja.
                if(i == R.id.pitanja20){
                    app.saveBrojPitanja(20);
                }
                if(i == R.id.pitanja30){
                    app.saveBrojPitanja(30);
                }
                if(i == R.id.pitanja40){
                    app.saveBrojPitanja(40);
                }
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes "SCORE" to clearPreferences and leaves the dialog open. The button stays
                // enabled, so it can be pressed again.
                app.clearPreferences("SCORE");
                Toast.makeText(act,"Deleted",Toast.LENGTH_SHORT).show();
            }
        });
        // Changes are already saved by the listeners, so OK only dismisses.
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }


}
