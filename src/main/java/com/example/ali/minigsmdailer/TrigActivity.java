/*
 * Screen for setting two relay trigger options and two trigger texts on a device that is
 * controlled by SMS. Each choice is stored in the "MyPrefs" shared preferences, and a command is
 * texted to a stored phone number. onCreate reads the phone number, password, preview flag and
 * saved choices once, paints the edge/level button pairs from them and wires the click handlers.
 * The four selection buttons only change leven1/leven2 and their backgrounds. The three send
 * buttons check that a phone number and password exist, persist the current value, then call
 * sendSMSMessage, which prefixes the password and sends either at once or after a confirmation
 * dialog.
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
import android.widget.TextView;
import android.widget.Toast;

public class TrigActivity extends AppCompatActivity {

    /**
     * Preference file name shared by every read and write here; if phone1, Password1 or
     * Pishnamaiesh_1_SMS are absent from it, they fall back to empty or false below.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    /**
     * When true, sendSMSMessage shows the text and recipient in a confirmation dialog before
     * sending; read once from Pishnamaiesh_1_SMS with default false.
     */
    Boolean Pishnamaiesh_SMS;
    /**
     * etxtPhoneNumber and etxtPassword hold stored strings, not views, and are only assigned in
     * onCreate. message is the last composed SMS body. leven1 and leven2 hold "E" or "L" for relay
     * 1 and relay 2 and always have one of these after onCreate.
     */
    String etxtPhoneNumber, etxtPassword, message , leven1 , leven2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trig);

        // Must run before the preference reads below; MODE_PRIVATE limits the file to this app.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Define all TextViewS
        TextView banerTahrik_TXT = (TextView)findViewById(R.id.banerTahrik_TXT);
        TextView matn_Tahrik1_AC_TXT = (TextView)findViewById(R.id.matn_Tahrik1_AC_TXT);
        TextView matn_Tahrik1_DIS_TXT = (TextView)findViewById(R.id.matn_Tahrik1_DIS_TXT);
        TextView sensetive_TXT = (TextView)findViewById(R.id.sensetive_TXT);
        //Define all EditTesxtS
        final EditText matn_Tahrik1_AC_EXT = (EditText)findViewById(R.id.matn_Tahrik1_AC_EXT);
        final EditText matn_Tahrik1_DIS_EXT = (EditText)findViewById(R.id.matn_Tahrik1_DIS_EXT);
        //Define all BUTTONS
        Button matn_Tahrik1_AC_BTN = (Button)findViewById(R.id.matn_Tahrik1_AC_BTN);
        Button matn_Tahrik1_DIS_BTN = (Button)findViewById(R.id.matn_Tahrik1_DIS_BTN);
        final Button releh2Edge_BTN = (Button)findViewById(R.id.releh2Edge_BTN);
        final Button releh1Lvel_BTN = (Button)findViewById(R.id.releh1Lvel_BTN);
        final Button releh2Leven_BTN = (Button)findViewById(R.id.releh2Leven_BTN);
        final Button releh1Edge_BTN = (Button)findViewById(R.id.releh1Edge_BTN);
        final Button zazirehVaErsalSensetive_BTN = (Button)findViewById(R.id.zazirehVaErsalSensetive_BTN);
        //Define all TextViewS
        TextView EdgeRele1_TXT = (TextView)findViewById(R.id.EdgeRele1_TXT);
        TextView levelRele1_TXT = (TextView)findViewById(R.id.levelRele1_TXT);
        TextView Rele1_TXT = (TextView)findViewById(R.id.Rele1_TXT);
        TextView Rele2_TXT = (TextView)findViewById(R.id.Rele2_TXT);
        TextView EdgeRele2_TXT = (TextView)findViewById(R.id.EdgeRele2_TXT);
        TextView levelRele2_TXT = (TextView)findViewById(R.id.levelRele2_TXT);
        //Change Font to BYekan
        Typeface yekan = Typeface.createFromAsset(getAssets(),"BYekan+.ttf");
        banerTahrik_TXT.setTypeface(yekan);matn_Tahrik1_AC_TXT.setTypeface(yekan);matn_Tahrik1_DIS_TXT.setTypeface(yekan);sensetive_TXT.setTypeface(yekan);
        matn_Tahrik1_AC_EXT.setTypeface(yekan);matn_Tahrik1_DIS_EXT.setTypeface(yekan);
        matn_Tahrik1_AC_BTN.setTypeface(yekan);matn_Tahrik1_DIS_BTN.setTypeface(yekan);EdgeRele1_TXT.setTypeface(yekan);
        levelRele1_TXT.setTypeface(yekan);Rele1_TXT.setTypeface(yekan);
        Rele2_TXT.setTypeface(yekan);EdgeRele2_TXT.setTypeface(yekan);levelRele2_TXT.setTypeface(yekan);
        zazirehVaErsalSensetive_BTN.setTypeface(yekan);

        matn_Tahrik1_DIS_TXT.setFocusableInTouchMode(true);//to dont select edit test as deafult

        //Get Values from SharedPreferances
        etxtPhoneNumber = sharedpreferences.getString("phone1","");//تلفن اول
        etxtPassword = sharedpreferences.getString("Password1","");//پسورد اول
        Pishnamaiesh_SMS = sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false);

        // Restores the last sent trigger texts; a text is only saved when its send button passes
        // the checks, so edits that were never sent are not kept.
        matn_Tahrik1_AC_EXT.setText(sharedpreferences.getString("Tahrik1_AC_EXT",""));//تحریک 1 متن روشن
        matn_Tahrik1_DIS_EXT.setText(sharedpreferences.getString("Tahrik1_DIS_EXT",""));//تحریک 1 متن خاموش

        // sens1 true means level; a missing key defaults to false, so a fresh install starts on
        // edge for relay 1 (leven1 "E"). The buttenon2 background marks the chosen button of each
        // pair.
        if(sharedpreferences.getBoolean("sens1", false))//حساسیت رله 1
        {
            releh1Edge_BTN.setBackgroundResource(R.drawable.buttenoff2);
            releh1Lvel_BTN.setBackgroundResource(R.drawable.buttenon2);
            leven1 = "L";
        } else{
            releh1Edge_BTN.setBackgroundResource(R.drawable.buttenon2);
            releh1Lvel_BTN.setBackgroundResource(R.drawable.buttenoff2);
            leven1 = "E";
        }
        // Same mapping for relay 2: sens2 true selects level and sets leven2 "L", otherwise edge
        // and "E".
        if(sharedpreferences.getBoolean("sens2", false))//حساسیت رله 2
        {
            releh2Leven_BTN.setBackgroundResource(R.drawable.buttenon2);
            releh2Edge_BTN.setBackgroundResource(R.drawable.buttenoff2);
            leven2 = "L";
        } else{
            releh2Leven_BTN.setBackgroundResource(R.drawable.buttenoff2);
            releh2Edge_BTN.setBackgroundResource(R.drawable.buttenon2);
            leven2 = "E";
        }

        //// check permission SMS/PHONE STATE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request does not block. Sending can be attempted before the user answers, and
            // the catch in sendSMSMessage covers a denial. Only one request may be pending, so
            // READ_PHONE_STATE is asked with SEND_SMS, or alone once SEND_SMS is granted.
            if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE}, 200);
            } else if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 300);
            }
        }

        //CLICK = Zazireh va Ersal Sensitive
        zazirehVaErsalSensetive_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is checked before the password; only when both are non-empty
                // are sens1/sens2 written and the command sent, so a refused click leaves the
                // stored sensitivity unchanged.
                if (etxtPhoneNumber.equals(""))
                    Toast.makeText(TrigActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else if (etxtPassword.equals(""))
                    Toast.makeText(TrigActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else {
                    SharedPreferences.Editor editir;
                    // Stores the pending choice so the next onCreate restores the same highlight;
                    // commit writes synchronously before the SMS is attempted.
                    if (leven1 == "L") {
                        editir = sharedpreferences.edit();//تحریک 1 حساسیت
                        editir.putBoolean("sens1", true);
                        editir.commit();
                    } else {
                        editir = sharedpreferences.edit();//تحریک 1 حساسیت
                        editir.putBoolean("sens1", false);
                        editir.commit();
                    }
                    if (leven2 == "L") {
                        editir = sharedpreferences.edit();//تحریک 2 حساسیت
                        editir.putBoolean("sens2", true);
                        editir.commit();
                    } else {
                        editir = sharedpreferences.edit();//تحریک 2 حساسیت
                        editir.putBoolean("sens2", false);
                        editir.commit();
                    }
                    // Builds the sensitivity command, e.g. relay 1 level and relay 2 edge give
                    // "T1LT2E", which with password "1234" goes out as "1234T1LT2E".
                    sendSMSMessage("T1" + leven1 + "T2" + leven2);
                }
            }
        });
        //CLICK = releh1Edge_BTN
        releh1Edge_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection handlers only move the highlight and set leven1/leven2; nothing is
                // saved or sent until the sensitivity send button is pressed, so leaving the
                // screen discards the choice.
                releh1Edge_BTN.setBackgroundResource(R.drawable.buttenon2);
                releh1Lvel_BTN.setBackgroundResource(R.drawable.buttenoff2);
                leven1 = "E";
            }});
        //CLICK = releh1Lvel_BTN
        releh1Lvel_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releh1Edge_BTN.setBackgroundResource(R.drawable.buttenoff2);
                releh1Lvel_BTN.setBackgroundResource(R.drawable.buttenon2);
                leven1 = "L";
            }});
        //CLICK = releh2Leven_BTN
        releh2Leven_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releh2Leven_BTN.setBackgroundResource(R.drawable.buttenon2);
                releh2Edge_BTN.setBackgroundResource(R.drawable.buttenoff2);
                leven2 = "L";
            }});
        //CLICK = releh2Edge_BTN
        releh2Edge_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releh2Leven_BTN.setBackgroundResource(R.drawable.buttenoff2);
                releh2Edge_BTN.setBackgroundResource(R.drawable.buttenon2);
                leven2 = "E";
            }});

        //CLICK = matn_Tahrik1_DIS_BTN
        matn_Tahrik1_DIS_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etxtPhoneNumber.equals(""))
                    Toast.makeText(TrigActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else if (etxtPassword.equals(""))
                    Toast.makeText(TrigActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else {
                    // Saves the text before sending; the prefix is "T2T", so text "OFF" with
                    // password "1234" is sent as "1234T2TOFF". The text is not checked, so an
                    // empty field still sends "1234T2T".
                    SharedPreferences.Editor editir = sharedpreferences.edit();//تحریک 1 متن خاموش
                    editir.putString("Tahrik1_DIS_EXT", matn_Tahrik1_DIS_EXT.getText().toString());
                    editir.commit();
                    sendSMSMessage("T2T" + matn_Tahrik1_DIS_EXT.getText().toString());
                }
            }});
        //CLICK = matn_Tahrik1_AC_BTN
        matn_Tahrik1_AC_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etxtPhoneNumber.equals(""))
                    Toast.makeText(TrigActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else if (etxtPassword.equals(""))
                    Toast.makeText(TrigActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                else {
                    // Same flow under key Tahrik1_AC_EXT with prefix "T1T": text "ON" with
                    // password "1234" becomes "1234T1TON".
                    SharedPreferences.Editor editir = sharedpreferences.edit();
                    editir.putString("Tahrik1_AC_EXT", matn_Tahrik1_AC_EXT.getText().toString());
                    editir.commit();
                    sendSMSMessage("T1T" + matn_Tahrik1_AC_EXT.getText().toString());
                }
            }});

    }

    //send sms function
    public void sendSMSMessage(String txt) {
        // message is kept in a field so the dialog's positive-button callback, which runs later,
        // can read it; the body is the stored password directly followed by the command, with no
        // separator.
        message = etxtPassword +txt;
        if (Pishnamaiesh_SMS)
        {
            // The dialog does not block: sendSMSMessage returns at once, and the SMS is sent only
            // if the user presses yes; the no button just closes it.
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : "+message+"\nTo : "+etxtPhoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // Null sent and delivery intents mean no delivery report is
                                // requested, so the toast after this call only confirms the call
                                // returned without throwing.
                                smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                                        Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Any exception, such as a SecurityException when SEND_SMS is not
                                // granted, shows a toast asking the user to check the app's
                                // permissions and opens this app's system settings page so access
                                // can be granted; request code 100.
                                Toast.makeText(getApplicationContext(),
                                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                                        Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 100);
                            }
                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }})
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }else {
            // Without preview the same send and failure handling run immediately, so a change to
            // one branch must be copied to the other.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                // SmsManager.getDefault uses the default subscription; the recipient is the number
                // read in onCreate, so a number changed in the preferences while this screen is
                // open is not used until the activity is created again.
                smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                        Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }
        }
    }
}
