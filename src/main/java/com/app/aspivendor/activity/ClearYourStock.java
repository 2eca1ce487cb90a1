/*
 * Collects a stock listing (title, pieces, minimum, price, description, discount, vehicle category
 * and a gold or silver pack) and posts it with a photo, spending reward points. Tapping the photo
 * view checks the form and the point balance, then walks the user through permissions, camera or
 * gallery, and cropping. Every picker result comes back to the one launcher registered in
 * onCreate, which reads the "StockPromo" preference to learn which step returned. The cropped file
 * is first uploaded as a temporary image whose URL feeds a preview dialog, and confirming there
 * uploads the full listing. getResponse routes server replies by tag; after the final upload it
 * deducts 3 points for gold or 2 for silver, sends the new balance to the server and opens the
 * main screen two seconds later.
 */
package com.app.aspivendor.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppController;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.ProfilePicUpload;
import com.app.aspivendor.util.Alerts;
import com.app.aspivendor.util.CommonAsyncTask;
import com.app.aspivendor.util.ConnectionDetector;
import com.app.aspivendor.util.GetImageContent;
import com.app.aspivendor.util.InternalStorageContentProvider;
import com.app.aspivendor.util.RoundedImageView;
import com.app.aspivendor.util.Validation;
import com.squareup.picasso.Picasso;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * getResponse checks apiName against the same tag strings passed as the last argument of each
 * CommonAsyncTask call in this class, so a new call needs a matching branch there.
 */
public class ClearYourStock extends AppCompatActivity implements View.OnClickListener, ApiResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_pieces)
    EditText etPieces;
    @BindView(R.id.et_minimum)
    EditText etMinimum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.photo)
    LinearLayout photo;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.spin_days)
    AppCompatSpinner spinDays;
    @BindView(R.id.profilepic)
    RoundedImageView profilepic;
    @BindView(R.id.fullimage)
    ImageView fullimage;
    @BindView(R.id.roundedImageView)
    RoundedImageView roundedImageView;
    /**
     * The pack choice; only radio1 (gold) and radio2 (silver) are looked up and listened to in
     * onCreate.
     */
    RadioGroup radioGroup;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;
    ActivityResultLauncher<Intent> resultLauncher;
    /**
     * "1" means gold (3 points) and "2" means silver (2 points). It is "" after a pack was refused
     * for lack of points, and asyncImageFn turns "" back into "1" before sending.
     */
    private String packType = "";
    /**
     * Stays "" until a non-prompt spinner row is picked, and is sent and shown exactly as stored.
     */
    private String selectedCategory = "";
    private Bitmap bitmap = null;
    /**
     * image holds the full URL of the posted picture and is set only by the "image" reply. user_id
     * and profilePicture are read from preferences in onCreate.
     */
    private String image, user_id, profilePicture;
    /**
     * While true, the back key and the full image's tap reverse the zoom instead of leaving the
     * screen.
     */
    private boolean imagezoomflag = false;
    /**
     * One fixed-name file that the camera writes into and that gallery picks are copied into; its
     * path is what the cropper receives. forimageppath sets it in onCreate, so each new photo
     * overwrites the last one.
     */
    private File mFileTemp;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int REQUEST_CODE_CROP_IMAGE = 103;
    /**
     * The image file sent by both uploads, rebuilt from the cropped image's path on every crop
     * result.
     */
    private File file;
    private Context context;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as the storage answer and
     * grantResults[1] as the camera answer.
     */
    String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Their string forms are saved under "StockPromo" and compared in the result callback, so the
     * three values must stay distinct.
     */
    private static final int SELECT_FILE = 141, PERMISSIONS_REQUEST_STORAGE = 131, REQUEST_CAMERA = 121;
    private String TAG = "";
    String selectedImagePath="";
    /**
     * Parsed from the "rewardPoints" preference; it gates both packs and image picking and is
     * reduced locally after a post succeeds.
     */
    private int rewardPointsBalance = 0;
    /**
     * Points used today, from "pointsUsedToday"; raised by the pack cost after each post and
     * written back at once.
     */
    public int PuT = 0;
    /**
     * New balance as text, sent to the server and stored under "rewardPoints" only when an
     * "updatepoints" or "insertpoints" reply arrives.
     */
    private String finalReward = "";
    private String finalNoD = "";
    /**
     * Captured once in onCreate and saved as "createdOn" with each points reply, so it records
     * when the screen opened, not when the reply came.
     */
    private String pointsUpdatedOn = "";
    public int earnToday = 0;
    /**
     * The last "StockPromo" value read by the result callback.
     */
    private String checkExtra = "";

    /**
     * Sends the title and description under the "help_desk" tag; getResponse has no branch for
     * that tag, so the reply changes nothing here. When offline, only an alert is shown.
     */
    private void addQuestions() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(ClearYourStock.this).helpDesk(user_id, etTitle.getText().toString(), etDescription.getText().toString(), "help_desk");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Reads every form field at call time, so edits made after the preview opened are what gets
     * posted. The reply comes back tagged "image".
     */
    private void asyncImageFn(String pictureType) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // A listing is not sent from here with an empty pack: an empty choice falls back to
            // gold.
            if (packType.equalsIgnoreCase("")) {
                packType = "1";
            }
            new CommonAsyncTask(ClearYourStock.this).uploadStockTask(file, pictureType, user_id, "2", etTitle.getText().toString(), etPieces.getText().toString(),
                    etPrice.getText().toString(), selectedCategory, etMinimum.getText().toString(), etDiscount.getText().toString(), packType, etDescription.getText().toString(), "image");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Uploads only the cropped file; the "tempimage" reply supplies the URL that the preview
     * dialog shows.
     */
    private void asyncTempImageFn(String pictureType) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(ClearYourStock.this).uploadTempPicTask(file, pictureType, "tempimage");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Animates fullimage from wherever it is back to startBounds at startScaleFinal. Both values
     * are left by zoomImageFromThumb, so this must only run after a zoom has happened.
     */
    private void backfromimage() {
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(fullimage, View.X, startBounds.left))
                .with(ObjectAnimator.ofFloat(fullimage, View.Y, startBounds.top))
                .with(ObjectAnimator.ofFloat(fullimage, View.SCALE_X, startScaleFinal))
                .with(ObjectAnimator.ofFloat(fullimage, View.SCALE_Y, startScaleFinal));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // End and cancel do the same cleanup, so an interrupted shrink still restores the
        // thumbnail and hides the full image instead of leaving it half-zoomed.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                profilepic.setAlpha(1f);
                fullimage.setVisibility(View.GONE);
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                profilepic.setAlpha(1f);
                fullimage.setVisibility(View.GONE);
                mCurrentAnimator = null;
            }
        });
        set.start();
        // Kept so a later zoom or back press can cancel this set before starting its own.
        mCurrentAnimator = set;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, so an empty input writes nothing. Neither
     * stream is closed here; callers close both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * On API 23 and up, if either permission is missing, both are requested together and the flow
     * continues in onRequestPermissionsResult under PERMISSIONS_REQUEST_STORAGE. Older versions
     * grant permissions at install, so the chooser opens directly.
     */
    public void edit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(this, requiredPermissions)) {
                ActivityCompat.requestPermissions(this, requiredPermissions, PERMISSIONS_REQUEST_STORAGE);
            } else {
                selectImage();
            }
        } else {
            selectImage();
        }
    }

    /**
     * Uses the app's own external files directory when storage is mounted and falls back to
     * internal storage otherwise; the file name is the same either way.
     */
    private void forimageppath() {
        boolean state = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (state) {
            mFileTemp = new File(getExternalFilesDir(null), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    }

    /**
     * Inserts the bitmap into MediaStore under the title "Title" and returns the resulting content
     * Uri, or null when the insert gives back no path.
     */
    private Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 90, output);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        if (path != null) {
            return Uri.parse(path);
        }
        return null;
    }

    /**
     * Row 0 is a prompt that the adapter from setspinnerOneadapter disables, so only the seven
     * categories can be chosen.
     */
    private void getSpinDays() {
        final Spinner spinner = (Spinner) findViewById(R.id.spin_days);
        ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spinner);
        dataAdapter.add("Select Category");
        dataAdapter.add("2 Wheeler");
        dataAdapter.add("3 Wheeler");
        dataAdapter.add("4 Wheeler");
        dataAdapter.add("LCV");
        dataAdapter.add("HCV");
        dataAdapter.add("Agriculture Equipments");
        dataAdapter.add("Construction Vehicle");
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped, so selectedCategory keeps the last real pick, or "" if
                // there was none.
                if (position != 0) {
                    selectedCategory =spinner.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Makes the toolbar the action bar with an up arrow and turns the arrow back on after every
     * back stack change. Up presses arrive in onOptionsItemSelected.
     */
    private Toolbar getToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    public void onBackStackChanged() {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                });
        return toolbar;
    }

    /**
     * Returns false at the first permission not granted. It also returns true below API 23, when
     * context or permissions is null, or when the array is empty, because the loop never runs.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks title, minimum and price in that order and stops at the first empty one; pieces,
     * description and discount may be left blank.
     */
    private boolean isValid() {
        if (!Validation.isFieldNotEmpty(etTitle)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(etMinimum)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(etPrice)) {
            return false;
        }
        return true;
    }

    /**
     * The launcher result carries no request code, so SELECT_FILE is saved under "StockPromo"
     * first; the callback then copies the picked image into mFileTemp.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra("select", SELECT_FILE);
        AppPreference.setPreference(context, "StockPromo", String.valueOf(SELECT_FILE));
        resultLauncher.launch(intent);
    }

    /**
     * Shows the listing as it will be posted, using the temporary image URL. Post starts the full
     * upload; Cancel only closes the dialog and sends nothing.
     */
    private void openpopup_stock_user(File picFile) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
        LayoutInflater inflater = LayoutInflater.from(context);
        View uview = inflater.inflate(R.layout.popup_stock_spare, null, false);
        dialog.setView(uview);

        TextView txt_input_add1 = uview.findViewById(R.id.txt_input_add1);
        TextView txt_input_add2 = uview.findViewById(R.id.txt_input_add2);
        TextView txt_input_add3 = uview.findViewById(R.id.txt_input_add3);
        TextView txt_input_add4 = uview.findViewById(R.id.txt_input_add4);
        TextView txt_input_add5 = uview.findViewById(R.id.txt_input_add5);
        TextView txt_input_add6 = uview.findViewById(R.id.txt_input_add6);
        TextView txt_input_add7 = uview.findViewById(R.id.txt_input_add7);
        TextView txt_input_add8 = uview.findViewById(R.id.txt_input_add8);
        TextView post_msg = uview.findViewById(R.id.post_msg);
        ImageView ivPostImage = uview.findViewById(R.id.img_product2);
        TextView btn_post = uview.findViewById(R.id.btn_post);
        TextView btn_cancel = uview.findViewById(R.id.btn_cancel);

        txt_input_add1.setText("" + etTitle.getText().toString());
        txt_input_add2.setText("" + etPieces.getText().toString());
        txt_input_add3.setText("" + etDescription.getText().toString());
        txt_input_add4.setText("" + etPrice.getText().toString());
        // Shows "" when no category was picked.
        txt_input_add5.setText("" + selectedCategory);
        txt_input_add6.setText("" + etMinimum.getText().toString());
        txt_input_add7.setText("" + etDiscount.getText().toString());

        // With packType "" neither branch runs, and the layout's own text stays in both views.
        if (this.packType.equalsIgnoreCase("1")) {
            txt_input_add8.setText("Gold Pack");
            post_msg.setText("Your 3 points will be used to post this stock");
        }
        if (this.packType.equalsIgnoreCase("2")) {
            txt_input_add8.setText("Silver Pack");
            post_msg.setText("Your 2 points will be used to post this stock");
        }

        // Both loads target ivPostImage; the second uses stocktempimage, which the "tempimage"
        // reply set just before this dialog opened.
        Picasso.with(context).load(R.drawable.post_stock_gold).
                placeholder(R.drawable.post_stock_gold).error(R.drawable.post_stock_gold).
                into(ivPostImage);


        Picasso.with(context).load(stocktempimage).
                placeholder(R.drawable.product_placeholder).error(R.drawable.product_placeholder).
                into(ivPostImage);
        final AlertDialog alert = dialog.create();

        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // asyncImageFn reads the live form fields and packType, not the copies shown in
                // this dialog.
                ClearYourStock.this.asyncImageFn("image");
                alert.cancel();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });
        alert.show();
    }

    /**
     * Not cancelable, so the user must tap an item. Choices are matched by their label text, so
     * renaming an item needs the same change in the comparisons.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setCancelable(false);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    takePicture();
                } else if (items[item].equals("Choose from Library")) {
                    openGallery();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Row 0 is never selectable (isEnabled returns false) and is drawn in the accent color in the
     * dropdown; every other row is black.
     */
    private ArrayAdapter<Object> setspinnerOneadapter(final Spinner spinner) {
        return new ArrayAdapter<Object>(context, R.layout.spinnerlistlayout) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
    }

    /**
     * mFileTemp must already hold the image, written by the camera or copied from the gallery.
     * REQUEST_CODE_CROP_IMAGE is saved so the callback treats the next result as the crop.
     */
    private void startCropImage() {
        Intent intent = new Intent(context, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);
        intent.putExtra(CropImage.ASPECT_X, 0);
        intent.putExtra(CropImage.ASPECT_Y, 0);
        intent.putExtra("select", REQUEST_CODE_CROP_IMAGE);
        AppPreference.setPreference(context, "StockPromo", String.valueOf(REQUEST_CODE_CROP_IMAGE));
        resultLauncher.launch(intent);
    }

    /**
     * Replaces the submit button's listener with one that validates, sends the help-desk request
     * and clears focus from the two text fields.
     */
    private void submitPost() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    addQuestions();
                    etDescription.clearFocus();
                    etTitle.clearFocus();
                }
            }
        });
    }

    /**
     * Without camera permission, both permissions are requested under REQUEST_CAMERA and the
     * method returns; a grant retries it from onRequestPermissionsResult.
     */
    private void takePicture() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, requiredPermissions, REQUEST_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);
                // The FileProvider Uri replaces the file Uri from the line above. FileProvider
                // needs a provider declared with the authority package name plus ".provider".
                mImageCaptureUri = FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + ".provider", mFileTemp);
            } else {
                // When external storage is not mounted, the camera writes through the app's
                // internal-storage content provider instead.
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            // The camera result then goes straight to cropping without reading its data, because
            // the picture was written to mFileTemp.
            AppPreference.setPreference(context, "StockPromo", String.valueOf(REQUEST_CAMERA));
            resultLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("", "cannot take picture", e);
        }
    }


    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;
    private float startScaleFinal;
    private Rect startBounds;

    /**
     * Zooms the thumbnail into fullimage. Start and end rectangles are taken relative to the
     * activity_profile root, and the start rectangle is widened or heightened to the final aspect
     * ratio, so a uniform scale alone lands the image on the thumbnail.
     */
    private void zoomImageFromThumb(final View thumbView) {
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();

        }
        Picasso.with(context).load(image).
                placeholder(R.drawable.profile).error(R.drawable.profile).
                into(fullimage);
        startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        thumbView.getGlobalVisibleRect(startBounds);
        findViewById(R.id.activity_profile)
                .getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        // Example: thumb 100x100, final 400x800. The final ratio 0.5 is not above 1.0, so the else
        // branch runs: startScale = 100/400 = 0.25, startHeight = 200, deltaHeight = 50, and top
        // and bottom each move out by 50.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        // Hides the thumbnail so that only the zooming copy is visible; backfromimage restores it.
        thumbView.setAlpha(0f);
        fullimage.setVisibility(View.VISIBLE);

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        fullimage.setPivotX(0f);
        fullimage.setPivotY(0f);

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(fullimage, View.X, startBounds.left,
                finalBounds.left))
                .with(ObjectAnimator.ofFloat(fullimage, View.Y, startBounds.top,
                        finalBounds.top))
                .with(ObjectAnimator.ofFloat(fullimage, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(fullimage, View.SCALE_Y, startScale, 1f));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                mCurrentAnimator = null;
            }
        });
        set.start();
        mCurrentAnimator = set;
        // Saved for backfromimage, which shrinks to this same scale.
        startScaleFinal = startScale;
        // Tapping the full image reverses the zoom and clears the flag that onBackPressed checks.
        fullimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backfromimage();
                imagezoomflag = false;
            }
        });

    }

    /**
     * Does the same work as the launcher callback, but chooses the branch by requestCode and does
     * not check resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CAMERA:
                startCropImage();
                break;
            case SELECT_FILE:
                try {
                    Uri inputUri = data.getData();
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    // CropImage is given a file path, so the picked content is first copied into
                    // mFileTemp.
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    Log.e(TAG, "Error while creating temp file", e);
                }

                break;
            case REQUEST_CODE_CROP_IMAGE:
                try {
                    Uri uri = null;
                    selectedImagePath = data.getStringExtra(CropImage.IMAGE_PATH);
                    // With no path returned, the method stops and nothing is uploaded.
                    if (selectedImagePath == null) {
                        return;
                    }
                    uri = Uri.parse(selectedImagePath);
                    bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                    if (uri == null) {
                        uri = GetImageContent.getImageUri((bitmap), getApplicationContext());
                    }
                    // Turns the Uri into a file path so the upload can send a File.
                    String path = GetImageContent.getRealPathFromURI(uri, context);
                    file = new File(path);
                    asyncTempImageFn("image");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reverses an open zoom first, so back closes the full image before it leaves the screen.
        if (imagezoomflag) {
            backfromimage();
            imagezoomflag = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the @BindView fields are looked up
        // in the inflated layout.
        setContentView(R.layout.activity_clear_your_stock);

        ButterKnife.bind(this);
        context = this;
        this.toolbar = getToolbar();
        getSpinDays();


        // Formatted as year-month-day and 24-hour time, e.g. "2000-01-31 14:05:09".
        pointsUpdatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        String rewardPoints = AppPreference.getPreference(context, "rewardPoints");
        String pUsedToday = AppPreference.getPreference(context, "pointsUsedToday");
        // A missing or non-numeric preference makes Integer.parseInt throw NumberFormatException,
        // so both counters fall back to 0; a balance of 0 blocks both packs and image picking.
        try {
            PuT = Integer.parseInt(pUsedToday);
        } catch (NumberFormatException e) {
            PuT = 0;
        }

        try {
            rewardPointsBalance = Integer.parseInt(rewardPoints);
        } catch (NumberFormatException e) {
            rewardPointsBalance = 0;
        }
        // Gold is preselected; the radio listener changes or clears it.
        packType = "1";

        user_id = AppPreference.getPreference(ClearYourStock.this, "userid");
        profilePicture = AppPreference.getPreference(ClearYourStock.this, "profilepic");
        profilepic.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // image is not set at this point; the "image" reply later loads the posted picture into
        // profilepic.
        Picasso.with(context).load(image).
                placeholder(R.drawable.post_stock_gold).error(R.drawable.post_stock_gold).
                into(profilepic);


        if (!AppPreference.getPreference(ClearYourStock.this, "profilepic").equalsIgnoreCase("")) {
            Picasso.with(context).load(image).
                    placeholder(R.drawable.post_stock_gold).error(R.drawable.post_stock_gold).
                    into(profilepic);
        }

        // Must run before any picker or crop, since all of them use mFileTemp.
        forimageppath();


        String elem = AppController.getPreferences("json_data", "");
        if (elem.equalsIgnoreCase("")) {
        }

        radioGroup = findViewById(R.id.radioGroup);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        // Gold needs more than 3 points. Example: a balance of 3 is refused and
                        // shows the purchase popup, while 4 or more keeps packType "1".
                        if (rewardPointsBalance > 3) {
                            packType = "1";
                        } else {
                            packType = "";
                            // Unchecking leaves no pack shown as chosen, matching the emptied
                            // packType.
                            radio1.setChecked(false);
                            final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogSlideAnim);

                            LayoutInflater inflater = LayoutInflater.from(context);
                            View uview = inflater.inflate(R.layout.popup_points_deduction, null, false);

                            dialog.setView(uview);

                            Button btn_viewok = (Button) uview.findViewById(R.id.btn_viewok);
                            Button btn_viewcancel = (Button) uview.findViewById(R.id.btn_viewcancel);

                            final AlertDialog alert = dialog.create();

                            btn_viewok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // OK sends the user to PurchaseCredit to buy points; the
                                    // balance held here is not reread when they return.
                                    Intent intent = new Intent(ClearYourStock.this, PurchaseCredit.class);
                                    startActivity(intent);
                                    alert.cancel();
                                }

                            });

                            btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.cancel();
                                }
                            });
                            alert.show();
                        }
                        break;
                    case R.id.radio2:
                        // Silver needs more than 2 points. Example: a balance of 2 is refused,
                        // while 3 sets packType "2".
                        if (rewardPointsBalance > 2) {
                            packType = "2";
                        } else {
                            packType = "";
                            radio2.setChecked(false);
                            final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogSlideAnim);

                            LayoutInflater inflater = LayoutInflater.from(context);
                            View uview = inflater.inflate(R.layout.popup_points_deduction, null, false);

                            dialog.setView(uview);

                            Button btn_viewok = (Button) uview.findViewById(R.id.btn_viewok);
                            Button btn_viewcancel = (Button) uview.findViewById(R.id.btn_viewcancel);

                            final AlertDialog alert = dialog.create();

                            btn_viewok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(ClearYourStock.this, PurchaseCredit.class);
                                    startActivity(intent);
                                    alert.cancel();
                                }

                            });

                            btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.cancel();
                                }
                            });
                            alert.show();
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // One launcher serves gallery, camera and crop; the "StockPromo" preference tells which request returned.
        resultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Cancelled or failed results are ignored and "StockPromo" keeps its value.
                    if (result.getResultCode() != RESULT_OK) {
                        return;
                    }
                    checkExtra = AppPreference.getPreference(context, "StockPromo");
                    Intent intent = result.getData();
                    if (checkExtra.equalsIgnoreCase(String.valueOf(SELECT_FILE))) {
                        try {
                            intent.getData();
                            InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                            FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                            copyStream(inputStream, fileOutputStream);
                            fileOutputStream.close();
                            inputStream.close();
                            startCropImage();
                        } catch (Exception e) {
                            Log.e(TAG, "Error while creating temp file", e);
                        }
                    }
                    if (checkExtra.equalsIgnoreCase(String.valueOf(REQUEST_CAMERA))) {
                        startCropImage();
                    }
                    if (checkExtra.equalsIgnoreCase(String.valueOf(REQUEST_CODE_CROP_IMAGE))) {
                        try {
                            Uri uri = null;
                            // With no data intent, selectedImagePath keeps its earlier value,
                            // which starts as "".
                            if (intent != null) {
                                selectedImagePath = intent.getStringExtra(CropImage.IMAGE_PATH);
                            }
                            if (selectedImagePath == null) {
                                return;
                            }
                            uri = Uri.parse(selectedImagePath);
                            bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                            if (uri == null) {
                                uri = GetImageContent.getImageUri((bitmap), getApplicationContext());
                            }
                            String path = GetImageContent.getRealPathFromURI(uri, context);
                            file = new File(path);
                            // The "tempimage" reply then opens the preview dialog.
                            asyncTempImageFn("image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Every menu item, including the toolbar's up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_STORAGE:
                // Only the storage answer at index 0 is checked before the chooser opens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                    return;
                }
                break;
            case REQUEST_CAMERA:
                // Index 1 is CAMERA, because takePicture requests requiredPermissions in
                // storage-then-camera order.
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                    return;
                }
                break;
            default:
                // Unknown request codes return silently; only a denied known request reaches the
                // toast.
                return;
        }
        Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
    }

    /**
     * The photo view starts the posting flow, and the submit button only reveals the photo
     * section.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profilepic:
                if (isValid()) {
                    // At least 2 points, the silver cost, are needed to pick an image. Example: a
                    // balance of 1 shows the purchase popup instead.
                    if (rewardPointsBalance >= 2) {
                        edit();
                    } else {
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogSlideAnim);

                        LayoutInflater inflater = LayoutInflater.from(context);
                        View uview = inflater.inflate(R.layout.popup_points_deduction, null, false);

                        dialog.setView(uview);

                        Button btn_viewok = (Button) uview.findViewById(R.id.btn_viewok);
                        Button btn_viewcancel = (Button) uview.findViewById(R.id.btn_viewcancel);

                        final AlertDialog alert = dialog.create();

                        btn_viewok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(ClearYourStock.this, PurchaseCredit.class);
                                startActivity(intent);
                                alert.cancel();
                            }

                        });

                        btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.cancel();
                            }
                        });
                        alert.show();
                    }
                }
                break;
            case R.id.btn_submit:
                // Posting happens from the preview dialog, not from this button.
                photo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The temporary image URL from the "tempimage" reply, used as returned, unlike image, which is
     * prefixed with base_url.
     */
    private String stocktempimage;

    /**
     * Replies are matched by tag, and each if is checked separately. The "tempimage" and "image"
     * branches cast the response to ProfilePicUpload.
     */
    @Override
    public void getResponse(Object serviceResponse, String apiName) {
        if (apiName.equals("updatepoints")) {
            // Both points replies store the same balance and timestamp, so whichever arrives first
            // already leaves the preference up to date.
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }

        if (apiName.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }
        if (apiName.equals("tempimage")) {
            stocktempimage = "" + ((ProfilePicUpload) serviceResponse).getProfileImageUrl();
            openpopup_stock_user(file);
        }
        if (apiName.equals("image")) {
            // Builds the full URL from the base_url resource, "uploads/vendor/" and the returned
            // name.
            image = getString(R.string.base_url) + "uploads/vendor/" + ((ProfilePicUpload) serviceResponse).getProfileImageUrl();
            Picasso.with(ClearYourStock.this).load(image).
                    placeholder(R.drawable.centre_logo).error(R.drawable.centre_logo).
                    into(profilepic);
            String registerID = AppPreference.getPreference(context, "regidKey");
            String nod_current = AppPreference.getPreference(context, "nodActive");
            // Example: balance 10 with gold leaves 7, PuT goes from 0 to 3, and "7" is sent. At
            // most one pack branch runs, since packType holds a single value.
            if (packType.equalsIgnoreCase("2")) {
                rewardPointsBalance = rewardPointsBalance - 2;
                earnToday = 0;
                PuT += 2;
                // The local balance and pointsUsedToday are updated before the connectivity check;
                // "rewardPoints" itself changes only when a points reply arrives.
                AppPreference.setPreference(context, "pointsUsedToday", "" + PuT);
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = "" + rewardPointsBalance;
                    finalNoD = "0";

                    CommonAsyncTask asyncTask = new CommonAsyncTask(ClearYourStock.this);
                    // Two requests: one updates the stored balance on the server and one records
                    // the spend with the pack name and cost.
                    asyncTask.updateUserRewardPoints(finalReward, nod_current, registerID, user_id, "updatepoints");
                    asyncTask.getUserPoints(user_id, "0", "2", "Get Silver Pack", finalReward, "Not Required", "0", "insertpoints");
                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }
            }
            if (packType.equalsIgnoreCase("1")) {
                rewardPointsBalance = rewardPointsBalance - 3;
                earnToday = 0;
                PuT += 3;
                AppPreference.setPreference(context, "pointsUsedToday", "" + PuT);
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = "" + rewardPointsBalance;
                    finalNoD = "0";

                    CommonAsyncTask asyncTask = new CommonAsyncTask(ClearYourStock.this);
                    asyncTask.updateUserRewardPoints(finalReward, nod_current, registerID, user_id, "updatepoints");
                    asyncTask.getUserPoints(user_id, "0", "3", "Get Gold Pack", finalReward, "Not Required", "0", "insertpoints");
                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }
            }

            // The success alert and the 2000 ms switch to MainActivity happen whether or not the
            // points sync could be sent.
            Alerts.okAlert(context, "Your stock successfully posted.", "PartsHub Post Your Stock Information");
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                public void run() {
                    startActivity(new Intent(ClearYourStock.this, MainActivity.class));
                }
            }, 2000);
        }
    }
}
