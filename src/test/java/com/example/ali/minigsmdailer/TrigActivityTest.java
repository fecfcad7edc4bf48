/*
 * Robolectric tests of TrigActivity. Each test checks the SMS a button sends using the password
 * "1234" saved in setUp, and that the value is stored and shown again when a fresh activity opens.
 * Trigger texts go out as the password, then "T1T" or "T2T", then the text. Sensitivity goes out
 * as the password, then "T1" and "T2", each followed by E or L.
 */
package com.example.ali.minigsmdailer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrigActivityTest {

    @Before
    public void setUp() {
        Sms.clear();
        Sms.savePhoneAndPassword(Sms.PHONE, "1234");
    }

    private static TrigActivity open() {
        return Robolectric.buildActivity(TrigActivity.class).setup().get();
    }

    @Test
    public void missingPermissionsAreAskedInOneRequest() {
        // A second request made while the first is pending is refused without being shown.
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE},
                shadowOf(open()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void onTextIsSentKeptAndRefilled() {
        TrigActivity activity = open();
        ((EditText) activity.findViewById(R.id.matn_Tahrik1_AC_EXT)).setText("door open");
        Sms.click(activity, R.id.matn_Tahrik1_AC_BTN);
        assertEquals("1234T1Tdoor open", Sms.last());
        // A second open() must show the stored text, so the value is saved as well as sent.
        assertEquals("door open", ((EditText) open().findViewById(R.id.matn_Tahrik1_AC_EXT)).getText().toString());
    }

    @Test
    public void offTextIsSentKeptAndRefilled() {
        TrigActivity activity = open();
        ((EditText) activity.findViewById(R.id.matn_Tahrik1_DIS_EXT)).setText("door closed");
        Sms.click(activity, R.id.matn_Tahrik1_DIS_BTN);
        assertEquals("1234T2Tdoor closed", Sms.last());
        assertEquals("door closed", ((EditText) open().findViewById(R.id.matn_Tahrik1_DIS_EXT)).getText().toString());
    }

    @Test
    public void sensitivityIsSentKeptAndShownAgain() {
        TrigActivity activity = open();
        // With no "sens1" or "sens2" stored, both relays default to E, which gives "1234T1ET2E".
        Sms.click(activity, R.id.zazirehVaErsalSensetive_BTN);
        assertEquals("1234T1ET2E", Sms.last());

        // Within each pair the last click wins: relay 1 becomes L, and relay 2 goes to L and back
        // to E, so the send gives "T1LT2E". This is stored as sens1 true and sens2 false.
        Sms.click(activity, R.id.releh1Lvel_BTN);
        Sms.click(activity, R.id.releh2Leven_BTN);
        Sms.click(activity, R.id.releh2Edge_BTN);
        Sms.click(activity, R.id.zazirehVaErsalSensetive_BTN);
        assertEquals("1234T1LT2E", Sms.last());
        assertTrue(Sms.prefs().getBoolean("sens1", false));
        assertFalse(Sms.prefs().getBoolean("sens2", true));

        TrigActivity again = open();
        // On reopening, the selected button of each pair shows buttenon2 and the other shows
        // buttenoff2.
        assertEquals(R.drawable.buttenon2, background(again, R.id.releh1Lvel_BTN));
        assertEquals(R.drawable.buttenoff2, background(again, R.id.releh1Edge_BTN));
        assertEquals(R.drawable.buttenon2, background(again, R.id.releh2Edge_BTN));
        assertEquals(R.drawable.buttenoff2, background(again, R.id.releh2Leven_BTN));
        Sms.click(again, R.id.zazirehVaErsalSensetive_BTN);
        assertEquals("1234T1LT2E", Sms.last());
    }

    private static int background(TrigActivity activity, int id) {
        // getCreatedFromResId gives the drawable resource the background was loaded from.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void missingNumberOrPasswordSendsNothing() {
        Sms.savePhoneAndPassword("", "1234");
        Sms.click(open(), R.id.zazirehVaErsalSensetive_BTN);
        assertEquals("لطفاً شماره سیم کارت را وارد نمایید!", ShadowToast.getTextOfLatestToast());
        // The missing-number check runs before anything is stored, so "sens1" stays absent.
        assertFalse(Sms.prefs().contains("sens1"));
        Sms.savePhoneAndPassword(Sms.PHONE, "");
        Sms.click(open(), R.id.matn_Tahrik1_AC_BTN);
        assertEquals("لطفاً کلمه عبور دستگاه را وارد نمایید!", ShadowToast.getTextOfLatestToast());
        // Neither the sensitivity send nor the trigger-text send reached the SMS manager.
        assertNull(Sms.last());
    }
}
