/*
 * Lets the user choose which of seven text options (Gurmukhi, Hindi, Urdu, Roman, English,
 * Punjabi, Author) are enabled, using one switch per option backed by the "mySharedPref" store.
 * onCreate reads the stored flags, wires each switch to write its own key as soon as it is
 * toggled, then sets the switches from those flags. The Next button requires at least one switch
 * to be on, records "NotFirstTime", opens ScrollActivity and finishes this screen. onDestroy
 * dismisses the loading dialog that Next shows.
 */
package com.britetec.apps.chandidivaar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

public class LangSelecterActivity extends AppCompatActivity {


    /**
     * Preference store shared by onCreate and every listener; each switch listener writes its key
     * through it with a synchronous commit.
     */
    SharedPreferences prefs;

    /**
     * These flags are read from preferences once in onCreate and are not updated when switches
     * change; the Next check reads the live switch states instead.
     */
    Boolean gurmukhiEnabled;
    Boolean hindiEnabled;
    Boolean urduEnabled;
    Boolean romanEnabled;
    Boolean englishEnabled;
    Boolean punjabiEnabled;
    Boolean authorEnabled;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_language_selecter);

        prefs = getSharedPreferences("mySharedPref", MODE_PRIVATE);

        // Gurmukhi defaults to true while the other six default to false, so a store without these
        // keys opens with only Gurmukhi on and Next works without any changes.
        gurmukhiEnabled = prefs.getBoolean("Key_Gurmukhi",true);
        hindiEnabled = prefs.getBoolean("Key_Hindi",false);
        urduEnabled = prefs.getBoolean("Key_Urdu",false);
        romanEnabled = prefs.getBoolean("Key_Roman",false);
        englishEnabled = prefs.getBoolean("Key_English",false);
        punjabiEnabled = prefs.getBoolean("Key_Punjabi",false);
        authorEnabled = prefs.getBoolean("Key_Author",false);


        gurmukhiSwitch = findViewById(R.id.SwitchGurmukhi);
        gurmukhiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("Key_Gurmukhi", isChecked);
                editor.commit();
            }
        });

        hindiSwitch = findViewById(R.id.SwitchHindi);
        hindiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("Key_Hindi",isChecked);
                editor.commit();
            }
        });

        urduSwitch = findViewById(R.id.SwitchUrdu);
        urduSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("Key_Urdu",isChecked);
                editor.commit();
            }
        });

        romanSwitch = findViewById(R.id.SwitchRoman);
        romanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("Key_Roman",isChecked);
                editor.commit();
            }
        });

        englishSwitch = findViewById(R.id.SwitchEnglish);
        englishSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("Key_English",isChecked);
                editor.commit();
            }
        });

        punjabiSwitch = findViewById(R.id.SwitchPunjabi);
        punjabiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("Key_Punjabi",isChecked);
                editor.commit();
            }
        });

        authorSwitch = findViewById(R.id.SwitchAuthor);
        authorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("Key_Author",isChecked);
                editor.commit();            }
        });


        // The listeners are already attached, so any call here that changes a switch's state fires
        // its listener and writes back the value that was just read. For example, a missing
        // Key_Gurmukhi reads as true and may then be stored as true.
        gurmukhiSwitch.setChecked(gurmukhiEnabled);
        hindiSwitch.setChecked(hindiEnabled);
        urduSwitch.setChecked(urduEnabled);
        romanSwitch.setChecked(romanEnabled);
        englishSwitch.setChecked(englishEnabled);
        punjabiSwitch.setChecked(punjabiEnabled);
        authorSwitch.setChecked(authorEnabled);

        Button bt = findViewById(R.id.btNext);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks navigation only when all seven switches are off; the user stays on this
                // screen and sees a toast.
                if(!gurmukhiSwitch.isChecked() &&
                        !hindiSwitch.isChecked() &&
                        !urduSwitch.isChecked() &&
                        !romanSwitch.isChecked() &&
                        !englishSwitch.isChecked() &&
                        !punjabiSwitch.isChecked() &&
                        !authorSwitch.isChecked()){
                    Toast.makeText(LangSelecterActivity.this, "Please select one option",
                            Toast.LENGTH_LONG).show();
                } else {
                    // The dialog is kept in a field so onDestroy can dismiss it once finish()
                    // below ends this activity.
                    progressDialog = ProgressDialog.show(
                            LangSelecterActivity.this,
                            "Please Wait",
                            getString(R.string.app_name) + " is loading...");
                    SharedPreferences.Editor editor=prefs.edit();
                    // Marks that the selection step has been completed; committed before
                    // ScrollActivity starts so the flag is already written.
                    editor.putBoolean("NotFirstTime",true);
                    editor.commit();
                    Intent intent = new Intent(LangSelecterActivity.this, ScrollActivity.class);
                    startActivity(intent);
                    // Removes this screen from the back stack, so Back from ScrollActivity does
                    // not return here.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when Next never passed the check. Otherwise the dialog is closed here so it does
        // not outlive the activity's window.
        if(progressDialog!=null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Switches are looked up in onCreate and read again by the Next listener, so they must stay
     * assigned for the life of the activity.
     */
    Switch gurmukhiSwitch;
    Switch hindiSwitch;
    Switch urduSwitch;
    Switch romanSwitch;
    Switch englishSwitch;
    Switch punjabiSwitch;
    Switch authorSwitch;

}
