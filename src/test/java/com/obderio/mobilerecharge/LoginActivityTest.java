/*
 * Checks the login screen. A good login starts the home screen only after settling, and blank
 * fields and a wrong PIN are refused by toast. Remember-me carries over to the next launch,
 * forgot-PIN goes through the server, and the permission button leads to app settings.
 * typeAndLogin builds a fresh activity, fills both fields and the remember box, clicks login and
 * settles, so each call is a separate launch.
 */
package com.obderio.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends StandInTestBase {

    private LoginActivity typeAndLogin(String mobile, String pin, boolean remember) {
        // setup runs the activity through create, start and resume, so any remembered values are
        // already in the fields before they are overwritten.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_un)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pw)).setText(pin);
        ((CheckBox) login.findViewById(R.id.chkbxremember)).setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        return login;
    }

    @Test
    public void logsInAndShowsAccountOnHomeScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_un)).setText("9000000001");
        ((EditText) login.findViewById(R.id.et_pw)).setText("1234");
        login.findViewById(R.id.btn_login).performClick();
        // Checked before settle: had the login request run synchronously on the UI thread, the
        // home screen would already be started here.
        assertNull("the request ran on the UI thread", shadowOf(login).getNextStartedActivity());
        HomeScreenActivity home = next(login, HomeScreenActivity.class);
        String shown = textOf(home.getWindow().getDecorView());
        // The account name is shown without its space.
        assertTrue(shown, shown.contains("RaviRetail"));
        assertTrue(shown, shown.contains("User"));
        assertTrue(shown, shown.contains("5000.00"));
        // A retailer's grid has 23 items.
        assertEquals(23, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
    }

    @Test
    public void refusesWrongPinAndBlankFields() {
        // A wrong PIN gives a toast and starts no activity.
        LoginActivity login = typeAndLogin("9000000001", "9999", false);
        assertEquals("Sorry!! Incorrect Mobile Number or Password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Blank fields are caught by the mobile number check first, then by the password check.
        typeAndLogin("", "1234", false);
        assertEquals("Mobile Number field is blank.", ShadowToast.getTextOfLatestToast());
        typeAndLogin("9000000001", "", false);
        assertEquals("Password field is blank.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rememberMeFillsTheNextLaunchOrClearsIt() {
        typeAndLogin("9000000001", "1234", true);
        // A fresh launch after a remembered login shows both the number and the PIN.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("9000000001", ((EditText) again.findViewById(R.id.et_un)).getText().toString());
        assertEquals("1234", ((EditText) again.findViewById(R.id.et_pw)).getText().toString());

        // Logging in with the box unchecked clears the stored values and leaves the box unchecked
        // on the next launch.
        typeAndLogin("9000000001", "1234", false);
        again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((EditText) again.findViewById(R.id.et_un)).getText().toString());
        assertFalse(((CheckBox) again.findViewById(R.id.chkbxremember)).isChecked());
    }

    @Test
    public void forgotPinChecksNumberThenShowsServerReply() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtforgetpin).performClick();
        ((EditText) latestDialog().findViewById(R.id.et_frgtmobile)).setText("90000");
        latestDialog().findViewById(R.id.btn_frgtsubmit).performClick();
        // A five-digit number is refused locally, so the toast is already there without settle.
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());

        ((EditText) latestDialog().findViewById(R.id.et_frgtmobile)).setText("9000000001");
        latestDialog().findViewById(R.id.btn_frgtsubmit).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sent to 9000000001"));
        // The server issues a new PIN, which is read from the account record and used to log in.
        String newPin = server.account("9000000001").pin;
        typeAndLogin("9000000001", newPin, false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Welcome"));

        ((EditText) latestDialog().findViewById(R.id.et_frgtmobile)).setText("9111111111");
        latestDialog().findViewById(R.id.btn_frgtsubmit).performClick();
        settle();
        // A number with no account gets "not registered" back.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not registered"));
    }

    @Test
    public void permissionButtonOpensAppDetailsSettings() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.imagepermission).performClick();
        Intent settings = shadowOf(login).getNextStartedActivity();
        // The intent opens this app's details page in system settings, addressed with a package:
        // URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.obderio.mobilerecharge", settings.getDataString());
    }
}
