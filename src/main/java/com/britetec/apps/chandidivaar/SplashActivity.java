/*
 * Shows a splash screen with a fixed greeting and seeds the default settings. After 1.5 seconds it
 * replaces itself with ScrollActivity. On every launch it also writes NotFirstTime into the
 * private "mySharedPref" file, the same file ScrollActivity reads.
 */
package com.britetec.apps.chandidivaar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // Passing false writes the settings XML defaults only if they were never applied before,
        // so choices the user made later are kept.
        PreferenceManager.setDefaultValues(this, R.xml.activity_settings, false);
        TextView madeInIndia = findViewById(R.id.madeInIndia);
        madeInIndia.setText(Html.fromHtml("ਵਾਹਿਗੁਰੂ ਜੀ ਕਾ ਖਾਲਸਾ ! ਵਾਹਿਗੁਰੂ ਜੀ ਕੀ ਫਤਹਿ !!<br/><br/>Made with <font color='#e74c3c'>&hearts;</font> Love"));
        // The posted runnable opens ScrollActivity after 1500 ms and finishes this activity, so
        // back does not return to the splash.
        new Handler().postDelayed(new Runnable() {
            // Using handler with postDelayed called runnable run method
            @Override
            public void run() {
                Intent goToMainActivity = new Intent(SplashActivity.this, ScrollActivity.class);
                startActivity(goToMainActivity);
                finish();
            }
        }, 1500);
        SharedPreferences prefs = this.getSharedPreferences("mySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("NotFirstTime", true);
        editor.commit();
    }
}
