package com.example.ali.minigsmdailer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

/** What the tests share: the "MyPrefs" file, clicks, view look-ups and the SMS that Robolectric's SmsManager took. */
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

    /** The views of a type under root, in layout order; a match is not searched inside. */
    static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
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
