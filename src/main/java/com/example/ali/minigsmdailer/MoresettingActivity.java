/*
 * Builds a portrait settings screen that turns button presses into text-message commands sent
 * through SmsManager to a phone number saved in the "MyPrefs" preferences. onCreate reads the
 * saved number, password, relay times and two toggle states, asks for call and SMS permissions,
 * and wires every control. Most buttons pass a fixed command text to sendSMSMessage, which puts
 * the saved password in front and then either sends at once or first shows a confirmation dialog,
 * depending on the preview flag. The date and time pickers fill shared fields that the
 * time-sending button later joins into one command. The two relay-time buttons build and send
 * their own messages and also save the entered value.
 */
package com.example.ali.minigsmdailer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.Calendar;

/**
 * Activity that also acts as the time picker's listener: the time button passes this instance to
 * TimePickerDialog.newInstance, so onTimeSet below receives the chosen hour and minute.
 */
public class MoresettingActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {


    /**
     * Name of the private preferences file used by every key read and written here: "phone1",
     * "Password1", "zamanRele1_1", "zamanRele1_2", "Pishnamaiesh_1_SMS" and "faalPass1".
     */
    public static final String MyPREFERENCES = "MyPrefs";

    /**
     * Opened once in onCreate and used by the toggle and relay-time handlers to commit their
     * values.
     */
    SharedPreferences sharedpreferences;

    /**
     * Destination number and password, read once in onCreate, so a later change to the stored
     * values is not seen until the activity is created again. The default empty string blocks
     * every send path with a toast.
     */
    String etxtPhoneNumber;
    String etxtPassword;
    /**
     * Last built outgoing text. It is a field rather than a local because the confirmation
     * dialog's positive button reads it when clicked, after the method that built it has returned.
     */
    String message;
    /**
     * Two-digit hour and minute set by onTimeSet; null until a time has been picked.
     */
    String hor, mini;
    /**
     * Year plus zero-padded month and day from the date picker; null until a date has been picked.
     */
    String yeare, monthOfYearm, dayOfMonthm;
    /**
     * When true, every send first shows a dialog with the message and number. It mirrors the
     * "Pishnamaiesh_1_SMS" preference and its toggle updates both.
     */
    Boolean Pishnamaiesh_SMS;

    /**
     * Kept as fields because the picker callbacks write their results into these buttons' text,
     * and the send-time handler checks that text.
     */
    Button DateSet_BTN;
    Button TimeSet_BTN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moresetting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // MODE_PRIVATE limits the file to this app; the same file name is used for every read and
        // write in this class.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        TextView banerMoreSetting_TXT;
        TextView zamanVaTarikh_TXT;
        TextView zamanReleha_TXT;
        TextView gozareshReleha_TXT;
        TextView gozareshRele2_TXT;
        TextView gozareshRele1_TXT;
        TextView tanzimatBarname_TXT;
        TextView faalPass_TXT;
        TextView pishnamayeshSMS_TXT;
        TextView saniyeh1_TXT;
        TextView saniyeh2_TXT;
        TextView khamoshRele2_TXT;
        TextView khamoshRele1_TXT;
        TextView roshanRele2_TXT;
        TextView roshanRele1_TXT;
        TextView resetBarname_TXT;
        TextView zabanVaTaghvim_TXT;
        EditText zamanRele_2_EXT;
        EditText zamanRele_1_EXT;

        Button ersalTime_BTN;
        Button shamsiTarikh_BTN;
        Button taghirZabab_BTN;
        Button zamanRele_1_BTN;
        Button zamanRele_2_BTN;
        Button virsion_BTN;


        ImageButton releh1ON_BTN;
        ImageButton releh1off_BTN;
        ImageButton releh2ON_BTN;
        ImageButton releh2off_BTN;

        ToggleButton faalPass_TGB;
        ToggleButton pishnamayesh_TGB;


        banerMoreSetting_TXT = (TextView) findViewById(R.id.banerMoreSetting_TXT);
        zamanVaTarikh_TXT = (TextView) findViewById(R.id.zamanVaTarikh_TXT);
        zamanReleha_TXT = (TextView) findViewById(R.id.zamanReleha_TXT);
        gozareshReleha_TXT = (TextView) findViewById(R.id.gozareshReleha_TXT);
        gozareshRele2_TXT = (TextView) findViewById(R.id.gozareshRele2_TXT);
        gozareshRele1_TXT = (TextView) findViewById(R.id.gozareshRele1_TXT);
        tanzimatBarname_TXT = (TextView) findViewById(R.id.tanzimatBarname_TXT);
        faalPass_TXT = (TextView) findViewById(R.id.faalPass_TXT);
        pishnamayeshSMS_TXT = (TextView) findViewById(R.id.pishnamayeshSMS_TXT);
        saniyeh1_TXT = (TextView) findViewById(R.id.saniyeh1_TXT);
        saniyeh2_TXT = (TextView) findViewById(R.id.saniyeh2_TXT);
        khamoshRele2_TXT = (TextView) findViewById(R.id.khamoshRele2_TXT);
        khamoshRele1_TXT = (TextView) findViewById(R.id.khamoshRele1_TXT);
        roshanRele2_TXT = (TextView) findViewById(R.id.roshanRele2_TXT);
        roshanRele1_TXT = (TextView) findViewById(R.id.roshanRele1_TXT);
        resetBarname_TXT = (TextView) findViewById(R.id.resetBarname_TXT);
        zabanVaTaghvim_TXT = (TextView) findViewById(R.id.zabanVaTaghvim_TXT);
        zamanRele_1_EXT = (EditText) findViewById(R.id.zamanRele_1_EXT);
        zamanRele_2_EXT = (EditText) findViewById(R.id.zamanRele_2_EXT);

        ersalTime_BTN = (Button) findViewById(R.id.ersalTime_BTN);
        shamsiTarikh_BTN = (Button) findViewById(R.id.shamsiTarikh_BTN);
        taghirZabab_BTN = (Button) findViewById(R.id.taghirZabab_BTN);
        zamanRele_1_BTN = (Button) findViewById(R.id.ZamanRele_1_BTN);
        zamanRele_2_BTN = (Button) findViewById(R.id.ZamanRele_2_BTN);
        virsion_BTN = (Button) findViewById(R.id.virsion_BTN);
        DateSet_BTN = (Button) findViewById(R.id.DateSet_BTN);
        TimeSet_BTN = (Button) findViewById(R.id.TimeSet_BTN);

        releh2off_BTN = (ImageButton) findViewById(R.id.releh2off_BTN);
        releh2ON_BTN = (ImageButton) findViewById(R.id.releh2ON_BTN);
        releh1off_BTN = (ImageButton) findViewById(R.id.releh1off_BTN);
        releh1ON_BTN = (ImageButton) findViewById(R.id.releh1ON_BTN);

        faalPass_TGB = (ToggleButton) findViewById(R.id.faalPass_TGB);
        pishnamayesh_TGB = (ToggleButton) findViewById(R.id.pishnamayesh_TGB);

        // Loads the font from the app's assets once and applies it to each label, button and
        // field. createFromAsset throws if the asset cannot be read, so the screen cannot open
        // without the font.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        banerMoreSetting_TXT.setTypeface(yekan);
        zamanVaTarikh_TXT.setTypeface(yekan);
        ersalTime_BTN.setTypeface(yekan);
        shamsiTarikh_BTN.setTypeface(yekan);
        taghirZabab_BTN.setTypeface(yekan);
        zamanReleha_TXT.setTypeface(yekan);
        zamanRele_1_EXT.setTypeface(yekan);
        zamanRele_2_EXT.setTypeface(yekan);
        zamanRele_1_BTN.setTypeface(yekan);
        zamanRele_2_BTN.setTypeface(yekan);
        gozareshReleha_TXT.setTypeface(yekan);
        gozareshRele2_TXT.setTypeface(yekan);
        gozareshRele1_TXT.setTypeface(yekan);
        tanzimatBarname_TXT.setTypeface(yekan);
        faalPass_TXT.setTypeface(yekan);
        faalPass_TGB.setTypeface(yekan);
        pishnamayeshSMS_TXT.setTypeface(yekan);
        pishnamayesh_TGB.setTypeface(yekan);
        saniyeh1_TXT.setTypeface(yekan);
        saniyeh2_TXT.setTypeface(yekan);
        khamoshRele2_TXT.setTypeface(yekan);
        khamoshRele1_TXT.setTypeface(yekan);
        roshanRele2_TXT.setTypeface(yekan);
        roshanRele1_TXT.setTypeface(yekan);
        virsion_BTN.setTypeface(yekan);
        DateSet_BTN.setTypeface(yekan);
        TimeSet_BTN.setTypeface(yekan);
        resetBarname_TXT.setTypeface(yekan);
        zabanVaTaghvim_TXT.setTypeface(yekan);

        // Missing keys fall back to empty strings, which the send paths treat as not configured;
        // the saved relay times refill their fields.
        etxtPhoneNumber = sharedpreferences.getString("phone1", "");
        etxtPassword = sharedpreferences.getString("Password1", "");
        zamanRele_1_EXT.setText(sharedpreferences.getString("zamanRele1_1", ""));
        zamanRele_2_EXT.setText(sharedpreferences.getString("zamanRele1_2", ""));
        // When the keys are absent, preview defaults to off and the password option to on. The
        // toggles are set from the same keys, so they start in step with the stored state and with
        // Pishnamaiesh_SMS.
        Pishnamaiesh_SMS = sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false);

        pishnamayesh_TGB.setChecked(sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false));
        faalPass_TGB.setChecked(sharedpreferences.getBoolean("faalPass1", true));


        roshanRele2_TXT.setFocusableInTouchMode(true);

        // On API 23 and up only one permission request may be pending, so a missing CALL_PHONE is
        // asked together with SEND_SMS (code 100), and SEND_SMS alone otherwise (code 200).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS}, 100);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 200);
        }


        // Opens a Persian-calendar date picker that starts on today's Persian date. The chosen
        // date is only shown on this button and kept in the fields. Nothing is sent until the
        // send-time button is pressed.
        DateSet_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                PersianCalendar now = new PersianCalendar();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                yeare = Integer.toString(year);
                                // The picker's month is zero-based, so one is added: monthOfYear 2
                                // becomes "3", then "03" below. Month and day need no "0" case
                                // because both start at 1, and values of 10 and up already have
                                // two digits.
                                monthOfYearm = Integer.toString(monthOfYear + 1);
                                dayOfMonthm = Integer.toString(dayOfMonth);

                                // zero-pad single-digit month and day
                                if (monthOfYearm.equals("1")) {
                                    monthOfYearm = "01";
                                } else if (monthOfYearm.equals("2")) {
                                    monthOfYearm = "02";
                                } else if (monthOfYearm.equals("3")) {
                                    monthOfYearm = "03";
                                } else if (monthOfYearm.equals("4")) {
                                    monthOfYearm = "04";
                                } else if (monthOfYearm.equals("5")) {
                                    monthOfYearm = "05";
                                } else if (monthOfYearm.equals("6")) {
                                    monthOfYearm = "06";
                                } else if (monthOfYearm.equals("7")) {
                                    monthOfYearm = "07";
                                } else if (monthOfYearm.equals("8")) {
                                    monthOfYearm = "08";
                                } else if (monthOfYearm.equals("9")) {
                                    monthOfYearm = "09";
                                }

                                if (dayOfMonthm.equals("1")) {
                                    dayOfMonthm = "01";
                                } else if (dayOfMonthm.equals("2")) {
                                    dayOfMonthm = "02";
                                } else if (dayOfMonthm.equals("3")) {
                                    dayOfMonthm = "03";
                                } else if (dayOfMonthm.equals("4")) {
                                    dayOfMonthm = "04";
                                } else if (dayOfMonthm.equals("5")) {
                                    dayOfMonthm = "05";
                                } else if (dayOfMonthm.equals("6")) {
                                    dayOfMonthm = "06";
                                } else if (dayOfMonthm.equals("7")) {
                                    dayOfMonthm = "07";
                                } else if (dayOfMonthm.equals("8")) {
                                    dayOfMonthm = "08";
                                } else if (dayOfMonthm.equals("9")) {
                                    dayOfMonthm = "09";
                                }

                                // Shows the date as year/month/day. For example, month "03" and
                                // day "05" give year/03/05. This replaces the button's starting
                                // label, and the send-time check relies on that.
                                DateSet_BTN.setText(yeare + "/" + monthOfYearm + "/" + dayOfMonthm);


                            }


                        }, now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());

                datePickerDialog.setThemeDark(false);


                // The "tpd" tag is the same one the time picker uses.
                datePickerDialog.show(getFragmentManager(), "tpd");


            }

        });








        // Opens a time picker seeded from a PersianCalendar's hour and minute with the 24-hour
        // flag set to false. It then overrides the start time with the device Calendar's current
        // hour and minute. The picked result goes to onTimeSet.
        TimeSet_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                PersianCalendar now = new PersianCalendar();
                TimePickerDialog ttpd = TimePickerDialog.newInstance(
                        MoresettingActivity.this,

                        now.get(PersianCalendar.HOUR_OF_DAY),
                        now.get(PersianCalendar.MINUTE),
                        false
                );


                ttpd.show(getFragmentManager(), "tpd");
                ttpd.setTitle("تنظیم ساعت");

                // Calendar.getInstance reads the system clock in the default time zone, so the
                // picker opens at the current device time.
                Calendar cal = Calendar.getInstance();
                ttpd.setStartTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));


            }
        });


        // Each of the four relay buttons sends a fixed command text through sendSMSMessage, which
        // adds the password and handles the checks, preview and errors.
        releh1ON_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                sendSMSMessage("RP1ON");

            }

        });
        releh1off_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                sendSMSMessage("RP1OFF");

            }

        });
        releh2ON_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                sendSMSMessage("RP2ON");
            }

        });
        releh2off_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                sendSMSMessage("RP2OFF");

            }

        });

        // Sends the "SV" command through the same shared path.
        virsion_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                sendSMSMessage("SV");

            }

        });


        // Sends the picked date and time as one command. The checks run in the order number,
        // password, time, date, so only the first missing item is reported. Time and date count as
        // unset while their buttons still show the fixed labels compared here.
        ersalTime_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (etxtPhoneNumber.equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if ((etxtPassword.equals(""))) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if ((TimeSet_BTN.getText().toString().equals("تنظیم زمان"))) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً زمان را تنظیم کنید!", Toast.LENGTH_SHORT).show();
                } else if ((DateSet_BTN.getText().toString().equals("تنظیم تاریخ"))) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً تاریخ را تنظیم کنید!", Toast.LENGTH_SHORT).show();
                } else {
                    // Joins year, month, day, hour and minute after "TS" with no separators. With
                    // month "03", day "05", hour "07" and minute "05", the text is "TS", then the
                    // year, then "03050705", and sendSMSMessage puts the password in front.
                    // Padding keeps each part after the year exactly two digits.
                    sendSMSMessage("TS" + yeare + monthOfYearm + dayOfMonthm + hor + mini);
                }
            }

        });

        // Sends "CD" through the shared path, with the same checks and preview.
        shamsiTarikh_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                sendSMSMessage("CD");

            }

        });

        // Saves the preview choice with commit, which writes synchronously, and updates the
        // in-memory flag, so the next send follows it without rereading preferences.
        pishnamayesh_TGB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                SharedPreferences.Editor editor = sharedpreferences.edit();

                if (pishnamayesh_TGB.isChecked()) {

                    editor.putBoolean("Pishnamaiesh_1_SMS", true);
                    editor.commit();

                    Pishnamaiesh_SMS = true;

                } else {
                    editor.putBoolean("Pishnamaiesh_1_SMS", false);
                    editor.commit();

                    Pishnamaiesh_SMS = false;

                }
            }

        });

        // Stores the toggle's state under "faalPass1" with commit. The same key sets the toggle
        // when the screen opens.
        faalPass_TGB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                SharedPreferences.Editor editor = sharedpreferences.edit();

                if (faalPass_TGB.isChecked()) {

                    editor.putBoolean("faalPass1", true);
                    editor.commit();

                } else {
                    editor.putBoolean("faalPass1", false);
                    editor.commit();


                }
            }

        });

        // Sends the first relay's time. After the number and password checks, an empty field stops
        // the send with a toast.
        zamanRele_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (etxtPhoneNumber.equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if ((etxtPassword.equals(""))) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (zamanRele_1_EXT.getText().toString().equals(""))
                    Toast.makeText(getApplicationContext(), "زمان رله اول را وارد نمایید!", Toast.LENGTH_SHORT).show();
                 else {


                    // The message is the password, then "R1T", then the field text as typed, with
                    // no trimming or number check. Password "pw" and text "5" give "pwR1T5".
                    message = etxtPassword + "R1T" + zamanRele_1_EXT.getText().toString();
                    // With preview on, nothing is saved or sent until the positive button is
                    // pressed. The negative button does nothing, so the dialog just closes.
                    if (Pishnamaiesh_SMS) {
                        new AlertDialog.Builder(MoresettingActivity.this)
                                .setTitle("Are you sure you want to send SMS?")
                                .setMessage("Send Message : " + message +
                                        "\nTo : " + etxtPhoneNumber)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {

                                            // The field text is committed before sending, so it
                                            // stays saved even if sendTextMessage then throws.
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString("zamanRele1_1", zamanRele_1_EXT.getText().toString());
                                            editor.commit();


                                            SmsManager smsManager = SmsManager.getDefault();
                                            smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                                            Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();


                                        } catch (Exception e) {

                                            // Any exception, such as a missing SEND_SMS
                                            // permission, shows a toast and opens this app's
                                            // system details page, where the user can grant
                                            // permissions.
                                            Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                            e.printStackTrace();
                                            Intent i = new Intent();
                                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", MoresettingActivity.this.getPackageName(), null);
                                            i.setData(uri);

                                            startActivityForResult(i, 100);

                                        }

                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        // Same save-then-send steps, with no dialog.
                        try {

                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("zamanRele1_1", zamanRele_1_EXT.getText().toString());
                            editor.commit();

                            SmsManager smsManager = SmsManager.getDefault();
                            smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                            Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();


                        } catch (Exception e) {

                            Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", MoresettingActivity.this.getPackageName(), null);
                            i.setData(uri);

                            startActivityForResult(i, 100);

                        }
                    }
                }
            }

        });

        // Second relay's time. It works like the first, but with "R2T", its own field and the
        // "zamanRele1_2" key.
        zamanRele_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (etxtPhoneNumber.equals("")) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else if ((etxtPassword.equals(""))) {
                    Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }else if (zamanRele_2_EXT.getText().toString().equals(""))
                    Toast.makeText(getApplicationContext(), "زمان رله دوم را وارد نمایید!", Toast.LENGTH_SHORT).show();
                 else {


                    message = etxtPassword + "R2T" + zamanRele_2_EXT.getText().toString();
                    if (Pishnamaiesh_SMS) {
                        new AlertDialog.Builder(MoresettingActivity.this)
                                .setTitle("Are you sure you want to send SMS?")
                                .setMessage("Send Message : " + message +
                                        "\nTo : " + etxtPhoneNumber)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString("zamanRele1_2", zamanRele_2_EXT.getText().toString());
                                            editor.commit();
                                            SmsManager smsManager = SmsManager.getDefault();
                                            smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                                            Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();

                                        } catch (Exception e) {
                                            Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                            e.printStackTrace();
                                            Intent i = new Intent();
                                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", MoresettingActivity.this.getPackageName(), null);
                                            i.setData(uri);

                                            startActivityForResult(i, 100);

                                        }

                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        try {
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("zamanRele1_2", zamanRele_2_EXT.getText().toString());
                            editor.commit();
                            SmsManager smsManager = SmsManager.getDefault();
                            smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                            Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", MoresettingActivity.this.getPackageName(), null);
                            i.setData(uri);

                            startActivityForResult(i, 100);

                        }


                    }
                }
            }

        });
        taghirZabab_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                sendSMSMessage("CL");
            }

        });


    }

    /**
     * Shared send path for fixed commands. It checks the number, then the password, builds the
     * message, and either shows the preview dialog or sends at once. Unlike the relay-time
     * handlers, it saves nothing to preferences.
     */
    public void sendSMSMessage(String text) {

        if (etxtPhoneNumber.equals("")) {
            Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
        } else if ((etxtPassword.equals(""))) {
            Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
        } else {

            // device commands are prefixed with the device password
            message = etxtPassword + text;
            if (Pishnamaiesh_SMS) {
                new AlertDialog.Builder(MoresettingActivity.this)
                        .setTitle("Are you sure you want to send SMS?")
                        .setMessage("Send Message : " + message +
                                "\nTo : " + etxtPhoneNumber)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Runs only on the positive button and reads message at click time.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    SmsManager smsManager = SmsManager.getDefault();
                                    // The two null arguments mean no sent or delivery intents are
                                    // passed. Reaching the toast only means SmsManager accepted
                                    // the message, not that it was delivered.
                                    smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                                    Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();

                                } catch (Exception e) {
                                    // Failure handling matches the relay-time handlers: a toast,
                                    // then the app details settings page, opened with request code
                                    // 100.
                                    Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                    Intent i = new Intent();
                                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", MoresettingActivity.this.getPackageName(), null);
                                    i.setData(uri);

                                    startActivityForResult(i, 100);
                                }

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // The negative button only dismisses the dialog; nothing is sent.
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                try {
                    SmsManager smsManager = SmsManager.getDefault();
                    // Without preview, the send happens right away, on the button's click.
                    smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                    Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();


                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", MoresettingActivity.this.getPackageName(), null);
                    i.setData(uri);

                    startActivityForResult(i, 100);

                }
            }
        }
    }

    /**
     * Back does not simply return to the screen below. It goes through backButtonHandler, which
     * closes this screen and opens SettingActivity.
     */
    @Override
    public void onBackPressed() {


        backButtonHandler();
    }


    /**
     * A new SettingActivity is started each time, with no intent flags to reuse an existing
     * instance.
     */
    public void backButtonHandler() {
        MoresettingActivity.this.finish();
        Intent intent = new Intent(this, SettingActivity.class);
        this.startActivity(intent);
    }

    /**
     * Receives the picked time from the dialog opened by TimeSet_BTN. hourOfDay arrives as 0 to 23
     * and minute as 0 to 59, so after padding each is two digits: 7 and 5 become "07" and "05",
     * while 14 stays "14".
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {

        hor = Integer.toString(hourOfDay);
        mini = Integer.toString(minute);
        // zero-pad single-digit hour and minute
        if (hor.equals("0"))
            hor = "00";
        else if (hor.equals("1"))
            hor = "01";
        else if (hor.equals("2"))
            hor = "02";
        else if (hor.equals("3"))
            hor = "03";
        else if (hor.equals("4"))
            hor = "04";
        else if (hor.equals("5"))
            hor = "05";
        else if (hor.equals("6"))
            hor = "06";
        else if (hor.equals("7"))
            hor = "07";
        else if (hor.equals("8"))
            hor = "08";
        else if (hor.equals("9"))
            hor = "09";
        // Minute padding uses the same table; 0 becomes "00" because minutes start at zero.
        if (mini.equals("0"))
            mini = "00";
        else if (mini.equals("1"))
            mini = "01";
        else if (mini.equals("2"))
            mini = "02";
        else if (mini.equals("3"))
            mini = "03";
        else if (mini.equals("4"))
            mini = "04";
        else if (mini.equals("5"))
            mini = "05";
        else if (mini.equals("6"))
            mini = "06";
        else if (mini.equals("7"))
            mini = "07";
        else if (mini.equals("8"))
            mini = "08";
        else if (mini.equals("9"))
            mini = "09";
        // Replaces the time button's starting label, which is what lets the send-time check pass.
        TimeSet_BTN.setText(hor + ":" + mini);


    }
}
