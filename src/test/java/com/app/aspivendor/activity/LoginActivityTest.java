/*
 * Exercises sign-in from the launcher: the password flow and its failures, a forgotten password
 * reset by OTP, and Google sign-in for a new and for a known vendor. launch resolves the launcher
 * activity through the package manager and starts it, so each test begins where a user would.
 * signInWithGoogle stands in for the Google service by answering the sign-in hub intent with a
 * built account or a cancellation, and latestDialog then picks out the mobile and OTP dialogs that
 * follow. Results are read from AppPreference, from the backend's vendor and OTP rows, and from
 * the intent the login screen started.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.app.aspivendor.appcontroller.AppPreference;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTest {

    /** The launcher activity, resolved from the manifest as the system does. */
    private static LoginActivity launch() throws ClassNotFoundException {
        // Resolving the intent from the manifest means that a different launcher activity fails
        // the LoginActivity cast.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.aspivendor");
        return (LoginActivity) start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
    }

    /** The start: sign in as the seeded vendor from the launcher and land on the home screen. */
    @Test
    public void launcherSignsInToHome() throws Exception {
        LoginActivity login = launch();
        signIn(login, "9876543210", "asha123");
        // The home screen is started only after the server's reply, so the test waits for a
        // started intent before next reads it.
        await(() -> started(login) != null);

        Activity home = next(login);
        assertEquals(MainActivity.class, home.getClass());
        assertNotNull(home.findViewById(R.id.mRecyclerView_questions));
        assertEquals("1", AppPreference.getPreference(home, "userid"));
        assertEquals("Asha Verma", AppPreference.getPreference(home, "nameKey"));
        assertEquals("20", AppPreference.getPreference(home, "rewardPoints"));
        // The backend's country code followed by the stored mobile key must give the full number,
        // so the preference keeps the mobile without its code.
        assertEquals("+91" + "9876543210", BackendServer.find("vendors", "Id", "1").get("country_code").getAsString()
                + AppPreference.getPreference(home, "mobKey"));
        System.out.println("Signed in as " + AppPreference.getPreference(home, "nameKey") + "; showing " + home.getLocalClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = launch();
        // An email serves as the identifier here; the server's rejection text is shown as an alert
        // and no screen opens.
        signIn(login, "asha@example.com", "nope");
        await(() -> alert() != null);

        assertEquals("Invalid username or password", alert());
        assertNull(started(login));
        // After a failed sign-in the userid preference reads as an empty string.
        assertEquals("", AppPreference.getPreference(login, "userid"));
    }

    @Test
    public void withTheBackendDownTheSignInSaysSoAndUnblocks() throws Exception {
        LoginActivity login = launch();
        // The backend is taken down after the screen is up; the sign-in must then raise an alert,
        // answered() must hold and nothing may start.
        backendDown();
        signIn(login, "9876543210", "asha123");
        await(() -> alert() != null);
        assertTrue(answered());
        assertNull(started(login));
    }

    @Test
    public void emptyMobileShowsItsErrorAndSendsNothing() throws Exception {
        LoginActivity login = launch();
        signIn(login, "", "asha123");

        assertNotNull(((EditText) login.findViewById(R.id.et_mobileNo)).getError());
        // No dialog at all, not even a progress dialog, shows that the empty field stops the
        // sign-in before anything is sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotPasswordResetsItWithTheOtp() throws Exception {
        LoginActivity login = launch();
        // The mobile is typed before tapping forgot password, since the reset is for that number.
        type(login.getWindow().getDecorView(), R.id.et_mobileNo, "9876543210");
        click(login.getWindow().getDecorView(), R.id.forget_password);
        // The wait is for an AlertDialog in particular, so a progress dialog shown before it does
        // not end the wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The reset fields live in the dialog's view tree, reached through the root view of its
        // OTP field.
        View reset = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.et_otpNo).getRootView();
        // The OTP is read from vendor 1's resetOtp on the backend, where the reset request left
        // it.
        type(reset, R.id.et_otpNo, BackendServer.find("vendors", "Id", "1").get("resetOtp").getAsString());
        type(reset, R.id.et_new_password, "fresh456");
        type(reset, R.id.et_con_password, "fresh456");
        click(reset, R.id.btn_otp_submit);
        await(() -> "Password changed successfully".equals(alert()));

        // A fresh launch checks the change end to end: the old password now gets the invalid alert
        // and the new one reaches home.
        LoginActivity again = launch();
        signIn(again, "9876543210", "asha123");
        await(() -> alert() != null);
        assertEquals("Invalid username or password", alert());
        signIn(again, "9876543210", "fresh456");
        await(() -> started(again) != null);
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    /**
     * Plays the Google service's part: the sign-in screen's Google button is answered with this
     * account (or, with null, with no account at all, as when sign-in fails).
     */
    private static LoginActivity signInWithGoogle(String email) throws Exception {
        LoginActivity login = launch();
        ((ViewGroup) login.findViewById(R.id.btnsign_google2)).getChildAt(0).performClick();
        // The Google button view is a group, so the click above goes to its first child; the
        // sign-in hub intent is then taken from the shadow.
        started(login);
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());
        // With an email, the account is built from JSON holding that email, a display name and no
        // granted scopes; with null there is no result data at all.
        Intent result = email == null ? null : new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(
                "{\"email\":\"" + email + "\",\"displayName\":\"Meera Shah\",\"expirationTime\":\"" + Long.MAX_VALUE / 2000
                        + "\",\"obfuscatedIdentifier\":\"" + email + "\",\"grantedScopes\":[]}"));
        // RESULT_CANCELED with no data is the failed sign-in, RESULT_OK with the account the
        // successful one.
        shadowOf(login).receiveResult(signIn, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        return login;
    }

    /** The dialog that the screen shows now (not the progress dialog), or null. */
    private static View latestDialog() {
        // Both the mobile dialog and the OTP dialog contain btn_otp_submit, so either is found,
        // while the AlertDialog check leaves out the progress dialog.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_otp_submit).getRootView() : null;
    }

    @Test
    public void googleSignInRegistersANewVendorAfterTheOtp() throws Exception {
        LoginActivity login = signInWithGoogle("meera@example.com");
        View mobile = latestDialog();
        // A five-digit mobile is refused with the Enter Mobile no toast.
        type(mobile, R.id.et_mobile, "98220");
        click(mobile, R.id.btn_otp_submit);
        assertEquals("Enter Mobile no", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.et_mobile, "9822011223");
        click(mobile, R.id.btn_otp_submit);
        // The OTP dialog is a new dialog, so the wait compares its root view by identity with the
        // mobile dialog's.
        await(() -> latestDialog() != null && latestDialog() != mobile);

        View otp = latestDialog();
        type(otp, R.id.et_otpNo, "0000");
        click(otp, R.id.btn_otp_submit);
        // A wrong code gets the Invalid OTP toast and the dialog stays for another try.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // The right code is read from the backend's otps row for that mobile.
        type(otp, R.id.et_otpNo, BackendServer.find("otps", "mobile", "9822011223").get("OTP").getAsString());
        click(otp, R.id.btn_otp_submit);
        await(() -> started(login) != null);

        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        JsonObject vendor = BackendServer.find("vendors", "Email", "meera@example.com");
        assertEquals("Meera Shah", vendor.get("FullName").getAsString());
        assertEquals("9822011223", vendor.get("Mobile").getAsString());
        // A vendor registered this way starts with 5 points, and its new Id becomes the userid
        // preference.
        assertEquals("5", vendor.get("points").getAsString());
        assertEquals(vendor.get("Id").getAsString(), AppPreference.getPreference(login, "userid"));
    }

    @Test
    public void googleSignInOfAKnownVendorGoesHome() throws Exception {
        LoginActivity login = signInWithGoogle("asha@example.com");
        View mobile = latestDialog();
        // The known vendor's mobile leads straight home with no OTP dialog.
        type(mobile, R.id.et_mobile, "9876543210");
        click(mobile, R.id.btn_otp_submit);
        await(() -> started(login) != null);

        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("1", AppPreference.getPreference(login, "userid"));
        assertEquals("Asha Verma", AppPreference.getPreference(login, "nameKey"));
    }

    @Test
    public void aFailedGoogleSignInSaysSo() throws Exception {
        signInWithGoogle(null);
        // A cancelled result shows this alert and starts nothing.
        assertEquals("Unable to Sign In from Google\nPlease Sign Up.\n8", alert());
    }
}
