/*
 * Drives the vendor sign-up screen end to end under Robolectric against the in-memory
 * BackendServer, using the helpers inherited from BackendTest. Each test reaches the screen as a
 * user does, from the sign-in screen's link, and waits for its three lists before touching it.
 * Small helpers fill the form, accept the terms, wait for the code dialog and type the code
 * BackendServer stored. Assertions read both the widgets and the records that BackendServer.find
 * returns, so each test checks what the screen shows and what the backend kept, including that a
 * failed step stores nothing and opens no next screen.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationActivityTest extends BackendTest {

    /** The registration screen, reached from the sign-in screen's sign-up link, with its lists loaded. */
    private static RegistrationActivity open() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.getWindow().getDecorView(), R.id.tv_signUp);
        // The cast throws ClassCastException if the sign-up link opens any screen other than
        // RegistrationActivity.
        RegistrationActivity registration = (RegistrationActivity) next(login);
        // The country names, country codes and vendor types arrive from the backend after the
        // screen opens, and a picker opened earlier would have nothing to list. The wait reads the
        // three private fields by reflection, so it depends on their names in
        // RegistrationActivity.
        await(() -> field(registration, "countryNamesBeen") != null && field(registration, "countryCodeArrayList") != null
                && field(registration, "vendorTypesBeen") != null);
        return registration;
    }

    /**
     * Tests vary only the name, mobile and e-mail. Company, address, password and referral code
     * stay fixed, and the first test later finds "ASHA01" and "ravi789" on the stored vendor.
     */
    private static void fill(View form, String name, String mobile, String email) {
        type(form, R.id.et_name, name);
        type(form, R.id.et_comname, "Ravi Spares");
        type(form, R.id.et_mobileNo, mobile);
        type(form, R.id.et_email, email);
        type(form, R.id.et_address, "4 Station Road");
        type(form, R.id.et_city, "Nashik");
        type(form, R.id.et_state, "Maharashtra");
        type(form, R.id.et_pin_code, "422001");
        // Both password fields get the same value, so the form passes the match check unless a
        // test overwrites the confirmation afterwards, as the mismatch test does.
        type(form, R.id.et_password, "ravi789");
        type(form, R.id.et_confirm_password, "ravi789");
        type(form, R.id.et_refrel_code, "ASHA01");
    }

    /** Picks from a picker dialog's list after searching it. */
    private static void search(String text, int position) throws InterruptedException {
        // Works on the most recent dialog, so it must be called straight after the click that
        // opens the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.list_view);
        // The full row count is kept because filtering may finish after setText returns. Waiting
        // until the adapter holds fewer rows makes position refer to the filtered list, not the
        // whole one.
        int all = list.getAdapter().getCount();
        ((EditText) picker.findViewById(R.id.inputSearch)).setText(text);
        await(() -> list.getAdapter().getCount() < all);
        list.performItemClick(null, position, 0);
    }

    /** Accepts the terms, signs up and waits for the dialog that asks for the code sent. */
    private static View askForCode(RegistrationActivity registration) throws InterruptedException {
        // The terms checkbox toggles. A test that has already clicked it must not call this, or
        // the terms end up unaccepted.
        click(registration.getWindow().getDecorView(), R.id.cb_termsCondition);
        click(registration.getWindow().getDecorView(), R.id.btn_signUp);
        return codeDialog();
    }

    /** The dialog that asks for the code sent, once it shows. */
    private static View codeDialog() throws InterruptedException {
        // Requiring an androidx AlertDialog that is showing skips an earlier dialog of another
        // kind still recorded as latest, and one not yet on screen.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Returning the dialog's root view lets type and click look up the code field and the
        // submit button by id within it.
        return ShadowDialog.getLatestDialog().findViewById(R.id.btn_otp_submit).getRootView();
    }

    /** The code that the backend sent to the mobile of the form. */
    private static String codeSent(RegistrationActivity registration) {
        // Looks up the otps record by the mobile typed in the form. BackendServer.find gives the
        // first match, so each test requests a code at most once per mobile.
        return BackendServer.find("otps", "mobile", text(registration, R.id.et_mobileNo)).get("OTP").getAsString();
    }

    /** Signs up, types the code that the backend sent to the mobile and waits for the home screen. */
    private static void signUp(RegistrationActivity registration) throws InterruptedException {
        View code = askForCode(registration);
        type(code, R.id.et_otpNo, codeSent(registration));
        click(code, R.id.btn_otp_submit);
        // The wait ends once a launched screen is reported. The next line requires that screen to
        // be MainActivity.
        await(() -> started(registration) != null);
        assertEquals(MainActivity.class.getName(), started(registration).getComponent().getClassName());
    }

    @Test
    public void registersWithItsPickersThenSignsIn() throws Exception {
        RegistrationActivity registration = open();
        View form = registration.getWindow().getDecorView();

        click(form, R.id.vendor_type);
        Dialog types = ShadowDialog.getLatestDialog();
        ListView typeList = types.findViewById(R.id.listView_items);
        // Worked example: rows 0, 2 and 1 are checked, then row 1 is clicked again and unchecked.
        // That leaves rows 0 and 2, which the form shows as "Vehicle dealer,Accessories" and the
        // backend later stores as the ids "1,3".
        typeList.performItemClick(null, 0, typeList.getItemIdAtPosition(0));
        typeList.performItemClick(null, 2, typeList.getItemIdAtPosition(2));
        typeList.performItemClick(null, 1, typeList.getItemIdAtPosition(1));
        typeList.performItemClick(null, 1, typeList.getItemIdAtPosition(1));
        // The assertion follows OK, which closes the picker and writes the choice into the form
        // field.
        click(types.getWindow().getDecorView(), R.id.ok);
        assertEquals("Vehicle dealer,Accessories", ((EditText) form.findViewById(R.id.vendor_type)).getText().toString());

        click(form, R.id.spinner_country_code);
        // With "ne" typed, row 0 of the filtered list is the code asserted next. The sign-in at
        // the end has to type that same code.
        search("ne", 0);
        assertEquals("+977", ((EditText) form.findViewById(R.id.spinner_country_code)).getText().toString());
        click(form, R.id.et_country_name1);
        search("ind", 1);
        assertEquals("Indonesia", ((EditText) form.findViewById(R.id.et_country_name1)).getText().toString());

        // Opens and closes the terms text only. Accepting the terms is the separate checkbox that
        // askForCode clicks.
        click(form, R.id.terms_conditions);
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.close_tc).performClick();
        assertFalse(terms.isShowing());

        // fill runs after the pickers and does not touch the picker fields, so the choices made
        // above survive.
        fill(form, "Ravi Kumar", "9811122233", "ravi@example.com");
        signUp(registration);

        // The vendor is found by e-mail. Password and referral code are stored as typed, the
        // vendor types as ids, and the picked code and country as shown. The points balance and
        // ledger row are added by the registration itself.
        JsonObject vendor = BackendServer.find("vendors", "Email", "ravi@example.com");
        assertEquals("ravi789", vendor.get("password").getAsString());
        assertEquals("ASHA01", vendor.get("referral_code").getAsString());
        assertEquals("1,3", vendor.get("vendorType").getAsString());
        assertEquals("+977", vendor.get("country_code").getAsString());
        assertEquals("Indonesia", vendor.get("country").getAsString());
        assertEquals("5", vendor.get("points").getAsString());
        // The ledger row is looked up by the Id the backend gave the new vendor, so it is the row
        // written for this registration.
        assertEquals("Registration points credited", BackendServer.find("points", "userId", vendor.get("Id").getAsString())
                .get("pointsDetail").getAsString());

        // A fresh sign-in screen shows the stored record works for login, not only that
        // registration was answered.
        LoginActivity login = start(LoginActivity.class, new Intent());
        // The sign-in name is the code in et_code followed by the mobile.
        // BackendServer.vendorByLogin matches country_code plus Mobile, so the code picked at
        // registration must be typed here.
        type(login.getWindow().getDecorView(), R.id.et_code, "+977");
        signIn(login, "9811122233", "ravi789");
        await(() -> started(login) != null);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void theCountryShownIsStoredWhenKept() throws Exception {
        // No country is picked. The stored country must be the one the screen shows by default,
        // "India".
        RegistrationActivity registration = open();
        fill(registration.getWindow().getDecorView(), "Meena Joshi", "9822233344", "meena@example.com");
        signUp(registration);
        assertEquals("India", BackendServer.find("vendors", "Email", "meena@example.com").get("country").getAsString());
    }

    @Test
    public void theFormsOwnChecksStopTheSignUp() throws Exception {
        RegistrationActivity registration = open();
        View form = registration.getWindow().getDecorView();
        // The name is the only empty field. The checkbox is clicked once, accepting the terms, so
        // only the name check can fail.
        fill(form, "", "9811122233", "ravi@example.com");
        click(form, R.id.cb_termsCondition);
        click(form, R.id.btn_signUp);
        assertEquals(registration.getString(R.string.error_name), ((EditText) form.findViewById(R.id.et_name)).getError().toString());

        type(form, R.id.et_name, "Ravi Kumar");
        // Clicking the checkbox a second time unchecks it. The now complete form then fails only
        // on the terms, shown as a toast.
        click(form, R.id.cb_termsCondition);
        click(form, R.id.btn_signUp);
        assertEquals("Please Accept terms & conditions", ShadowToast.getTextOfLatestToast());
        // No dialog was created in this test, so the sign-up never reached the code request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unmatchedPasswordsOrAWrongCodeRegisterNothing() throws Exception {
        RegistrationActivity registration = open();
        View form = registration.getWindow().getDecorView();
        fill(form, "Ravi Kumar", "9811122233", "ravi@example.com");
        type(form, R.id.et_confirm_password, "ravi788");
        // The terms were never accepted here, yet the confirmation's error is what shows. The
        // password match is reported whatever the terms' state.
        click(form, R.id.btn_signUp);
        assertEquals("Passwords do not match", ((EditText) form.findViewById(R.id.et_confirm_password)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        type(form, R.id.et_confirm_password, "ravi789");
        // askForCode clicks the checkbox for the first time in this test, so the terms end up
        // accepted.
        View code = askForCode(registration);
        // The code field starts empty, so the user has to type the code.
        assertEquals("", text(code, R.id.et_otpNo));
        // BackendServer.otp gives 1000 plus nextInt(9000), a code from 1000 to 9999, so "0000"
        // never matches a code it sent.
        type(code, R.id.et_otpNo, "0000");
        click(code, R.id.btn_otp_submit);
        // The toast is checked right after the click, before any wait.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // Waiting for answered lets the checks below see the state after the request, not during
        // it.
        await(BackendTest::answered);
        assertNull(started(registration));
        assertNull(BackendServer.find("vendors", "Email", "ravi@example.com"));
    }

    /** The backend gone when the code is asked for, then when the form is sent: each says so and unblocks. */
    @Test
    public void withTheBackendDownEachStepSaysSoAndUnblocks() throws Exception {
        RegistrationActivity registration = open();
        View form = registration.getWindow().getDecorView();
        fill(form, "Ravi Kumar", "9811122233", "ravi@example.com");
        click(form, R.id.cb_termsCondition);
        // With the backend stopped before the click, the code request itself fails.
        backendDown();
        click(form, R.id.btn_signUp);
        await(() -> alert() != null);
        // answered being true means the screen is not left blocked after the failure.
        assertTrue(answered());

        startBackend();
        // The checkbox is still checked from before, so sign-up is clicked directly rather than
        // through askForCode.
        click(form, R.id.btn_signUp);
        View code = codeDialog();
        type(code, R.id.et_otpNo, codeSent(registration));
        // The backend goes down only after the right code is typed, so the failure is the
        // registration request alone.
        backendDown();
        click(code, R.id.btn_otp_submit);
        await(() -> alert() != null);
        assertTrue(answered());
        assertNull(started(registration));
    }

    @Test
    public void offlineTheVendorTypePickerStaysShut() throws Exception {
        // Offline before the screen starts. It is started directly because this test needs none of
        // the loaded lists.
        offline();
        RegistrationActivity registration = start(RegistrationActivity.class, new Intent());
        click(registration.getWindow().getDecorView(), R.id.vendor_type);
        // The alert replaces the picker, so no vendor type list opens.
        assertEquals("No Internet Connection", alert());
    }

    @Test
    public void aMobileAlreadyRegisteredShowsTheServersMessage() throws Exception {
        RegistrationActivity registration = open();
        View form = registration.getWindow().getDecorView();
        // The mobile belongs to a vendor already stored and the e-mail is new, so only the mobile
        // can match.
        fill(form, "Asha", "9876543210", "other@example.com");
        click(form, R.id.cb_termsCondition);
        click(form, R.id.btn_signUp);
        await(() -> alert() != null);
        // The text is the message of the backend's reply, shown as the alert.
        assertEquals("Mobile number or email already registered", alert());
        assertNull(started(registration));
    }
}
