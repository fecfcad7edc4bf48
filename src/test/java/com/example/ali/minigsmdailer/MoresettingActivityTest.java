/*
 * Robolectric tests of MoresettingActivity that check the exact SMS each control sends and what it
 * keeps in MyPrefs. setUp saves Sms.PHONE and the password "1234", so every expected text starts
 * with 1234. Sms.last returns the last text and also asserts it went to Sms.PHONE. Each test
 * builds a fresh activity with open(); opening a second one after changes shows which values are
 * read back on start. Sms.click and Sms.press idle the main looper after clicking, so posted
 * dialog listeners have run before the asserts.
 */
package com.example.ali.minigsmdailer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoresettingActivityTest {

    @Before
    public void setUp() {
        // Clearing first makes last() return null until this test sends something, which the
        // assertNull checks rely on.
        Sms.clear();
        // "1234" is the password prefix of every expected text below.
        Sms.savePhoneAndPassword(Sms.PHONE, "1234");
    }

    private static MoresettingActivity open() {
        // setup() drives the activity through create, start and resume, so its start-up reads and
        // permission request are done on return.
        return Robolectric.buildActivity(MoresettingActivity.class).setup().get();
    }

    @Test
    public void missingPermissionsAreAskedInOneRequest() {
        // A second request made while the first is pending is refused without being shown.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS},
                shadowOf(open()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void fixedCommandsAreSentWithThePassword() {
        MoresettingActivity activity = open();
        // buttons[i] pairs with sent[i]. For example, index 3 clicks releh2off_BTN and expects
        // "1234" + "RP2OFF".
        int[] buttons = {R.id.releh1ON_BTN, R.id.releh1off_BTN, R.id.releh2ON_BTN, R.id.releh2off_BTN,
                R.id.shamsiTarikh_BTN, R.id.taghirZabab_BTN, R.id.virsion_BTN};
        String[] sent = {"1234RP1ON", "1234RP1OFF", "1234RP2ON", "1234RP2OFF", "1234CD", "1234CL", "1234SV"};
        // Each send replaces the last recorded SMS, so asserting after each click checks that
        // button alone.
        for (int i = 0; i < buttons.length; i++) {
            Sms.click(activity, buttons[i]);
            assertEquals(sent[i], Sms.last());
        }
    }

    @Test
    public void relayTimesAreSentKeptAndShownAgain() {
        MoresettingActivity activity = open();
        // With the field still empty, the button only shows a toast and sends nothing.
        Sms.click(activity, R.id.ZamanRele_1_BTN);
        assertEquals("زمان رله اول را وارد نمایید!", ShadowToast.getTextOfLatestToast());
        assertNull(Sms.last());

        ((EditText) activity.findViewById(R.id.zamanRele_1_EXT)).setText("30");
        Sms.click(activity, R.id.ZamanRele_1_BTN);
        assertEquals("1234R1T30", Sms.last());
        ((EditText) activity.findViewById(R.id.zamanRele_2_EXT)).setText("45");
        Sms.click(activity, R.id.ZamanRele_2_BTN);
        assertEquals("1234R2T45", Sms.last());
        // The sent values are kept under "zamanRele1_1" and "zamanRele1_2". The preview test shows
        // that they are stored only when the SMS is actually sent.
        assertEquals("30", Sms.prefs().getString("zamanRele1_1", null));
        assertEquals("45", Sms.prefs().getString("zamanRele1_2", null));

        MoresettingActivity again = open();
        assertEquals("30", ((EditText) again.findViewById(R.id.zamanRele_1_EXT)).getText().toString());
        assertEquals("45", ((EditText) again.findViewById(R.id.zamanRele_2_EXT)).getText().toString());
    }

    @Test
    public void pickedDateAndTimeAreSent() {
        MoresettingActivity activity = open();
        // Sending before a time has been picked gives a toast and no SMS.
        Sms.click(activity, R.id.ersalTime_BTN);
        assertEquals("لطفاً زمان را تنظیم کنید!", ShadowToast.getTextOfLatestToast());
        assertNull(Sms.last());

        Sms.click(activity, R.id.DateSet_BTN);
        // Both pickers are shown under the tag "tpd", so each dialog is fetched right after its
        // own button opens it.
        AlertDialog dateDialog = pickerDialog(activity);
        // The pickers come back in layout order: year, month, day. The month value 2 is the
        // picker's one-based value.
        List<View> pickers = Sms.views(dateDialog.getWindow().getDecorView(), NumberPicker.class);
        ((NumberPicker) pickers.get(0)).setValue(1405);
        ((NumberPicker) pickers.get(1)).setValue(2);
        ((NumberPicker) pickers.get(2)).setValue(7);
        Sms.press(dateDialog, DialogInterface.BUTTON_POSITIVE);

        Sms.click(activity, R.id.TimeSet_BTN);
        AlertDialog timeDialog = pickerDialog(activity);
        TimePicker time = (TimePicker) Sms.views(timeDialog.getWindow().getDecorView(), TimePicker.class).get(0);
        time.setCurrentHour(9);
        time.setCurrentMinute(3);
        Sms.press(timeDialog, DialogInterface.BUTTON_POSITIVE);

        // Both button labels are zero-padded: month 2 shows as 02 and minute 3 as 03.
        assertEquals("1405/02/07", ((Button) activity.findViewById(R.id.DateSet_BTN)).getText().toString());
        assertEquals("09:03", ((Button) activity.findViewById(R.id.TimeSet_BTN)).getText().toString());
        Sms.click(activity, R.id.ersalTime_BTN);
        // The expected text is the password, then "TS", then 1405, 02, 07, 09 and 03, which are
        // the two button labels with their separators removed.
        assertEquals("1234TS140502070903", Sms.last());
    }

    private static AlertDialog pickerDialog(MoresettingActivity activity) {
        // The cast to AlertDialog holds because the picker dialog fragments build their dialog
        // with AlertDialog.Builder.
        return (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("tpd")).getDialog();
    }

    @Test
    public void previewAsksBeforeEverySend() {
        MoresettingActivity activity = open();
        // Toggling stores "Pishnamaiesh_1_SMS" at once, before any send.
        Sms.click(activity, R.id.pishnamayesh_TGB);
        assertTrue(Sms.prefs().getBoolean("Pishnamaiesh_1_SMS", false));

        Sms.click(activity, R.id.releh1ON_BTN);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send Message : 1234RP1ON\nTo : " + Sms.PHONE, shadowOf(dialog).getMessage().toString());
        // Choosing the negative button in the preview cancels the send.
        Sms.press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(Sms.last());

        ((EditText) activity.findViewById(R.id.zamanRele_1_EXT)).setText("30");
        Sms.click(activity, R.id.ZamanRele_1_BTN);
        // Cancelling a relay-time preview also leaves "zamanRele1_1" unset, so the time is stored
        // only together with an actual send.
        Sms.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(Sms.last());
        assertNull(Sms.prefs().getString("zamanRele1_1", null));
        Sms.click(activity, R.id.ZamanRele_1_BTN);
        Sms.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1234R1T30", Sms.last());
        assertEquals("30", Sms.prefs().getString("zamanRele1_1", null));

        MoresettingActivity again = open();
        // The preview setting survives reopening: the toggle starts checked, and sends still wait
        // for confirmation.
        assertTrue(((ToggleButton) again.findViewById(R.id.pishnamayesh_TGB)).isChecked());
        Sms.click(again, R.id.virsion_BTN);
        Sms.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1234SV", Sms.last());
    }

    @Test
    public void passwordActivationIsOnByDefaultAndKept() {
        MoresettingActivity activity = open();
        // With no "faalPass1" key stored, the toggle starts checked. One click stores false, and a
        // reopened activity starts unchecked.
        assertTrue(((ToggleButton) activity.findViewById(R.id.faalPass_TGB)).isChecked());
        Sms.click(activity, R.id.faalPass_TGB);
        assertFalse(Sms.prefs().getBoolean("faalPass1", true));
        assertFalse(((ToggleButton) open().findViewById(R.id.faalPass_TGB)).isChecked());
    }

    @Test
    public void backFinishesAndOpensSettingActivity() {
        MoresettingActivity activity = open();
        activity.onBackPressed();
        // Back finishes this activity and explicitly starts SettingActivity, as the next started
        // intent shows.
        assertTrue(activity.isFinishing());
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingNumberOrPasswordSendsNothing() {
        // An empty number is caught first and shown as a toast.
        Sms.savePhoneAndPassword("", "1234");
        Sms.click(open(), R.id.releh1ON_BTN);
        assertEquals("لطفاً شماره سیم کارت را وارد نمایید!", ShadowToast.getTextOfLatestToast());
        Sms.savePhoneAndPassword(Sms.PHONE, "");
        MoresettingActivity activity = open();
        ((EditText) activity.findViewById(R.id.zamanRele_2_EXT)).setText("45");
        Sms.click(activity, R.id.ZamanRele_2_BTN);
        assertEquals("لطفاً کلمه عبور دستگاه را وارد نمایید!", ShadowToast.getTextOfLatestToast());
        // No time has been picked here, yet the toast is about the password, so the password check
        // runs before the time check.
        Sms.click(activity, R.id.ersalTime_BTN);
        assertEquals("لطفاً کلمه عبور دستگاه را وارد نمایید!", ShadowToast.getTextOfLatestToast());
        // None of the three attempts in this test sent anything.
        assertNull(Sms.last());
    }
}
