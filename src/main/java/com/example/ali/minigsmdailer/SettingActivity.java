/*
 * onCreate fills the number and password fields from MyPrefs, sets the BYekan+ font on each label,
 * field and button, and wires three buttons. The save button writes both fields in one commit. The
 * other two buttons start MoresettingActivity and TrigActivity with intents that carry no extras.
 */
package com.example.ali.minigsmdailer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Launcher screen. Saves the controller's SIM number and the device password in "MyPrefs" under
 * "phone1" and "Password1", which the other two screens read, and opens those screens.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * The test helper opens this same "MyPrefs" name directly, so renaming it here also means
     * changing the tests.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Assigned before any listener is set, because the save listener reads this field when
        // clicked.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        TextView phone1_TXT = (TextView) findViewById(R.id.phone1_TXT);
        TextView Password1_TXT = (TextView) findViewById(R.id.Password1_TXT);
        final EditText phone1_EXT = (EditText) findViewById(R.id.phone1_EXT);
        final EditText Password1_EXT = (EditText) findViewById(R.id.Password1_EXT);
        Button zakhireh_BTN = (Button) findViewById(R.id.zakhireh_BTN);
        Button moresetting_BTN = (Button) findViewById(R.id.moresetting_BTN);
        Button trig_BTN = (Button) findViewById(R.id.trig_BTN);

        // Loaded from assets on every onCreate. createFromAsset throws a RuntimeException if the
        // font file is missing from assets.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        phone1_TXT.setTypeface(yekan);
        Password1_TXT.setTypeface(yekan);
        phone1_EXT.setTypeface(yekan);
        Password1_EXT.setTypeface(yekan);
        zakhireh_BTN.setTypeface(yekan);
        moresetting_BTN.setTypeface(yekan);
        trig_BTN.setTypeface(yekan);

        // The empty-string default leaves both fields blank on a first launch, before anything has
        // been saved.
        phone1_EXT.setText(sharedpreferences.getString("phone1", ""));
        Password1_EXT.setText(sharedpreferences.getString("Password1", ""));

        zakhireh_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both keys go into one editor, so the number and password are stored together or
                // not at all.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("phone1", phone1_EXT.getText().toString());
                editor.putString("Password1", Password1_EXT.getText().toString());
                // commit writes synchronously, so the values are in the file by the time the toast
                // shows. Tests read the preferences right after the click and depend on this.
                editor.commit();
                Toast.makeText(SettingActivity.this, "تنظیمات ذخیره شد!", Toast.LENGTH_SHORT).show();
            }
        });

        moresetting_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is typed but not yet saved is not passed on, because the intent
                // carries only the target class.
                startActivity(new Intent(SettingActivity.this, MoresettingActivity.class));
            }
        });

        trig_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, TrigActivity.class));
            }
        });
    }
}
