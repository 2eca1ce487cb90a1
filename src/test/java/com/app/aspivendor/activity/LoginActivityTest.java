package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.app.aspivendor.appcontroller.AppPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends BackendTest {

    /** The launcher activity, resolved from the manifest as the system does. */
    private static LoginActivity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.aspivendor");
        return (LoginActivity) start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
    }

    private static void signIn(LoginActivity login, String mobile, String password) {
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_mobileNo, mobile);
        type(root, R.id.et_password, password);
        click(root, R.id.btn_submit);
    }

    /** The start: sign in as the seeded vendor from the launcher and land on the home screen. */
    @Test
    public void launcherSignsInToHome() throws Exception {
        LoginActivity login = launch();
        signIn(login, "9876543210", "asha123");
        await(() -> started(login) != null);

        Activity home = next(login);
        assertEquals(MainActivity.class, home.getClass());
        assertNotNull(home.findViewById(R.id.mRecyclerView_questions));
        assertEquals("1", AppPreference.getPreference(home, "userid"));
        assertEquals("Asha Verma", AppPreference.getPreference(home, "nameKey"));
        assertEquals("20", AppPreference.getPreference(home, "rewardPoints"));
        assertEquals("+91" + "9876543210", BackendServer.find("vendors", "Id", "1").get("country_code").getAsString()
                + AppPreference.getPreference(home, "mobKey"));
        System.out.println("Signed in as " + AppPreference.getPreference(home, "nameKey") + "; showing " + home.getLocalClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = launch();
        signIn(login, "asha@example.com", "nope");
        await(() -> alert() != null);

        assertEquals("Invalid username or password", alert());
        assertNull(started(login));
        assertEquals("", AppPreference.getPreference(login, "userid"));
    }

    @Test
    public void emptyMobileShowsItsErrorAndSendsNothing() throws Exception {
        LoginActivity login = launch();
        signIn(login, "", "asha123");

        assertNotNull(((EditText) login.findViewById(R.id.et_mobileNo)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotPasswordResetsItWithTheOtp() throws Exception {
        LoginActivity login = launch();
        type(login.getWindow().getDecorView(), R.id.et_mobileNo, "9876543210");
        click(login.getWindow().getDecorView(), R.id.forget_password);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        View reset = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.et_otpNo).getRootView();
        type(reset, R.id.et_otpNo, BackendServer.find("vendors", "Id", "1").get("resetOtp").getAsString());
        type(reset, R.id.et_new_password, "fresh456");
        type(reset, R.id.et_con_password, "fresh456");
        click(reset, R.id.btn_otp_submit);
        await(() -> "Password changed successfully".equals(alert()));

        LoginActivity again = launch();
        signIn(again, "9876543210", "asha123");
        await(() -> alert() != null);
        assertEquals("Invalid username or password", alert());
        signIn(again, "9876543210", "fresh456");
        await(() -> started(again) != null);
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }
}
