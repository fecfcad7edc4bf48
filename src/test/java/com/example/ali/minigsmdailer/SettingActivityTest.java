/*
 * Starts the app from its launcher entry and checks that the number and password saved on
 * SettingActivity are the ones the other screens use. After saving, the version button and the
 * sensitivity button each send a text prefixed "1234" to Sms.PHONE. StartApp.start builds each
 * screen from the intent that SettingActivity actually started. A final relaunch checks that the
 * fields are refilled from MyPrefs.
 */
package com.example.ali.minigsmdailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // No number or password is stored here; the test types them into the fields and saves them
        // through the UI.
        Sms.clear();
    }

    @Test
    public void savedNumberAndPasswordReachTheOtherScreens() throws Exception {
        Activity setting = StartApp.launch();
        assertTrue(setting instanceof SettingActivity);
        ((EditText) setting.findViewById(R.id.phone1_EXT)).setText(Sms.PHONE);
        ((EditText) setting.findViewById(R.id.Password1_EXT)).setText("1234");
        Sms.click(setting, R.id.zakhireh_BTN);
        assertEquals(Sms.PHONE, Sms.prefs().getString("phone1", null));
        assertEquals("1234", Sms.prefs().getString("Password1", null));

        Sms.click(setting, R.id.moresetting_BTN);
        Activity more = StartApp.start(shadowOf(setting).getNextStartedActivity());
        assertTrue(more instanceof MoresettingActivity);
        Sms.click(more, R.id.virsion_BTN);
        assertEquals("1234SV", Sms.last());

        Sms.click(setting, R.id.trig_BTN);
        Activity trig = StartApp.start(shadowOf(setting).getNextStartedActivity());
        assertTrue(trig instanceof TrigActivity);
        Sms.click(trig, R.id.zazirehVaErsalSensetive_BTN);
        assertEquals("1234T1ET2E", Sms.last());

        Activity again = StartApp.launch();
        assertEquals(Sms.PHONE, ((EditText) again.findViewById(R.id.phone1_EXT)).getText().toString());
        assertEquals("1234", ((EditText) again.findViewById(R.id.Password1_EXT)).getText().toString());
    }
}
