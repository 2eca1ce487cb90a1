/*
 * Shows the vendor profile kept in preferences, with a membership badge. From here the vendor can
 * edit the profile, change the password, upgrade, or pick and upload a new picture. onCreate binds
 * the views, draws them through showProfile and wires the buttons. Tapping the picture launches a
 * picker through pickPicture; upload copies the result to a cache file and sends it under tag
 * "profile_pic". getResponse stores the returned URL and runs showProfile again so the new picture
 * appears.
 */
package com.app.aspivendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.ProfilePicUpload;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The vendor's profile, as stored at sign-in, with its membership badge; it leads to editing the
 * profile, changing the password and upgrading the membership, and a tap on the picture uploads
 * a new one.
 */
public class ProfileFragment extends AppCompatActivity implements ApiResponse {

    Toolbar toolbar;
    AppCompatButton btnChangePassword, btnEdit;
    RoundedImageView profilepic, roundedImageView;
    LinearLayout profileTheme, courNameLayout;
    TextView name, name2, name3, comName, fullName, mobileNo, email, address, gst, address2, tvUpgrageMembership, badge_text;
    ImageView fullimage, badge_pic;

    /**
     * PACKAGES and BADGES are paired by index, so they must keep the same length and order.
     */
    private static final String[] PACKAGES = {"Basic", "Premium", "Supreme", "Chhota", "Mini"};
    private static final int[] BADGES = {R.drawable.basicbadge, R.drawable.premiumbadge, R.drawable.supremebadge,
            R.drawable.chhotabadge, R.drawable.minibadge};

    /**
     * Registered in onCreate, because the Activity Result API needs registration before the
     * activity starts.
     */
    private ActivityResultLauncher<Intent> pickPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        showProfile();
        // The editor gets the stored values as extras under its own names; for example, preference
        // "Country" goes out as "contry".
        btnEdit.setOnClickListener(v -> startActivity(new Intent(this, EditProfileActivity.class)
                .putExtra("companyname", pref("companynameKey")).putExtra("name", pref("nameKey"))
                .putExtra("mobile", pref("mobKey")).putExtra("email", pref("email")).putExtra("address", pref("addKey"))
                .putExtra("gst", pref("GST")).putExtra("vendor_type", pref("Vendor_Type")).putExtra("about", pref("About"))
                .putExtra("latitude", pref("Latitude")).putExtra("longitude", pref("Longitude"))
                .putExtra("city", pref("City")).putExtra("state", pref("State")).putExtra("pincode", pref("PinCode"))
                .putExtra("contry", pref("Country"))));
        btnChangePassword.setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordActivity.class)));
        tvUpgrageMembership.setOnClickListener(v -> startActivity(new Intent(this, MemberShipUpgradeActivity.class)));
        pickPicture = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick, or one with no content Uri, is ignored.
            if (result.getData() != null && result.getData().getData() != null) upload(result.getData());
        });
        profilepic.setOnClickListener(v -> pickPicture.launch(new Intent(Intent.ACTION_PICK).setType("image/*")));
    }

    /**
     * Every stored value is a String, and "" when the key was never written.
     */
    private String pref(String key) {
        return AppPreference.getPreference(this, key);
    }

    private void showProfile() {
        name.setText(pref("nameKey"));
        comName.setText(pref("companynameKey"));
        fullName.setText(pref("nameKey"));
        mobileNo.setText(pref("mobKey"));
        email.setText(pref("email"));
        // The parts are joined as stored, so missing parts leave empty gaps between the
        // separators.
        address.setText(pref("addKey") + ", " + pref("City") + ", " + pref("State") + " " + pref("PinCode"));
        address2.setText(pref("Country"));
        gst.setText(pref("GST"));
        name3.setText("Validity : " + pref("Validity"));
        int pack;
        try {
            // Package_Type counts from 1: "2" gives index 1, Premium with its badge. A non-number
            // such as "" gives -1, and any value outside 1 to 5 leaves the membership text and
            // badge unset.
            pack = Integer.parseInt(pref("Package_Type")) - 1;
        } catch (NumberFormatException e) {
            pack = -1;
        }
        if (pack >= 0 && pack < PACKAGES.length) {
            name2.setText("Membership : " + PACKAGES[pack]);
            badge_text.setText(PACKAGES[pack]);
            badge_pic.setImageResource(BADGES[pack]);
        }
        // With no stored URL the layout's picture stays. Otherwise the default profile drawable
        // shows while loading and on error.
        if (!pref("profilepic").isEmpty()) {
            Picasso.with(this).load(pref("profilepic")).placeholder(R.drawable.profile).error(R.drawable.profile).into(profilepic);
        }
    }

    /**
     * Copies the picked picture into a file and uploads it as the vendor's picture.
     */
    private void upload(Intent picked) {
        // The name is fixed, so each upload overwrites the previous copy in the cache.
        File picture = new File(getCacheDir(), "profile.jpg");
        try (InputStream in = getContentResolver().openInputStream(picked.getData());
             OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the n bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            Alerts.okAlert(this, "The picture could not be read", "Profile picture");
            return;
        }
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // The stored user id is parsed and sent as an int.
            new CommonAsyncTask(this).uploadPicTask(picture, picture.getPath(), Integer.parseInt(pref("userid")), "profile_pic");
        } else {
            Alerts.okAlert(this, "No Internet Connection", "Connection Error");
        }
    }

    @Override
    public void getResponse(Object response, String tag) {
        // Only the upload reply is handled here. The new URL is saved before showProfile reads it
        // back.
        if (tag.equals("profile_pic")) {
            AppPreference.setPreference(this, "profilepic", ((ProfilePicUpload) response).getProfileImageUrl());
            showProfile();
        }
    }
}
