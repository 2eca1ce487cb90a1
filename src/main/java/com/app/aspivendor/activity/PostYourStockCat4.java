/*
 * Lets a vendor post a stock listing with a photo, paying for it with reward points kept in
 * preferences. Category data is fetched from the server and fills cascading spinners, and the
 * chosen values plus a cropped photo are uploaded through CommonAsyncTask. Results come back
 * through getResponse, keyed by a tag string. The photo path is edit, selectImage, then camera or
 * gallery, resultLauncher, startCropImage, resultLauncher again, a temporary upload, a
 * confirmation popup, and finally asyncImageFn. One launcher serves every step, so each launch
 * first writes its request code to the "StockPromo" preference, and the callback reads it to
 * choose the next step.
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
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.GetData;
import com.app.aspivendor.model.HomeResult;
import com.app.aspivendor.model.ModelProductList;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnClickListener for the submit button and the photo view, and ApiResponse so
 * CommonAsyncTask can hand each server result back to getResponse with the tag given when the call
 * was made.
 */
public class PostYourStockCat4 extends AppCompatActivity implements View.OnClickListener, ApiResponse {

    /**
     * Name of the single scratch file shared by the camera capture, the gallery copy and the crop
     * step; forimageppath decides which directory it lives in.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Passed to the crop screen and also written to "StockPromo" so the launcher callback
     * recognises a crop result.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 103;

    @BindView(R.id.et_title)     EditText etTitle;
    @BindView(R.id.et_description)     EditText etDescription;
    @BindView(R.id.et_pieces)     EditText etPieces;
    @BindView(R.id.et_price)     EditText etPrice;
    @BindView(R.id.et_discount)     EditText etDiscount;;
    @BindView(R.id.et_description2) EditText etDescription2;

    @BindView(R.id.et_name)     EditText et_name;

    /**
     * Bound here, but getSpinDays and fillCategorySpinners look the same spinner up again by id
     * and work on that reference instead.
     */
    @BindView(R.id.spin_days) AppCompatSpinner spinDays;
    /**
     * "1" means gold (3 points) and "2" means silver (2 points). It is "" after the radio handler
     * refuses a pack for lack of points, and asyncImageFn turns "" back into "1" before uploading.
     */
    private String packType = "";
    /**
     * Display text of the chosen top-level category; it is sent with the upload and echoed in the
     * confirmation popup.
     */
    private String categoryName = "";
    private String packSubType = "";


    @BindView(R.id.profilepic) RoundedImageView profilepic;
    /**
     * Cropped image file sent by both the temporary upload and the final upload; it is set only
     * after a crop result resolves to a real path.
     */
    private File file;
    private Bitmap bitmap = null;
    /**
     * Three-level cascade: dd1List holds the top categories from "homecat", dd2List the parents of
     * the chosen category, and dd3List the children of the chosen parent.
     */
    private ArrayList<HomeResult> dd1List;
    private ArrayList<HomeResult.ParentBean> dd2List;
    private ArrayList<HomeResult.ParentBean.ChildBean> dd3List;
    private Context context;
    /**
     * stocktempimage is the URL returned by the temporary upload and shown in the popup; image is
     * the full URL built after the final upload.
     */
    private String stocktempimage, user_id, image;
    RadioGroup radioGroup;
    private RadioButton radio1, radio2, radio3;
    /**
     * When true, a back press closes the zoomed image through backfromimage instead of leaving the
     * screen.
     */
    private boolean imagezoomflag = false;
    @BindView(R.id.roundedImageView) RoundedImageView roundedImageView;
    @BindView(R.id.photo) LinearLayout photo;
    @BindView(R.id.fullimage) ImageView fullimage;
    /**
     * REQUEST_CAMERA doubles as the permission request code in takePicture and as the "StockPromo"
     * marker for camera results; SELECT_FILE is used only as a marker.
     */
    private static final int PERMISSIONS_REQUEST_STORAGE = 131;
    private static final int REQUEST_CAMERA = 121;
    private static final int SELECT_FILE = 141;
    /**
     * Requested together, so in onRequestPermissionsResult index 0 is storage and index 1 is
     * camera; reordering this array changes which grant each branch reads.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    @BindView(R.id.btn_submit) AppCompatButton btn_submit;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private String TAG = "";
    private String path = "";
    /**
     * Point balance parsed from the "rewardPoints" preference in onCreate; it gates pack choice
     * and is reduced after a successful post.
     */
    private int rewardPoints = 0;
    /**
     * Points used today, read from "pointsUsedToday", raised by the pack cost on each post and
     * written back.
     */
    public int PuT = 0;
    /**
     * finalReward is the new balance as text, sent to the server and saved once a points response
     * arrives; pointsUpdatedOn is the timestamp formatted in onCreate.
     */
    private String finalReward = "", finalNoD = "", pointsUpdatedOn = "";
    public int earnToday = 0;
    private boolean filterAvailable = false;
    private String profilePicture;
    private List<ModelProductList.FiltersBean.BrandsBean> brandsList;
    private ModelProductList.FiltersBean filter;
    private List<ModelProductList.FiltersBean.BrandsBean.ChildBean> childList = new ArrayList<>();

    /**
     * Each brand or model pick in getBrandList is appended here, so repeated picks accumulate; the
     * name lists are later joined into selectedBrands and selectedModels.
     */
    private List seletedBrands = new ArrayList();
    private List seletedBrandsId = new ArrayList();
    private List seletedModels = new ArrayList();
    private List seletedModelsId = new ArrayList();


    /**
     * Text sent as brand and model. getBrandList sets it to a comma-joined list, while
     * fillCategorySpinners sets it to the single selected item.
     */
    private String selectedModels = "";
    private String selectedBrands = "";

    /**
     * dd1Id is the server id of the category in fillCategorySpinners but the spinner position as
     * text in getSpinDays; getProductList sends whichever was set last.
     */
    private String dd1Id = "", dd2Id = "", dd3Id = "", dd4Id = "";
    /**
     * Copy of the "StockPromo" preference, read inside the launcher callback to learn which launch
     * produced the result.
     */
    private String checkExtra = "";

    /**
     * Sends the final listing: the cropped file together with the form values, the fixed group
     * "4", the pack type and the tag "image". It needs file to have been set by the crop step.
     */
    private void asyncImageFn(String type) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            if (packType.equalsIgnoreCase("")) {
                packType = "1";
            }
            CommonAsyncTask asyncTask = new CommonAsyncTask(this);
            /* Async call for uploading the image to server    */
            asyncTask.uploadStockTaskCat1(file, type, user_id, "4", et_name.getText().toString(), categoryName, selectedBrands, selectedModels, "", "", "", etPrice.getText().toString(), etDiscount.getText().toString(), packType, packSubType, etDescription2.getText().toString(), "image");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Uploads the cropped file on its own so the server returns a preview URL; the "tempimage"
     * response then opens the confirmation popup.
     */
    private void asyncTempImageFn(String type) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(this);
            asyncTask.uploadTempPicTask(file, type, "tempimage"); // Async call for uploading the image to server
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Holds the running zoom-out animation so a new call or a back press can cancel it before
     * another animation moves fullimage.
     */
    private Animator mCurrentAnimator;

    private int mShortAnimationDuration;

    /**
     * Moves fullimage back to the position in startBounds and the scale in startScaleFinal, then
     * hides it and restores the thumbnail's alpha.
     */
    private void backfromimage() {
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator
                .ofFloat(fullimage, View.X, startBounds.left))
                .with(ObjectAnimator
                        .ofFloat(fullimage,
                                View.Y,startBounds.top))
                .with(ObjectAnimator
                        .ofFloat(fullimage,
                                View.SCALE_X, startScaleFinal))
                .with(ObjectAnimator
                        .ofFloat(fullimage,
                                View.SCALE_Y, startScaleFinal));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // End and cancel run the same reset, so the views finish in the same state whether or not
        // the animation completes.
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
        // Stored after starting so a later call can cancel this set through the check at the top.
        mCurrentAnimator = set;
    }

    private float startScaleFinal;
    private Rect startBounds;

    private void zoomImageFromThumb(final View thumbView) {
    }

    private File mFileTemp;

    /**
     * Uses the app's external files directory when storage is mounted, otherwise internal storage.
     * onCreate calls it so mFileTemp is set before any camera, gallery or crop step.
     */
    private void forimageppath() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(getExternalFilesDir(null), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes read; 2500 bytes
     * become writes of 1024, 1024 and 452. Neither stream is closed here, so callers must close
     * them.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];

        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Fills the brand spinner from brandsList behind a placeholder at position 0, so spinner
     * position p maps to list index p-1; picking position 3 selects brandsList.get(2).
     */
    private void getBrandList() {
        Spinner spinner_brand = (Spinner) findViewById(R.id.spin_brand);
        ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spinner_brand);
        dataAdapter.add("--Select Brand--");

        for (int i = 0; i < brandsList.size(); i++) {
            dataAdapter.add(brandsList.get(i).getName());
        }
        spinner_brand.setAdapter(dataAdapter);
        spinner_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row, which the adapter also disables.
                if (position != 0) {

                    seletedBrands.add(brandsList.get(position - 1).getName());
                    seletedBrandsId.add(brandsList.get(position - 1).getId());

                    if (seletedBrands.size() > 0) {
                        // List.toString gives "[A, B]", and dropping the first and last characters
                        // leaves "A, B".
                        selectedBrands = seletedBrands.toString().substring(1, seletedBrands.toString().length() - 1);

                        // Rebuilds childList from every selected brand id. The model spinner is
                        // rebuilt for each child item, so it ends up listing the children of the
                        // last matched brand.
                        childList.clear();
                        for (int i = 0; i < seletedBrandsId.size(); i++) {
                            for (ModelProductList.FiltersBean.BrandsBean brandsBean : brandsList) {
                                if (brandsBean.getId().equals(seletedBrandsId.get(i))) {
                                    List<ModelProductList.FiltersBean.BrandsBean.ChildBean> child = brandsBean.getChild();
                                    for (ModelProductList.FiltersBean.BrandsBean.ChildBean item : child) {
                                        childList.add(item);
                                        seletedModelsId.clear();
                                        Spinner spinner_model = (Spinner) findViewById(R.id.spin_model);
                                        ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spinner_model);
                                        dataAdapter.add("--Select Model--");
                                        for (int k = 0; k < child.size(); k++) {
                                            dataAdapter.add(child.get(k).getName());
                                        }

                                        spinner_model.setAdapter(dataAdapter);
                                        spinner_model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                if (position != 0) {

                                                    // Maps the model position back into the child list
                                                    // captured from the enclosing loop, using the same
                                                    // offset of one for the hint row.
                                                    seletedModels.add(child.get(position - 1).getName());
                                                    seletedModelsId.add(child.get(position - 1).getModel_id());
                                                    if (seletedModels.size() > 0) {
                                                        selectedModels = seletedModels.toString().substring(1, seletedModels.toString().length() - 1);
                                                        // Shows the accumulated brand and model text so the
                                                        // user sees what has been collected so far.
                                                        Alerts.okAlert(PostYourStockCat4.this.context, "Brand : " + selectedBrands + " Model : " + selectedModels, "Status");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });

                                    }

                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Saves the bitmap into the shared MediaStore images with the title "Title" and returns its
     * content Uri, or null when the insert returns no path.
     */
    private Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        if (path != null) {
            return Uri.parse(path);
        }
        return null;
    }

    /**
     * Requests brands and models for the current dd1Id; the "prolist" response stores the filters
     * and calls getBrandList.
     */
    private void getProductList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(this);
            asyncTask.getBrandModelList(dd1Id, "prolist"); // Async call for fetching the brand and model list
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Offers a fixed category list, and the chosen position becomes dd1Id: "4 Wheeler" at position
     * 3 gives dd1Id "3". It then loads brands for that category.
     */
    private void getSpinDays() {
        Spinner spinner_days = (Spinner) findViewById(R.id.spin_days);
        ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spinner_days);
        dataAdapter.add("Select Category");
        dataAdapter.add("2 Wheeler");
        dataAdapter.add("3 Wheeler");
        dataAdapter.add("4 Wheeler");
        dataAdapter.add("LCV");
        dataAdapter.add("HCV");
        dataAdapter.add("Agriculture Equipments");
        dataAdapter.add("Construction Vehicle");

        spinner_days.setAdapter(dataAdapter);
        spinner_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    categoryName = "" + spinner_days.getItemAtPosition(position).toString();
                    dd1Id = "" + position;
                    getProductList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Installs the toolbar as the action bar with the up arrow; the listener turns the arrow back
     * on after fragment back-stack changes, and onOptionsItemSelected turns the tap into a back
     * press.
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
     * Clears the cascade lists and ids before refetching, so selections from an earlier load can't
     * mix with the new data. It then requests group "4" with the tag "homecat".
     */
    private void getdropdown() {
        if (dd1List != null) {
            dd1List.clear();
        }
        if (dd2List != null) {
            dd2List.clear();
        }
        if (dd3List != null) {
            dd3List.clear();
        }
        dd1Id = "";
        dd2Id = "";
        dd3Id = "";
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask asyncTask = new CommonAsyncTask(this);
            asyncTask.getHomeData("4", "homecat"); // Async call for fetching the category dropdown data
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Below Android M, permissions are granted at install, so this returns true. It also returns
     * true when context or permissions is null; otherwise it returns false at the first permission
     * not granted.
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
     * Only the name and price fields are required; whether a field counts as filled is decided by
     * Validation.isFieldNotEmpty.
     */
    private boolean isValid() {
        if (!Validation.isFieldNotEmpty(et_name)) {
            return false;
        }
        if (!Validation.isFieldNotEmpty(etPrice)) {
            return false;
        }

        return true;
    }

    /**
     * Writes SELECT_FILE to "StockPromo" before launching, because the callback reads that
     * preference, not the intent extra, to know it must copy the picked image.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        galleryIntent.putExtra("select", SELECT_FILE);
        AppPreference.setPreference(context, "StockPromo", String.valueOf(SELECT_FILE));
        resultLauncher.launch(galleryIntent);
    }

    /**
     * Wires a three-level cascade: choosing a category loads its parents into the brand spinner,
     * and choosing a brand loads its children into the model spinner. Every adapter starts with
     * "Please Select", so list index is position minus one.
     */
    private void fillCategorySpinners(int position) {

        Spinner spCategory = (Spinner) findViewById(R.id.spin_days);
        Spinner spBrand = (Spinner) findViewById(R.id.spin_brand);
        Spinner spModel = (Spinner) findViewById(R.id.spin_model);

        ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spCategory);
        dataAdapter.add("Please Select");
        for (HomeResult item : dd1List) {
            dataAdapter.add(item.getName());
        }
        spCategory.setAdapter(dataAdapter);
        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    dd1Id = dd1List.get(position - 1).getId();
                    // Clears the brand id when the category changes, so a brand id from an earlier
                    // category is not kept.
                    dd2Id = "";

                    dd2List = dd1List.get(position - 1).getParent();
                    categoryName = "" + spCategory.getItemAtPosition(position).toString();
                    ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spBrand);
                    dataAdapter.add("Please Select");
                    for (HomeResult.ParentBean item : dd2List) {
                        dataAdapter.add(item.getCategoryName());
                    }
                    spBrand.setAdapter(dataAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // dd3List is the list the brand listener last loaded, so this index matches
                    // the model spinner's current adapter.
                    dd3Id = dd3List.get(position - 1).getId();
                    selectedModels = "" + spModel.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    dd2Id = dd2List.get(position - 1).getId();
                    selectedBrands = "" + spBrand.getItemAtPosition(position).toString();
                    dd3Id = "";
                    // Replaces dd3List and the model adapter together, so the model listener
                    // always indexes the list that matches what is shown.
                    dd3List = dd2List.get(position - 1).getChild();
                    ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spModel);
                    dataAdapter.add("Please Select");
                    for (HomeResult.ParentBean.ChildBean item : dd3List) {
                        dataAdapter.add(item.getName());
                    }
                    spModel.setAdapter(dataAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds a confirmation dialog that repeats the form values and the pack cost, and offers Post
     * and Cancel.
     */
    private void openpopup_stock_user(File profileFile) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_stock_service, null, false);
        builder.setView(view);
        TextView txt_input_add1 = (TextView) view.findViewById(R.id.txt_input_add1);
        TextView txt_input_add2 = (TextView) view.findViewById(R.id.txt_input_add2);
        TextView txt_input_add3 = (TextView) view.findViewById(R.id.txt_input_add3);
        TextView txt_input_add4 = (TextView) view.findViewById(R.id.txt_input_add4);
        TextView txt_input_add5 = (TextView) view.findViewById(R.id.txt_input_add5);
        TextView txt_input_add6 = (TextView) view.findViewById(R.id.txt_input_add6);
        TextView txt_input_add7 = (TextView) view.findViewById(R.id.txt_input_add7);
        TextView txt_input_add8 = (TextView) view.findViewById(R.id.txt_input_add8);
        TextView txt_input_add9 = (TextView) view.findViewById(R.id.txt_input_add9);
        TextView txt_input_add10 = (TextView) view.findViewById(R.id.txt_input_add10);
        TextView txt_input_add11 = (TextView) view.findViewById(R.id.txt_input_add11);
        TextView txt_input_add12 = (TextView) view.findViewById(R.id.txt_input_add12);
        TextView post_msg = (TextView) view.findViewById(R.id.post_msg);


        ImageView img_product = (ImageView) view.findViewById(R.id.img_product2);
        TextView btn_post = (TextView) view.findViewById(R.id.btn_post);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        txt_input_add1.setText("" + et_name.getText().toString());
        txt_input_add2.setText("" + categoryName);
        txt_input_add3.setText("" + selectedBrands);
        txt_input_add4.setText("" + selectedModels);
        txt_input_add9.setText("" + etPrice.getText().toString());
        txt_input_add10.setText("" + etDiscount.getText().toString());
        txt_input_add11.setText("" + etDescription2.getText().toString());
        // Gold is shown as costing 3 points and silver 2, the same amounts getResponse deducts; an
        // empty packType leaves these fields as inflated.
        if (packType.equalsIgnoreCase("1")) {
            txt_input_add12.setText("Gold Pack");
            post_msg.setText("Your " + "" + 3 + " points will be used to post this stock");
        }
        if (packType.equalsIgnoreCase("2")) {
            txt_input_add12.setText("Silver Pack");
            post_msg.setText("Your " + "" + 2 + " points will be used to post this stock");
        }


        Picasso.with(context).load(R.drawable.post_stock_gold)
                .placeholder(R.drawable.post_stock_gold)
                .error(R.drawable.post_stock_gold)
                .into(img_product);

        // Both loads target the same view, and Picasso lets the later request replace the earlier
        // one, so the uploaded preview or the product placeholder is what appears.
        Picasso.with(context).load(stocktempimage)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder)
                .into(img_product);

        final AlertDialog alert = builder.create();
        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the final upload and closes the dialog at once; success is handled by the
                // "image" branch of getResponse.
                asyncImageFn("image");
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
     * Cannot be dismissed by an outside touch. The choice is matched by label text, so renaming an
     * option means changing these comparisons too.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PostYourStockCat4.this);
        builder.setTitle("Add Photo!");
        builder.setCancelable(false);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    takePicture();

                } else if (options[item].equals("Choose from Library")) {
                    openGallery();

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Builds an adapter where row 0 acts as a hint: it is drawn in the accent colour and reported
     * as disabled, so it cannot be picked from the dropdown. All other rows are drawn in black.
     */
    private ArrayAdapter<Object> setspinnerOneadapter(Spinner spin) {
        return new ArrayAdapter<Object>(context,
                R.layout.spinnerlistlayout
        ) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
    }

    /**
     * Hands the path of mFileTemp to CropImage; aspect values of 0 are passed for both axes. The
     * crop code is written to "StockPromo" so the callback treats the result as a finished crop.
     */
    private void startCropImage() {

        Intent intent = new Intent(context, CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("select", REQUEST_CODE_CROP_IMAGE);
        AppPreference.setPreference(context, "StockPromo", String.valueOf(REQUEST_CODE_CROP_IMAGE));
        resultLauncher.launch(intent);
    }

    /**
     * Without camera permission, it requests the whole permissions array under REQUEST_CAMERA and
     * stops; onRequestPermissionsResult calls back here once permission is granted.
     */
    private void takePicture() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // The file Uri is replaced at once by a FileProvider Uri on the authority package
                // name + ".provider", which is what is given to the camera.
                mImageCaptureUri = Uri.fromFile(mFileTemp);
                mImageCaptureUri = FileProvider.getUriForFile(context,
                        getApplicationContext().getPackageName()
                                + ".provider", mFileTemp);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            // The camera writes into mFileTemp, and the callback only needs to know this was a
            // camera result before cropping that file.
            AppPreference.setPreference(context, "StockPromo", String.valueOf(REQUEST_CAMERA));
            resultLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("", "cannot take picture", e);
        }
    }

    /**
     * Entry point for choosing a photo. On Android M and later, a missing permission is requested
     * under the storage code, and the chooser then opens from onRequestPermissionsResult.
     */
    public void edit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_STORAGE);
            } else {
                selectImage();
            }
        } else {
            selectImage();
        }
    }


    /**
     * Each server reply arrives here with the tag given when the call was made; the branches are
     * independent if blocks, each matching one tag.
     */
    @Override
    public void getResponse(Object responseBody, String responsefor) {
        if (responsefor.equals("homecat")) {
            dd1List = ((GetData) responseBody).getHomeResultsList();
            fillCategorySpinners(0);
        }

        if (responsefor.equals("prolist")) {
            ModelProductList modelProductList = (ModelProductList) responseBody;
            filterAvailable = true;
            filter = modelProductList.getFilters();
            brandsList = filter.getBrands();
            getBrandList();
        }
        // Both point responses save the balance and timestamp computed earlier, so the next visit
        // starts from the new balance.
        if (responsefor.equals("updatepoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }
        if (responsefor.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }

        if (responsefor.equals("tempimage")) {
            stocktempimage = "" + ((ProfilePicUpload) responseBody).getProfileImageUrl();
            openpopup_stock_user(file);
        }
        if (responsefor.equals("image")) {
            // The server returns a bare file name, which is joined to base_url and
            // "uploads/vendor/" to form the displayed URL.
            image = getString(R.string.base_url) + "uploads/vendor/" + ((ProfilePicUpload) responseBody).getProfileImageUrl();
            Picasso.with(this).load(image).placeholder(R.drawable.centre_logo).error(R.drawable.centre_logo).into(profilepic);

            String regidKey = AppPreference.getPreference(context, "regidKey");
            String nodActive = AppPreference.getPreference(context, "nodActive");

            // Silver costs 2: a balance of 10 becomes 8 and PuT goes from 0 to 2. The daily count
            // is saved before the connectivity check, so it is stored even when offline.
            if(packType.equalsIgnoreCase("2")){
                rewardPoints -= 2;
                earnToday = 0;
                PuT += 2;

                AppPreference.setPreference(context, "pointsUsedToday", PuT + "");

                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = rewardPoints + "";
                    finalNoD = "0";
                    CommonAsyncTask asyncTask = new CommonAsyncTask(PostYourStockCat4.this);
                    asyncTask.updateUserRewardPoints(finalReward, nodActive, regidKey, user_id, "updatepoints");
                    // Records the deduction as a separate points entry tagged "insertpoints",
                    // alongside the balance update above.
                    asyncTask.getUserPoints(user_id, finalNoD, "2",
                            "Get Silver Pack", finalReward, "Not Required", "0", "insertpoints");

                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }

            }

            // Gold costs 3 points and follows the same steps as silver, with "Get Gold Pack"
            // recorded.
            if(packType.equalsIgnoreCase("1")){
                rewardPoints -= 3;
                earnToday = 0;
                PuT += 3;

                AppPreference.setPreference(context, "pointsUsedToday", PuT + "");

                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = rewardPoints + "";
                    finalNoD = "0";
                    CommonAsyncTask asyncTask = new CommonAsyncTask(PostYourStockCat4.this);
                    asyncTask.updateUserRewardPoints(finalReward, nodActive, regidKey, user_id, "updatepoints");
                    asyncTask.getUserPoints(user_id, finalNoD, "3",
                            "Get Gold Pack", finalReward, "Not Required", "0", "insertpoints");

                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }

            }

            Alerts.okAlert(PostYourStockCat4.this, "Your stock successfully posted.", "StockHub Post Your Stock Information");

            // After a 2000 ms delay it opens MainActivity; this activity is not finished here.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent(PostYourStockCat4.this, MainActivity.class);
                    startActivity(intent);
                }
            }, 2000);

        }
    }

    /**
     * Single launcher for the gallery, camera and crop launches, registered in onCreate, since the
     * Activity Result API requires registration before the activity starts.
     */
    ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Handles crop, camera and gallery results by request code, following the same steps as the
     * launcher callback in onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

      switch (requestCode) {
            case REQUEST_CODE_CROP_IMAGE:
                try {

                    path = data.getStringExtra("image-path");
                    if (path == null) {
                        return;
                    }

                    Uri uri = Uri.parse(path);
                    bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                    if (uri == null) {
                        uri = GetImageContent.getImageUri(bitmap, getApplicationContext());
                    }
                    file = new File(GetImageContent.getRealPathFromURI(uri, context));
                    asyncTempImageFn("image");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case REQUEST_CAMERA:
                // Drops any earlier file so a previous upload's file is not reused before the new
                // crop sets it.
                if (file != null) {
                    file = null;
                }
                startCropImage();
                break;
            case SELECT_FILE:
                try {
                    Uri mImageCaptureUri = data.getData();
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    // The picked image is copied into mFileTemp because the crop screen is given a
                    // file path, not a content Uri.
                    FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);

                    copyStream(inputStream, fileOutputStream);

                    fileOutputStream.close();
                    inputStream.close();
                    startCropImage();
                } catch (Exception e) {
                    Log.e(TAG, "Error while creating temp file", e);
                }
                break;
        }
    }

    /**
     * A back press first closes a zoomed image, and only leaves the screen when nothing is zoomed.
     */
    @Override
    public void onBackPressed() {
        if (imagezoomflag) {
            backfromimage();
            imagezoomflag = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The submit button only reveals the photo section; tapping the photo validates the form, then
     * checks points before picking an image.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                photo.setVisibility(View.VISIBLE);
                break;
            case R.id.profilepic: // profile image

                if (isValid()) {

                    // The cheapest pack costs 2, so a balance of 1 opens the buy-credits popup,
                    // while 2 or more goes on to pick a photo.
                    if(rewardPoints<2){

                        final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogSlideAnim);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view=inflater.inflate(R.layout.popup_points_deduction,null,false);
                        builder.setView(view);

                        Button getMoreCredits = (Button) view.findViewById(R.id.btn_viewok);
                        Button cancel = (Button) view.findViewById(R.id.btn_viewcancel);

                        final AlertDialog dialog = builder.create();
                        getMoreCredits.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,PurchaseCredit.class);
                                startActivity(intent);
                                dialog.cancel();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();

                    }else {
                        edit();
                    }
                }
                break;
        }
    }

    /**
     * Views are bound and context is set before any helper runs, because the spinners, alerts and
     * preference reads all use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_your_stock_cat4);
        ButterKnife.bind(this);
        context = this;
        toolbar = getToolbar();

        // Captured once at creation and used as the "createdOn" value saved after a points update.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        pointsUpdatedOn = sdf.format(cal.getTime());

        String point = AppPreference.getPreference(context, "rewardPoints");
        String usedtoday = AppPreference.getPreference(context, "pointsUsedToday");

        // A missing or non-numeric preference falls back to 0; for example, "" throws
        // NumberFormatException and yields 0.
        try {
            PuT = Integer.parseInt(usedtoday);
        } catch (NumberFormatException e) {
            PuT = 0;
        }

        try {
            rewardPoints = Integer.parseInt(point);
        } catch (NumberFormatException nfe) {
            rewardPoints = 0;
        }

        // Gold is the default pack until a radio change replaces it.
        packType = "1";
        user_id = AppPreference.getPreference(this, "userid");
        profilePicture = AppPreference.getPreference(this, "profilepic");
        profilepic.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        Picasso.with(context).load(image)
                .placeholder(R.drawable.post_stock_gold)
                .error(R.drawable.post_stock_gold)
                .into(profilepic);
        if (!AppPreference.getPreference(this, "profilepic").equalsIgnoreCase("")) {
            Picasso.with(context).load(image)
                    .placeholder(R.drawable.post_stock_gold)
                    .error(R.drawable.post_stock_gold)
                    .into(profilepic);

        }
        // mFileTemp must exist before any photo step, and getdropdown starts the category fetch
        // that fills the spinners.
        forimageppath();
        getdropdown();
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radio1: {
                        // Gold needs more than 3 points, so a balance of 3 is refused here.
                        // packType is cleared, the radio is unchecked and the buy-credits popup is
                        // shown.
                        if (rewardPoints > 3) {
                            packType = "1";
                        } else {

                            packType = "";
                            radio1.setChecked(false);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogSlideAnim);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View view=inflater.inflate(R.layout.popup_points_deduction,null,false);
                            builder.setView(view);

                            Button getMoreCredits = (Button) view.findViewById(R.id.btn_viewok);
                            Button cancel = (Button) view.findViewById(R.id.btn_viewcancel);

                            final AlertDialog alert = builder.create();
                            getMoreCredits.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context,PurchaseCredit.class);
                                    startActivity(intent);
                                    alert.cancel();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.cancel();
                                }
                            });
                            alert.show();
                        }
                        break;

                    }
                    case R.id.radio2: {
                        // Silver needs more than 2 points; a balance of 2 is refused in the same
                        // way as gold.
                        if (rewardPoints > 2) {
                            packType = "2";
                        } else {

                            packType = "";
                            radio2.setChecked(false);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogSlideAnim);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View view=inflater.inflate(R.layout.popup_points_deduction,null,false);
                            builder.setView(view);

                            Button getMoreCredits = (Button) view.findViewById(R.id.btn_viewok);
                            Button cancel = (Button) view.findViewById(R.id.btn_viewcancel);

                            final AlertDialog alert = builder.create();
                            getMoreCredits.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context,PurchaseCredit.class);
                                    startActivity(intent);
                                    alert.cancel();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.cancel();
                                }
                            });
                            alert.show();
                        }
                        break;

                    }
                }
            }
        });
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Cancelled or failed launches are ignored, and "StockPromo" then keeps the
                    // last launch code.
                    if (result.getResultCode() != RESULT_OK) {
                        return;
                    }
                    // The launched action is stored in "StockPromo" before each launch
                    checkExtra = AppPreference.getPreference(context, "StockPromo");
                    Intent data = result.getData();
                    // Gallery result: copy the picked content into mFileTemp, then crop it.
                    if (checkExtra.equalsIgnoreCase(String.valueOf(SELECT_FILE))) {
                        try {
                            Uri mImageCaptureUri = data.getData();
                            InputStream inputStream = getContentResolver().openInputStream(data.getData());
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
                    // Crop result: a null path ends the step. Otherwise the path becomes file and
                    // the temporary upload starts, which leads to the confirmation popup.
                    if (checkExtra.equalsIgnoreCase(String.valueOf(REQUEST_CODE_CROP_IMAGE))) {
                        try {

                            if (data != null) {
                                path = data.getStringExtra("image-path");
                            }
                            if (path == null) {
                                return;
                            }

                            Uri uri = Uri.parse(path);
                            bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                            // Only when the path fails to parse is a content Uri made from the
                            // decoded mFileTemp bitmap.
                            if (uri == null) {
                                uri = GetImageContent.getImageUri(bitmap, getApplicationContext());
                            }
                            file = new File(GetImageContent.getRealPathFromURI(uri, context));
                            asyncTempImageFn("image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

    }

    /**
     * Every menu item, including the up arrow, is treated as a back press, so zoom closing applies
     * here too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Index 1 is the camera entry and index 0 the storage entry of the permissions array, matching
     * its order; a grant retries the step that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSIONS_REQUEST_STORAGE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                } else {
                    Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
