/*
 * Drives the profile, edit-profile, change-password and help-desk screens against the in-process
 * backend, then checks both what each screen shows and what the backend stored for the seeded
 * vendor with Id 1, read back with BackendServer.find. Most tests sign in through home() and reach
 * the screens from the drawer, so every test starts from a fresh sign-in. Refused routes, an
 * offline device and empty or mismatched fields cover the failure paths. The base class puts
 * refused routes back after each test.
 */
package com.app.aspivendor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.app.aspivendor.appcontroller.AppPreference;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountScreensTest extends BackendTest {

    @Test
    public void theProfileShowsTheVendorAndLeadsOn() throws Exception {
        ProfileFragment profile = (ProfileFragment) fromDrawer(home(), "Profile");
        // These are the seeded vendor's company, mobile, GST number and membership badge, as the
        // profile loaded them from the backend.
        assertEquals("Asha Motors", text(profile, R.id.com_name));
        assertEquals("9876543210", text(profile, R.id.mobile_no));
        assertEquals("27ABCDE1234F1Z5", text(profile, R.id.gst));
        assertEquals("Basic", text(profile, R.id.badge_text));

        click(profile.getWindow().getDecorView(), R.id.btn_edit);
        // getNextStartedActivity takes the intent off the queue, so each later click is checked
        // against its own intent and not against the edit screen's.
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The vendor's two type ids travel as one comma-separated string; the edit screen later
        // shows them by name.
        assertEquals("1,3", edit.getStringExtra("vendor_type"));
        assertEquals("India", edit.getStringExtra("contry"));
        assertEquals("411001", edit.getStringExtra("pincode"));
        click(profile.getWindow().getDecorView(), R.id.btn_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        click(profile.getWindow().getDecorView(), R.id.tv_upgrage_membership);
        assertEquals(MemberShipUpgradeActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedPictureIsUploadedAndServedBack() throws Exception {
        ProfileFragment profile = (ProfileFragment) fromDrawer(home(), "Profile");
        // A real 20×20 JPEG in the app's files directory gives the upload actual bytes, which are
        // compared later with what the server sends back.
        File photo = new File(profile.getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(profile.getWindow().getDecorView(), R.id.profilepic);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivering the picked file as the picker's result is what sets off the upload.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The preference holds a URL ending in default.png until the upload is answered and the
        // screen stores the new URL, so a change in it means the round trip is done.
        await(() -> !AppPreference.getPreference(profile, "profilepic").endsWith("default.png"));

        String url = AppPreference.getPreference(profile, "profilepic");
        // The URL ends with the ProfileImage the backend recorded for vendor 1, and fetching it
        // must give back exactly the bytes written, so the file is stored unchanged.
        assertTrue(url.endsWith(BackendServer.find("vendors", "Id", "1").get("ProfileImage").getAsString()));
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
    }

    /**
     * Opens the edit form with the intent the profile builds and waits until vendorTypesBeen is
     * set, so the vendor types have loaded and the form is filled before a test types into it.
     */
    private static EditProfileActivity editProfile() throws Exception {
        ProfileFragment profile = (ProfileFragment) fromDrawer(home(), "Profile");
        click(profile.getWindow().getDecorView(), R.id.btn_edit);
        EditProfileActivity edit = (EditProfileActivity) next(profile);
        await(() -> field(edit, "vendorTypesBeen") != null);
        return edit;
    }

    @Test
    public void anEditedProfileIsSavedAndShown() throws Exception {
        EditProfileActivity edit = editProfile();
        View form = edit.getWindow().getDecorView();
        // The ids 1 and 3 are shown by name, joined with ", ".
        assertEquals("Vehicle dealer, Accessories", text(edit, R.id.vendor_type));
        type(form, R.id.et_comname, "Asha Auto World");
        type(form, R.id.et_city, "Mumbai");
        click(form, R.id.btn_signUp);
        // A successful save ends with the screen starting the profile again, which is what this
        // waits for.
        await(() -> started(edit) != null);

        assertEquals(ProfileFragment.class.getName(), started(edit).getComponent().getClassName());
        JsonObject vendor = BackendServer.find("vendors", "Id", "1");
        assertEquals("Asha Auto World", vendor.get("companyname").getAsString());
        assertEquals("Mumbai", vendor.get("City").getAsString());
        // vendorType keeps "1,3" because the test did not touch it; only the typed fields change.
        assertEquals("1,3", vendor.get("vendorType").getAsString());
        // next opens the profile the save started; it reloads from the backend and shows the new
        // company name.
        assertEquals("Asha Auto World", text(next(edit), R.id.com_name));
    }

    @Test
    public void offlineTheVendorTypePickerStaysShut() throws Exception {
        // The device goes offline before the screen starts, so the connection check fails at once;
        // this screen needs no sign-in.
        offline();
        EditProfileActivity edit = start(EditProfileActivity.class, new Intent());
        click(edit.getWindow().getDecorView(), R.id.vendor_type);
        assertEquals("No Internet Connection", alert());
    }

    @Test
    public void anEmptyPinCodeIsNotSaved() throws Exception {
        EditProfileActivity edit = editProfile();
        // An emptied pin code is caught on the device: the field gets an error, no progress dialog
        // is left open, and the stored pincode stays the seeded 411001.
        type(edit.getWindow().getDecorView(), R.id.et_pin_code, "");
        click(edit.getWindow().getDecorView(), R.id.btn_signUp);
        assertNotNull(((EditText) edit.findViewById(R.id.et_pin_code)).getError());
        assertTrue(answered());
        assertEquals("411001", BackendServer.find("vendors", "Id", "1").get("Pincode").getAsString());
    }

    /**
     * The old password goes into the field with id et_mobileNo. The helper returns without
     * waiting, so each caller chooses whether to wait for the server or to check the local
     * validation.
     */
    private static ChangePasswordActivity changePassword(String old, String password, String confirm) throws Exception {
        ProfileFragment profile = (ProfileFragment) fromDrawer(home(), "Profile");
        click(profile.getWindow().getDecorView(), R.id.btn_change_password);
        ChangePasswordActivity change = (ChangePasswordActivity) next(profile);
        View form = change.getWindow().getDecorView();
        type(form, R.id.et_mobileNo, old);
        type(form, R.id.et_password, password);
        type(form, R.id.et_confirm_password, confirm);
        click(form, R.id.btn_submit);
        return change;
    }

    @Test
    public void thePasswordIsChangedAndHomeFollows() throws Exception {
        ChangePasswordActivity change = changePassword("asha123", "newpass9", "newpass9");
        // A successful change starts MainActivity, and the backend then holds the new password.
        await(() -> started(change) != null);
        assertEquals(MainActivity.class.getName(), started(change).getComponent().getClassName());
        assertEquals("newpass9", BackendServer.find("vendors", "Id", "1").get("password").getAsString());
    }

    @Test
    public void aWrongOrUnconfirmedPasswordIsRefused() throws Exception {
        // A confirmation that differs is refused before any request is sent: the confirm field
        // gets an error and answered() holds.
        ChangePasswordActivity mismatch = changePassword("asha123", "newpass9", "newpass8");
        assertNotNull(((EditText) mismatch.findViewById(R.id.et_confirm_password)).getError());
        assertTrue(answered());

        // A second sign-in within the same test. A wrong old password reaches the server, whose
        // message shows as an alert, so no screen starts and the stored password stays asha123.
        ChangePasswordActivity wrong = changePassword("guess", "newpass9", "newpass9");
        await(() -> alert() != null);
        assertEquals("Old password does not match", alert());
        assertNull(started(wrong));
        assertEquals("asha123", BackendServer.find("vendors", "Id", "1").get("password").getAsString());
    }

    /** A help request or a profile update that the server refuses says so and unblocks the screen. */
    @Test
    public void aRefusedHelpRequestOrProfileUpdateSaysSo() throws Exception {
        // Without these routes the backend answers 404; settle() restores them once the test ends.
        refuse("helpdesk/requesthelp");
        refuse("apivendorlogin/vendorprofileupdate");
        HelpFragment help = (HelpFragment) fromDrawer(home(), "Help desk");
        type(help.getWindow().getDecorView(), R.id.et_title, "Invoice");
        type(help.getWindow().getDecorView(), R.id.et_description, "Please send last month's invoice");
        click(help.getWindow().getDecorView(), R.id.btn_submit);
        // A refused request must still close its progress dialog, which answered() checks, and
        // must show the "Internet Error" toast.
        await(() -> "Internet Error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answered());

        // Clearing the last toast keeps the help desk's toast from satisfying the wait below.
        ShadowToast.reset();
        EditProfileActivity edit = editProfile();
        click(edit.getWindow().getDecorView(), R.id.btn_signUp);
        await(() -> "Internet Error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answered());
        // The failed save starts no profile screen.
        assertNull(started(edit));
    }

    @Test
    public void aHelpRequestIsSentAndTheFormCleared() throws Exception {
        HelpFragment help = (HelpFragment) fromDrawer(home(), "Help desk");
        View form = help.getWindow().getDecorView();
        type(form, R.id.et_title, "Invoice");
        type(form, R.id.et_description, "Please send last month's invoice");
        click(form, R.id.btn_submit);
        // After the success toast the form fields are emptied, and the backend holds a help
        // request from UserId 1, the seeded vendor.
        await(() -> "Your request has been sent to the help desk".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("", text(help, R.id.et_title));
        assertEquals("", text(help, R.id.et_description));
        assertEquals("1", BackendServer.find("helpRequests", "UserId", "1").get("UserId").getAsString());
    }
}
