/*
 * Posts stock from the four posting screens of the hub's drawer and checks the stored item, its
 * pack and the points it took. postWithPhoto carries a filled-in form through the photo step: it
 * picks camera or gallery, hands the screen a photo file, runs the crop screen and posts from the
 * preview. posted then checks the success message and the return home and returns the backend's
 * stock row. Permissions are set on the application before a screen opens, answer stands in for
 * the system's permission dialog when a screen asks, and Picasso loads are awaited by advancing
 * the main looper's clock.
 */
package com.app.aspivendor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.aspivendor.BackendTest;
import com.app.aspivendor.R;
import com.google.gson.JsonObject;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PostStockTest extends BackendTest {

    /** The posting screen from the hub's drawer, the camera and storage permissions granted. */
    private static Activity open(String entry) throws Exception {
        // Granting both before the screen opens lets a tap on the picture go straight to its
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return fromDrawer(home(), entry);
    }

    private static void photo(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 50 by 40 JPEG at quality 90 is written, so the crop step has an image file to
            // open.
            Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Taps the picture, takes a photo (camera) or picks one, crops it with the crop screen,
     * posts from the preview, and waits until the post and its points are answered.
     */
    private static void postWithPhoto(Activity screen, boolean camera) throws Exception {
        View form = screen.getWindow().getDecorView();
        // Submit is tapped before the picture, the same order anEmptyPriceSendsNothing uses to
        // show that a form failing its checks sends nothing.
        click(form, R.id.btn_submit);
        click(form, R.id.profilepic);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, camera ? 0 : 1, 0);
        // Chooser item 0 is the camera and 1 the gallery; idling the looper lets the screen start
        // the chosen intent.
        shadowOf(getMainLooper()).idle();
        Intent source = shadowOf(screen).getNextStartedActivity();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.getAction());
            // For the camera the photo is written to the file the screen holds in mFileTemp, and
            // the result comes back OK with no data.
            photo((File) field(screen, "mFileTemp"));
            shadowOf(screen).receiveResult(source, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, source.getAction());
            // For the gallery the photo is written in the app's files directory and returned as a
            // file Uri.
            File picked = new File(screen.getFilesDir(), "picked.jpg");
            photo(picked);
            shadowOf(screen).receiveResult(source, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        // Either source is followed by a crop intent, started here as the real CropImage screen.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        CropImage cropper = start(CropImage.class, crop);
        ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The crop screen's result code and data are passed back, after which the preview dialog
        // is awaited.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_post).performClick();
        // The post counts as done once a ledger row for vendor 1 exists and answered() holds.
        await(() -> BackendServer.find("points", "userId", "1") != null && answered());
    }

    /** The item stored for the vendor, after the success message and the way home. */
    private static JsonObject posted(Activity screen, String name) {
        // All dialogs shown are searched, since the success message need not be the latest one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog
                && "Your stock successfully posted.".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()))));
        // The clock is moved on two seconds before the started home screen is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
        return BackendServer.find("stock", "productName", name);
    }

    @Test
    public void aVehicleIsPostedInTheGoldPack() throws Exception {
        Activity screen = open("Post vehicles");
        // Spinners are set by position; choosing brand 1 and then brand 2 keeps both, stored
        // joined by a comma and a space.
        select(screen, R.id.spin_days, 3);
        select(screen, R.id.spin_brand, 1);
        select(screen, R.id.spin_brand, 2);
        select(screen, R.id.spin_model, 2);
        View form = screen.getWindow().getDecorView();
        // The vehicle form relabels three fields, so colour, year and kilometres go into et_title,
        // et_pieces and et_description.
        assertEquals("Colour", ((EditText) form.findViewById(R.id.et_title)).getHint().toString());
        assertEquals("Year of manufacture", ((EditText) form.findViewById(R.id.et_pieces)).getHint().toString());
        assertEquals("Kilometres driven", ((EditText) form.findViewById(R.id.et_description)).getHint().toString());
        click(form, R.id.radio1);
        type(form, R.id.et_name, "Swift VXI");
        type(form, R.id.et_price, "450000");
        type(form, R.id.et_title, "Red");
        type(form, R.id.et_pieces, "2019");
        type(form, R.id.et_description, "32000");
        type(form, R.id.et_description2, "Single owner");
        postWithPhoto(screen, false);

        JsonObject item = posted(screen, "Swift VXI");
        assertEquals("1", item.get("mainCat").getAsString());
        assertEquals("4 Wheeler", item.get("type").getAsString());
        assertEquals("Maruti Suzuki, Hyundai", item.get("brand").getAsString());
        assertEquals("Creta", item.get("model").getAsString());
        assertEquals("Red", item.get("color").getAsString());
        assertEquals("2019", item.get("yearmanufactur").getAsString());
        // Gold pack: nod 1, and 3 points taken, 20 to 17.
        assertEquals("1", item.get("nod").getAsString());
        assertEquals("17", BackendServer.find("vendors", "Id", "1").get("points").getAsString());
        assertEquals("Get Gold Pack", BackendServer.find("points", "userId", "1").get("pointsDetail").getAsString());
    }

    @Test
    public void sparesAreClearedInTheSilverPackWithACameraPhoto() throws Exception {
        Activity screen = open("Clear your stock");
        select(screen, R.id.spin_days, 1);
        View form = screen.getWindow().getDecorView();
        click(form, R.id.radio2);
        type(form, R.id.et_title, "Brake pads");
        type(form, R.id.et_pieces, "40");
        type(form, R.id.et_minimum, "5");
        type(form, R.id.et_price, "350");
        type(form, R.id.et_discount, "10");
        type(form, R.id.et_description, "Front pads for Activa");
        postWithPhoto(screen, true);

        JsonObject item = posted(screen, "Brake pads");
        assertEquals("2", item.get("mainCat").getAsString());
        assertEquals("Brake pads", item.get("productName").getAsString());
        assertEquals("40", item.get("numberofPieces").getAsString());
        assertEquals("5", item.get("quantity").getAsString());
        assertEquals("2 Wheeler", item.get("type").getAsString());
        // Silver pack: nod 2, and 2 points taken, 20 to 18.
        assertEquals("2", item.get("nod").getAsString());
        assertEquals("18", BackendServer.find("vendors", "Id", "1").get("points").getAsString());
        assertEquals("Get Silver Pack", BackendServer.find("points", "userId", "1").get("pointsDetail").getAsString());
    }

    /** Answers the permission request that the screen made last, as the user and the system would. */
    private static void answer(Activity screen, int... results) {
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        // Results are matched to the requested names by position, so their order must follow the
        // screen's request.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /**
     * Storage granted and the camera refused: Take Photo asks for the camera and opens nothing;
     * once granted, it opens the camera, and a photo cancelled there is not cropped.
     */
    @Test
    public void aPhotoWaitsForTheCameraAndACancelledOneIsNotCropped() throws Exception {
        // The same check runs on each posting screen, and every assertion names the entry so a
        // failure shows which screen it was.
        for (String entry : new String[]{"Post vehicles", "Clear your stock", "Post accessories", "Post services"}) {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Each pass sets the application's permissions again before the screen opens.
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
            Activity screen = fromDrawer(home(), entry);
            // what a tap on the picture does once the form is filled in
            screen.getClass().getMethod("edit").invoke(screen);
            // Storage granted and camera denied, so choosing Take Photo next must not start the
            // camera.
            answer(screen, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            shadowOf(getMainLooper()).idle();

            // The camera is granted before the next request is answered, the one the screen made
            // when Take Photo was chosen without it.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            answer(screen, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
            Intent camera = shadowOf(screen).getNextStartedActivity();
            assertEquals(entry, MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
            // A cancelled camera result starts no crop screen.
            assertNull(entry, shadowOf(screen).getNextStartedActivity());
        }
    }

    /**
     * The picture shown is the one Picasso loaded, not its placeholder or error art; the clock
     * runs on meanwhile, for Picasso hands its loads on in timed batches.
     */
    private static void loaded(ImageView picture) throws InterruptedException {
        await(() -> {
            // Each poll moves the clock 50 ms, so Picasso's batched loads are delivered.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // The drawable's class name tells a loaded picture from a placeholder or error image.
            return picture.getDrawable() != null && picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    /** Category, sub-category and item from the backend's tree for the main category, then a gold post. */
    private static JsonObject postFromTree(String entry) throws Exception {
        Activity screen = open(entry);
        // Days 2, category 1 and item 2 come from the backend's tree for the screen's main
        // category.
        select(screen, R.id.spin_days, 2);
        select(screen, R.id.spin_brand, 1);
        select(screen, R.id.spin_model, 2);
        View form = screen.getWindow().getDecorView();
        type(form, R.id.et_name, "Premium kit");
        type(form, R.id.et_price, "1200");
        type(form, R.id.et_pieces, "8");
        type(form, R.id.et_description2, "Fits most models");
        postWithPhoto(screen, false);
        // The screen's picture must be the loaded one before the post is checked.
        loaded(screen.findViewById(R.id.profilepic));
        return posted(screen, "Premium kit");
    }

    @Test
    public void accessoriesArePostedFromTheirCategoryTree() throws Exception {
        JsonObject item = postFromTree("Post accessories");
        assertEquals("3", item.get("mainCat").getAsString());
        assertEquals("Bike accessories", item.get("type").getAsString());
        assertEquals("Riding gear", item.get("brand").getAsString());
        assertEquals("Gloves", item.get("model").getAsString());
        assertEquals("8", item.get("numberofPieces").getAsString());
        // Gold again: 3 points taken, 20 to 17.
        assertEquals("17", BackendServer.find("vendors", "Id", "1").get("points").getAsString());
    }

    @Test
    public void servicesArePostedFromTheirCategoryTree() throws Exception {
        JsonObject item = postFromTree("Post services");
        assertEquals("4", item.get("mainCat").getAsString());
        assertEquals("Bike services", item.get("type").getAsString());
        assertEquals("Maintenance", item.get("brand").getAsString());
        assertEquals("Chain lubrication", item.get("model").getAsString());
        assertEquals("17", BackendServer.find("vendors", "Id", "1").get("points").getAsString());

        RecyclerView listed = fromDrawer(home(), "Your services").findViewById(R.id.mrecyclerstock);
        await(() -> listed.getAdapter() != null);
        // The services list shows category and item joined by a slash, and its picture also loads
        // through Picasso.
        assertEquals("Maintenance/Chain lubrication", text(row(listed, 0), R.id.txt_input3));
        loaded(row(listed, 0).findViewById(R.id.img_product2));
    }

    @Test
    public void tooFewPointsForThePackOffersToBuySome() throws Exception {
        // 3 points, the amount the gold pack took in the tests above, are still too few to choose
        // it.
        BackendServer.find("vendors", "Id", "1").addProperty("points", "3");
        Activity screen = open("Post vehicles");
        click(screen.getWindow().getDecorView(), R.id.radio1);

        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        // The gate's OK opens the credit purchase and leaves the gold radio unchecked.
        gate.findViewById(R.id.btn_viewok).performClick();
        assertEquals(PurchaseCredit.class.getName(), started(screen).getComponent().getClassName());
        assertFalse(((RadioButton) screen.findViewById(R.id.radio1)).isChecked());
    }

    @Test
    public void anEmptyPriceSendsNothing() throws Exception {
        Activity screen = open("Post vehicles");
        View form = screen.getWindow().getDecorView();
        type(form, R.id.et_name, "Swift VXI");
        click(form, R.id.btn_submit);
        click(form, R.id.profilepic);

        // With no price, submit marks the field with an error and the picture tap starts nothing.
        assertNotNull(((EditText) screen.findViewById(R.id.et_price)).getError());
        // answered() holds, nothing was started and no stock row was stored for the item.
        assertTrue(answered());
        assertNull(started(screen));
        assertNull(BackendServer.find("stock", "productName", "Swift VXI"));
    }
}
