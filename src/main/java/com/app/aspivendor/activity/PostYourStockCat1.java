/*
 * Lets a vendor post a stock listing. Picking a category fetches brands and models, the form is
 * filled in, and a photo is picked or taken, cropped and uploaded to a temporary spot before a
 * confirmation popup appears. Confirming uploads the listing with the chosen pack, deducts that
 * pack's points, sends the new balance to the server and saves it in preferences, then opens the
 * main screen. Every network reply arrives in getResponse, which branches on the string tag given
 * to each CommonAsyncTask call. All image requests share one result launcher, so each launch first
 * stores its request kind in the StockPromo preference.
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
 * Implements View.OnClickListener for the submit button and the photo view, and ApiResponse so
 * that CommonAsyncTask replies come back to getResponse on this activity.
 */
public class PostYourStockCat1 extends AppCompatActivity implements View.OnClickListener, ApiResponse {
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.spin_days)
    AppCompatSpinner spinDays;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.roundedImageView)
    RoundedImageView roundedImageView;
    /**
     * Empty string passed as the log tag by the error logging in the gallery copy branches.
     */
    private String TAG = "";
    /**
     * Set from the prolist reply in getResponse; brandsList must be filled before getBrandList
     * runs, because that method reads it without a null check.
     */
    private ModelProductList.FiltersBean filter;
    private List<ModelProductList.FiltersBean.BrandsBean> brandsList;
    private boolean filterAvailable = false;
    /**
     * Holds the children of every brand picked so far; each brand pick clears it and refills it
     * from all ids in seletedBrandsId.
     */
    private List<ModelProductList.FiltersBean.BrandsBean.ChildBean> childList = new ArrayList<>();

    /**
     * Parallel raw lists of picked brand names and ids. Each pick other than the hint appends to
     * both, so picking the same brand twice lists it twice.
     */
    private List seletedBrands = new ArrayList();
    private List seletedBrandsId = new ArrayList();
    /**
     * Model names and ids picked from the model spinner; names are only ever appended, while ids
     * are cleared each time the model spinner is rebuilt.
     */
    private List seletedModels = new ArrayList();
    private List seletedModelsId = new ArrayList();
    /**
     * Comma-joined text of the picked models and brands, for example "Alpha, Beta", sent with the
     * final upload and shown in the confirmation popup.
     */
    private String selectedModels = "";
    private String selectedBrands = "";
    RadioGroup stockPackGroup;
    RadioGroup stockPackGroupA;
    private RadioButton radio1, radio2, radio3;
    private RadioButton radio1A, radio2A;
    /**
     * "1" is the gold pack costing 3 points, "2" is the silver pack costing 2 points, and "" means
     * the chosen pack was refused for too few points.
     */
    private String selectedPack = "";
    private String selectedCategory = "";
    /**
     * Value from the second radio group, "1" or "2"; it stays "" until the user makes a choice and
     * is sent as it is.
     */
    private String selectedPackA = "";

    private Context context;
    @BindView(R.id.photo)
    LinearLayout photo;
    @BindView(R.id.fullimage)
    ImageView fullimage;
    private File file;

    /**
     * Crop request code, stored as text in the StockPromo preference before the crop screen is
     * launched.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int REQUEST_CODE_CROP_IMAGE = 103;
    /**
     * Set once by forimageppath in onCreate; the gallery copy and the camera output both land
     * here, and it is the file handed to the crop screen.
     */
    private File mFileTemp;
    /**
     * Stored as text in StockPromo for a camera launch, and also used as the permission request
     * code in takePicture.
     */
    private static final int REQUEST_CAMERA = 121;
    /**
     * Stored as text in StockPromo before the gallery is launched.
     */
    private static final int SELECT_FILE = 141;


    /**
     * image is set to the full URL of the listing picture only after the final upload reply.
     */
    private String image,profilePicture;
    /**
     * Permission request code used by edit; its grant result reopens the image chooser.
     */
    private static final int PERMISSIONS_REQUEST_STORAGE = 131;
    private Bitmap bitmap = null;
    /**
     * When true, the back key runs the zoom-out animation instead of leaving the screen.
     */
    private boolean imagezoomflag = false;
    private String user_id;


    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0] for storage and
     * grantResults[1] for camera.
     */
    String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    @BindView(R.id.profilepic)
    RoundedImageView profilepic;
    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_pieces)
    EditText etPieces;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;

    @BindView(R.id.et_description2)
    EditText etDescription2;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    /**
     * Position and scale the full image returns to when backfromimage runs.
     */
    private Rect startBounds;
    private float startScaleFinal;
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;
    /**
     * URL of the temporary upload, shown in the confirmation popup.
     */
    private String stocktempimage;
    String imagePath = "";
    /**
     * Reward Points
     */
    private int rewardPoints = 0;
    /**
     * Points used today, loaded from the pointsUsedToday preference and increased by the pack cost
     * after each post.
     */
    public int PuT = 0;
    /**
     * New balance as text; it is written to preferences when the updatepoints or insertpoints
     * reply arrives.
     */
    private String finalReward = "";
    private String finalNoD = "";
    private String pointsUpdatedOn = "";
    public int earnToday = 0;
    /**
     * dd1Id holds the category spinner position as text; for example, LCV at position 4 gives "4",
     * which is sent with the brand and model fetch.
     */
    private String  dd1Id="",dd2Id="",dd3Id="",dd4Id="";
    /**
     * The request kind read back from the StockPromo preference when a launched screen returns.
     */
    private String checkExtra = "";

    private void zoomImageFromThumb(View thumbView) {

    }

    /**
     * On Android M and later, asks for the storage and camera permissions if either is missing;
     * the grant result comes back to onRequestPermissionsResult, which then opens the chooser. On
     * older versions it opens the chooser at once.
     */
    public void edit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(hasPermissions(this, requiredPermissions))) {
            ActivityCompat.requestPermissions(this, requiredPermissions, PERMISSIONS_REQUEST_STORAGE);
        } else {
            selectImage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_your_stock_cat1);

        // Binding has to follow setContentView so that the annotated view fields resolve to views
        // in this layout.
        ButterKnife.bind(this);
        context = this;
        this.toolbar = getToolbar();

        // Building the category spinner here means the first real pick can start the brand fetch.
        getSpinDays();
        // Timestamp taken once when the screen opens and saved as createdOn after a points reply,
        // so it marks when the screen opened rather than when the post finished.
        pointsUpdatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        String rewardPointsStr = AppPreference.getPreference(context, "rewardPoints");
        String todayPointStr = AppPreference.getPreference(context, "pointsUsedToday");
        // A missing or non-numeric preference makes parseInt throw NumberFormatException, so both
        // counters fall back to 0.
        try {
            PuT = Integer.parseInt(todayPointStr);
        } catch (NumberFormatException e) {
            PuT = 0;
        }

        try {
            rewardPoints = Integer.parseInt(rewardPointsStr);
        } catch (NumberFormatException e) {
            rewardPoints = 0;
        }

        // Gold is the default pack before any radio button is picked; the pack listener can clear
        // it and asyncImageFn sets it back to "1".
        selectedPack = "1";
        user_id = AppPreference.getPreference(this, "userid");
        profilePicture= AppPreference.getPreference(this, "profilepic");

        profilepic.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Both loads use the image field, which is only given a value in the image reply, so when
        // the screen opens they show the gold placeholder. The second load runs only when the
        // profilepic preference is not empty.
        Picasso.with(context)
                .load(image)
                .placeholder(R.drawable.post_stock_gold)
                .error(R.drawable.post_stock_gold)
                .into(profilepic);
        if (!AppPreference.getPreference(this, "profilepic").equalsIgnoreCase(""))
            Picasso.with(context)
                    .load(image)
                    .placeholder(R.drawable.post_stock_gold)
                    .error(R.drawable.post_stock_gold)
                    .into(profilepic);

        // mFileTemp must exist before any camera, gallery or crop step runs.
        forimageppath();

        stockPackGroupA = (RadioGroup) findViewById(R.id.radioGroupA);
        radio1A = (RadioButton) findViewById(R.id.radio1A);
        radio2A = (RadioButton) findViewById(R.id.radio2A);
        // Keeps selectedPackA in step with the second radio group; any other id leaves the old
        // value.
        stockPackGroupA.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1A) {
                    selectedPackA = "1";

                }
                if (checkedId == R.id.radio2A) {
                    selectedPackA = "2";
                }
            }
        });

        stockPackGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);

        // Accepts a pack only when the balance exceeds its cost: gold needs more than 3 points and
        // silver more than 2. For example, with rewardPoints 3, picking gold fails the test 3 > 3,
        // so the pack is cleared, the button is unchecked and a popup offers to buy credit.
        stockPackGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1) {
                    if (rewardPoints > 3) {
                        selectedPack = "1";
                    }else{
                        selectedPack = "";
                        radio1.setChecked(false);

                        // The OK button opens PurchaseCredit and both buttons close the popup; the
                        // pack stays cleared.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
                        View view = LayoutInflater.from(context).inflate(R.layout.popup_points_deduction, null, false);
                        builder.setView(view);
                        Button btn_viewok = view.findViewById(R.id.btn_viewok);
                        Button btn_viewcancel = view.findViewById(R.id.btn_viewcancel);

                        final AlertDialog b = builder.create();

                        btn_viewok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PostYourStockCat1.this, PurchaseCredit.class);
                                startActivity(intent);
                                b.cancel();
                            }
                        });
                        btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                b.cancel();
                            }
                        });

                        b.show();
                    }
                }
                if (checkedId == R.id.radio2) {
                    // Silver follows the same rule with cost 2; with rewardPoints 2 the test 2 > 2
                    // fails and the popup is shown.
                    if (rewardPoints > 2) {
                        selectedPack = "2";
                    }else{
                        selectedPack = "";
                        radio2.setChecked(false);

                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
                        View view = LayoutInflater.from(context).inflate(R.layout.popup_points_deduction, null, false);
                        builder.setView(view);
                        Button btn_viewok = view.findViewById(R.id.btn_viewok);
                        Button btn_viewcancel = view.findViewById(R.id.btn_viewcancel);

                        final AlertDialog b = builder.create();

                        btn_viewok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PostYourStockCat1.this, PurchaseCredit.class);
                                startActivity(intent);
                                b.cancel();
                            }
                        });
                        btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                b.cancel();
                            }
                        });

                        b.show();
                    }
                }

            }
        });

        // Registered in onCreate because an activity has to register its result launchers before
        // it starts. The callback then branches on the stored request kind, not on a request code.
        this.activityLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled or failed screen returns here without changing anything, and
                    // StockPromo keeps the last request kind.
                    if (result.getResultCode() != RESULT_OK) {
                        return;
                    }
                    // The launched request is remembered in preferences, since the launcher has no request code
                    checkExtra = AppPreference.getPreference(context, "StockPromo");
                    Intent data = result.getData();
                    // The picked image is copied into mFileTemp so the crop screen can work on a
                    // file path; if the data or the stream is null, the exception is caught and
                    // logged and no crop starts.
                    if (checkExtra.equalsIgnoreCase(String.valueOf(SELECT_FILE))) {
                        try {
                            Uri originalUri = null;
                            originalUri = data.getData();
                            InputStream is = getContentResolver().openInputStream(data.getData());
                            OutputStream os = new FileOutputStream(mFileTemp);
                            copyStream(is, os);
                            os.close();
                            is.close();
                            startCropImage();
                        } catch (Exception e) {
                            Log.e(TAG, "Error while creating temp file", e);
                        }
                    }

                    // The camera wrote its picture into mFileTemp through EXTRA_OUTPUT, so
                    // cropping can start at once.
                    if (checkExtra.equalsIgnoreCase(String.valueOf(REQUEST_CAMERA))) {
                        startCropImage();
                    }

                    // A crop result gives the cropped image path; when data is null, imagePath
                    // keeps any earlier value.
                    if (checkExtra.equalsIgnoreCase(String.valueOf(REQUEST_CODE_CROP_IMAGE))) {
                        try {
                            if (data != null) {
                                imagePath = data.getStringExtra(CropImage.IMAGE_PATH);
                            }
                            if (imagePath == null) {
                                return;
                            }

                            Uri uri = Uri.parse(imagePath);
                            // The bitmap is decoded from mFileTemp and used only when a URI has to
                            // be made from it.
                            bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                            if (uri == null) {
                                uri = GetImageContent.getImageUri(bitmap, getApplicationContext());
                            }
                            // file is what both the temporary upload and the final upload send.
                            String path = GetImageContent.getRealPathFromURI(uri, context);
                            file = new File(path);

                            // The temporary upload replies under the tag tempimage, and that reply
                            // opens the confirmation popup.
                            asyncTempImageFn("image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    private ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Compresses the bitmap and inserts it into the MediaStore. It returns the URI of the inserted
     * entry, or null if the insert returned no path.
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
     * The crop screen reads mFileTemp with scaling on and both aspect values 0. The crop code is
     * stored in StockPromo before the launch, so the result is routed to the crop branch.
     */
    private void startCropImage() {
        Intent intent = new Intent(context, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
        intent.putExtra(CropImage.SCALE, true);

        intent.putExtra(CropImage.ASPECT_X, 0);
        intent.putExtra(CropImage.ASPECT_Y, 0);
        intent.putExtra("select", REQUEST_CODE_CROP_IMAGE);
        AppPreference.setPreference(context, "StockPromo", String.valueOf(REQUEST_CODE_CROP_IMAGE));
        activityLauncher.launch(intent);
    }

    /**
     * Position 0 is a hint that the adapter disables, so real categories occupy positions 1 to 7.
     */
    private void getSpinDays() {
        Spinner spin = findViewById(R.id.spin_days);
        ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spin);
        dataAdapter.add("Select Category");
        dataAdapter.add("2 Wheeler");
        dataAdapter.add("3 Wheeler");
        dataAdapter.add("4 Wheeler");
        dataAdapter.add("LCV");
        dataAdapter.add("HCV");
        dataAdapter.add("Agriculture Equipments");
        dataAdapter.add("Construction Vehicle");
        spin.setAdapter(dataAdapter);

        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The hint is ignored. Each real pick stores the category name and position and
                // fetches its brand and model list again.
                if (position != 0) {
                    selectedCategory = spin.getItemAtPosition(position) + "";
                    dd1Id=""+position;
                    getProductList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Asks for the brand and model list of category dd1Id; the reply comes back to getResponse
     * under the tag prolist. With no connection it only shows an alert.
     */
    private void getProductList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {

            new CommonAsyncTask(PostYourStockCat1.this).getBrandModelList(dd1Id, "prolist");

        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Spinner entry i + 1 shows brandsList[i] because entry 0 is the hint, so the listener reads
     * position - 1.
     */
    private void getBrandList() {
        Spinner spin = findViewById(R.id.spin_brand);
        final ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spin);
        dataAdapter.add("--Select Brand--");
        for (int i = 0; i < brandsList.size(); i++) {
            dataAdapter.add(brandsList.get(i).getName());
        }
        spin.setAdapter(dataAdapter);

        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    seletedBrands.add(brandsList.get(position - 1).getName());
                    seletedBrandsId.add(brandsList.get(position - 1).getId());
                    if (seletedBrands.size() > 0) {
                        // Removes the brackets from List.toString, so that [Alpha, Beta] becomes
                        // "Alpha, Beta".
                        selectedBrands = seletedBrands.toString().substring(1, seletedBrands.toString().length() - 1);
                        childList.clear();
                        // Rebuilds childList from every picked brand id. The model spinner is
                        // rebuilt for each child of a matching brand, so after the loops it lists
                        // the children of the last picked brand in list order.
                        for (int i = 0; i < seletedBrandsId.size(); i++) {
                            for (ModelProductList.FiltersBean.BrandsBean brandsBean : brandsList) {
                                if (brandsBean.getId().equals(seletedBrandsId.get(i))) {
                                    List<ModelProductList.FiltersBean.BrandsBean.ChildBean> child = brandsBean.getChild();
                                    for (ModelProductList.FiltersBean.BrandsBean.ChildBean childBean : child) {
                                        childList.add(childBean);
                                        seletedModelsId.clear();
                                        Spinner spin = findViewById(R.id.spin_model);
                                        final ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spin);
                                        dataAdapter.add("--Select Model--");
                                        for (int j = 0; j < child.size(); j++) {
                                            dataAdapter.add(child.get(j).getName());
                                        }
                                        spin.setAdapter(dataAdapter);

                                        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                // Maps the model position back into the child list
                                                // of the brand this spinner was built for, again
                                                // skipping the hint with position - 1.
                                                if (position != 0) {
                                                    seletedModels.add(child.get(position - 1).getName());
                                                    seletedModelsId.add(child.get(position - 1).getModel_id());
                                                    if (seletedModels.size() > 0) {
                                                        selectedModels = seletedModels.toString().substring(1, seletedModels.toString().length() - 1);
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
     * Builds an adapter whose entry 0 acts as a hint: it cannot be picked and is drawn in the
     * accent color, while the other entries are drawn in black.
     */
    private ArrayAdapter<Object> setspinnerOneadapter(Spinner spin) {
        return new ArrayAdapter<Object>(context,
                R.layout.spinnerlistlayout) {

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
    }

    /**
     * Checks only the name and price fields; title, pieces, descriptions and discount may be
     * empty.
     */
    private boolean isValid() {
        if (!Validation.isFieldNotEmpty(et_name)) {
            return false;
        } else if (!Validation.isFieldNotEmpty(etPrice)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Makes the toolbar the action bar with Up shown, and shows Up again each time the fragment
     * back stack changes.
     */
    private Toolbar getToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });

        return toolbar;
    }

    /**
     * The dialog cannot be dismissed by tapping outside; choices are matched by their label text,
     * so a renamed label must also be renamed in the checks.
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
     * Uploads the cropped file under the tag tempimage; requestFor is passed through to the upload
     * call.
     */
    private void asyncTempImageFn(String requestFor) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(PostYourStockCat1.this).uploadTempPicTask(file, requestFor, "tempimage");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Sends the final listing with every form field and the picked brands, models and packs; the
     * reply comes back under the tag image. The second argument is always "1".
     */
    private void asyncImageFn(String requestFor) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // A pack cleared by the balance check falls back to gold here, so the upload always
            // carries a pack.
            if (selectedPack.equalsIgnoreCase("")) {
                selectedPack = "1";
            }
            new CommonAsyncTask(PostYourStockCat1.this).uploadStockTaskCat1(file, requestFor, user_id,
                    "1",
                    et_name.getText().toString(),
                    selectedCategory,
                    selectedBrands,
                    selectedModels,
                    etTitle.getText().toString(),
                    etPieces.getText().toString(),
                    etDescription.getText().toString(),
                    etPrice.getText().toString(),
                    etDiscount.getText().toString(),
                    selectedPack,
                    selectedPackA,
                    etDescription2.getText().toString(),
                    "image");

        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Branches on the tag set by each request. Each branch casts request to the model type that
     * the tag implies, so a reply with the wrong type throws ClassCastException.
     */
    @Override
    public void getResponse(Object request, String tag) {
        if (tag.equals("prolist")) {
            ModelProductList modelProductList = (ModelProductList) request;
            filterAvailable = true;
            this.filter = modelProductList.getFilters();
            this.brandsList = filter.getBrands();
            getBrandList();
        }
        // Both point replies save the same new balance and the timestamp taken in onCreate.
        if (tag.equals("updatepoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }
        if (tag.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }
        if (tag.equals("tempimage")) {
            ProfilePicUpload picUpload = (ProfilePicUpload) request;
            // Concatenating with an empty string turns a null URL into the text "null".
            stocktempimage = "" + picUpload.getProfileImageUrl();
            openpopup_stock_user(file);

        }

        if (tag.equals("image")) {
            ProfilePicUpload picUpload = (ProfilePicUpload) request;
            // The server returns only a file name, so the full URL is built from the base_url
            // string plus the vendor upload folder.
            image = getString(R.string.base_url) + "uploads/vendor/" + picUpload.getProfileImageUrl();
            Picasso.with(PostYourStockCat1.this)
                    .load(image)
                    .placeholder(R.drawable.centre_logo)
                    .error(R.drawable.centre_logo)
                    .into(profilepic);
            String regKey = AppPreference.getPreference(context, "regidKey");
            String nod = AppPreference.getPreference(context, "nodActive");
            // The cost is deducted locally before the network check, so the local balance and
            // pointsUsedToday change even when offline. For example, silver with rewardPoints 10
            // and PuT 0 gives 8 and 2, and finalReward "8".
            if (selectedPack.equalsIgnoreCase("2")) {
                rewardPoints = rewardPoints - 2;
                earnToday = 0;
                PuT = PuT + 2;
                String currentPointsUsedToday = "" + PuT;
                AppPreference.setPreference(context, "pointsUsedToday", currentPointsUsedToday);
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = "" + rewardPoints;
                    finalNoD = "0";
                    CommonAsyncTask task = new CommonAsyncTask(PostYourStockCat1.this);
                    task.updateUserRewardPoints(finalReward, nod, regKey, user_id, "updatepoints");
                    // Records the spend in a second request whose reply is tagged insertpoints.
                    task.getUserPoints(user_id, "0", "2", "Get Silver Pack", finalReward, "Not Required", "0", "insertpoints");
                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }
            }
            // selectedPack holds "1" or "2" here, so only one of the two deduction branches runs.
            // Gold with rewardPoints 10 gives 7.
            if (selectedPack.equalsIgnoreCase("1")) {
                rewardPoints = rewardPoints - 3;
                earnToday = 0;
                PuT = PuT + 3;
                String currentPointsUsedToday = "" + PuT;
                AppPreference.setPreference(context, "pointsUsedToday", currentPointsUsedToday);
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward = "" + rewardPoints;
                    finalNoD = "0";
                    CommonAsyncTask task = new CommonAsyncTask(PostYourStockCat1.this);
                    task.updateUserRewardPoints(finalReward, nod, regKey, user_id, "updatepoints");
                    task.getUserPoints(user_id, "0", "3", "Get Gold Pack", finalReward, "Not Required", "0", "insertpoints");
                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }
            }
            Alerts.okAlert(context, "Your stock successfully posted.", "ShopHub Post Your Stock Information");
            // The Handler is created on the main thread, so MainActivity is started there 2000 ms
            // after the success alert.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    startActivity(new Intent(PostYourStockCat1.this, MainActivity.class));
                }
            };
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Shows a read-only summary of the form with the temporary image. The message names the pack
     * cost, and Post sends the final upload.
     */
    private void openpopup_stock_user(File file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_stock_buy, null, false);
        builder.setView(view);
        TextView txt_name = view.findViewById(R.id.txt_input_add1);
        TextView txt_category = view.findViewById(R.id.txt_input_add2);
        TextView txt_brand = view.findViewById(R.id.txt_input_add3);
        TextView txt_model = view.findViewById(R.id.txt_input_add4);
        TextView txt_title = view.findViewById(R.id.txt_input_add5);
        TextView txt_pieces = view.findViewById(R.id.txt_input_add6);
        TextView txt_packCode = view.findViewById(R.id.txt_input_add7);
        TextView txt_description = view.findViewById(R.id.txt_input_add8);
        TextView txt_mrp = view.findViewById(R.id.txt_input_add9);
        TextView txt_discount = view.findViewById(R.id.txt_input_add10);
        TextView txt_condition = view.findViewById(R.id.txt_input_add11);
        TextView txt_btnPack = view.findViewById(R.id.txt_input_add12);
        TextView post_msg = view.findViewById(R.id.post_msg);

        ImageView imageView = view.findViewById(R.id.img_product2);
        TextView btn_post = view.findViewById(R.id.btn_post);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);

        txt_name.setText("" + et_name.getText().toString());
        txt_category.setText("" + selectedCategory);
        txt_brand.setText("" + selectedBrands);
        txt_model.setText("" + selectedModels);
        txt_title.setText("" + etTitle.getText().toString());
        txt_pieces.setText("" + etPieces.getText().toString());
        txt_packCode.setText("" + selectedPack);
        txt_description.setText("" + etDescription.getText().toString());
        txt_mrp.setText("" + etPrice.getText().toString());
        txt_discount.setText("" + etDiscount.getText().toString());
        txt_condition.setText("" + etDescription2.getText().toString());

        // Only packs "1" and "2" set the pack label and cost message; any other value leaves the
        // layout text unchanged.
        if (selectedPack.equalsIgnoreCase("1")) {
            txt_btnPack.setText("Gold Pack");
            post_msg.setText("Your 3 points will be used to post this stock");
        }

        if (selectedPack.equalsIgnoreCase("2")) {
            txt_btnPack.setText("Silver Pack");
            post_msg.setText("Your 2 points will be used to post this stock");
        }

        Picasso.with(context)
                .load(R.drawable.post_stock_gold)
                .placeholder(R.drawable.post_stock_gold)
                .error(R.drawable.post_stock_gold)
                .into(imageView);
        // A second load into the same view replaces the first request, so the temporary upload is
        // shown, with a placeholder until it loads or if it fails.
        Picasso.with(context)
                .load(stocktempimage)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder)
                .into(imageView);

        final AlertDialog b = builder.create();
        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                asyncImageFn("image");
                b.cancel();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.cancel();
            }
        });
        b.show();
    }

    /**
     * Stores the gallery request kind in StockPromo before the launch so the result callback
     * copies the picked image into mFileTemp.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra("select", SELECT_FILE);
        AppPreference.setPreference(context, "StockPromo", String.valueOf(SELECT_FILE));
        activityLauncher.launch(intent);
    }


    /**
     * While the image is zoomed, back only zooms out and clears the flag; otherwise it leaves the
     * screen as usual.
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

    private void backfromimage() {
        // Cancels any running animation first so two animations do not move the image at once.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator
                .ofFloat(fullimage, View.X, startBounds.left))
                .with(ObjectAnimator
                        .ofFloat(fullimage,
                                View.Y, startBounds.top))
                .with(ObjectAnimator
                        .ofFloat(fullimage,
                                View.SCALE_X, startScaleFinal))
                .with(ObjectAnimator
                        .ofFloat(fullimage,
                                View.SCALE_Y, startScaleFinal));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // Ending and cancelling both restore the thumbnail's opacity, hide the full image and
        // clear the stored animator.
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
        // Kept so that a later call can cancel this animation.
        mCurrentAnimator = set;
    }

    /**
     * Without the camera permission it asks for both required permissions under REQUEST_CAMERA and
     * returns; the grant result calls this method again.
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
            // With external storage mounted, the output goes to mFileTemp through a FileProvider
            // URI using the authority package name plus ".provider"; otherwise it goes to
            // InternalStorageContentProvider.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);
                mImageCaptureUri = FileProvider.getUriForFile(context,
                        getApplicationContext().getPackageName() + ".provider", mFileTemp);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            // The camera request kind is stored before the launch so the callback goes straight to
            // cropping.
            AppPreference.setPreference(context, "StockPromo", String.valueOf(REQUEST_CAMERA));
            activityLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("", "cannot take picture", e);
        }
    }

    /**
     * Places the temporary photo in the app's external files folder when storage is mounted,
     * otherwise in internal storage; both folders belong to the app.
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
     * Returns false as soon as one permission is not granted. It returns true below Android M, or
     * when context or permissions is null, without checking anything.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each known code retries its action when granted and otherwise falls through to the
        // denied toast; unknown codes return without a toast.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                    return;
                }
                break;
            case REQUEST_CAMERA:
                // The camera check reads index 1 because CAMERA is second in requiredPermissions;
                // a result with fewer than two entries counts as denied.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                    return;
                }
                break;
            default:
                return;
        }
        Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Submit only reveals the photo section. Tapping the photo starts the image flow, which
        // must pass field validation and a balance check first.
        switch (v.getId()) {
            case R.id.btn_submit:
                photo.setVisibility(View.VISIBLE);
                break;
            case R.id.profilepic:
                if (isValid()) {

                    // The threshold here is 2 points, lower than the radio checks. For example,
                    // with rewardPoints 2 the flow goes on, but the silver radio already needed
                    // more than 2.
                    if (rewardPoints < 2) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
                        View view = LayoutInflater.from(context).inflate(R.layout.popup_points_deduction, null, false);
                        builder.setView(view);
                        Button btn_viewok = view.findViewById(R.id.btn_viewok);
                        Button btn_viewcancel = view.findViewById(R.id.btn_viewcancel);

                        final AlertDialog b = builder.create();

                        btn_viewok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PostYourStockCat1.this, PurchaseCredit.class);
                                startActivity(intent);
                                b.cancel();
                            }
                        });
                        btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                b.cancel();
                            }
                        });

                        b.show();
                    } else {
                        edit();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so callers
     * close both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Every menu item, including Up, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);

    }

    /**
     * Handles results delivered with these request codes in the same way as the launcher callback:
     * the camera result goes to cropping, a gallery pick is copied into mFileTemp, and a crop
     * result is uploaded.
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
                    Uri originalUri = null;
                    originalUri = data.getData();
                    InputStream is = getContentResolver().openInputStream(data.getData());
                    OutputStream os = new FileOutputStream(mFileTemp);
                    copyStream(is, os);
                    os.close();
                    is.close();
                    startCropImage();

                } catch (Exception e) {
                    Log.e(TAG, "Error while creating temp file", e);
                }
                break;

            case REQUEST_CODE_CROP_IMAGE:
                try {
                    // This branch does not check data for null; a null data throws, and the
                    // exception is caught and printed below.
                    imagePath = data.getStringExtra(CropImage.IMAGE_PATH);
                    if (imagePath == null) {
                        return;
                    }

                    Uri uri = Uri.parse(imagePath);
                    bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                    if (uri == null) {
                        uri = GetImageContent.getImageUri(bitmap, getApplicationContext());
                    }
                    String path = GetImageContent.getRealPathFromURI(uri, context);
                    file = new File(path);

                    asyncTempImageFn("image");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

}
