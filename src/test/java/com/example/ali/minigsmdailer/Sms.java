package com.example.ali.minigsmdailer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/** What the tests share: the "MyPrefs" file, clicks, and the SMS that Robolectric's SmsManager took. */
final class Sms {

    static final String PHONE = "09120000000";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    static void savePhoneAndPassword(String phone, String password) {
        prefs().edit().putString("phone1", phone).putString("Password1", password).commit();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a dialog's button; the dialog hands the press to its listener through the looper. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clear() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /** The text of the last SMS, checked to have gone to the saved number; null if none was sent. */
    static String last() {
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        if (sent == null) {
            return null;
        }
        assertEquals(PHONE, sent.getDestinationAddress());
        return sent.getText();
    }
}
