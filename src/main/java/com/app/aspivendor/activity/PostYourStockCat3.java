/*
 * Runs a form for posting a stock item with a photo, paying for it from locally cached reward
 * points. getdropdown asks the server for categories, and getResponse fills three linked spinners
 * with them. Tapping the photo view checks the form and the points, gets permissions, then takes a
 * photo or picks one. The image is copied to one temp file and cropped, all through a single
 * result launcher. The cropped file is uploaded as a temporary image, a confirmation popup shows
 * the entered values, and confirming uploads the stock item. When that upload's response arrives,
 * the pack price is deducted and the server is updated. The steps share state through fields
 * (packType, category, selectedBrands, selectedModels, file, mFileTemp, rewardPoints, PuT) and
 * through the "StockPromo" preference, which tells the shared result callback which screen just
 * returned.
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
 * Acts as click listener for the submit button and the photo view, and as the ApiResponse sink.
 * Every CommonAsyncTask started here reports back through getResponse with a type string, and that
 * string decides what happens next.
 */
public class PostYourStockCat3 extends AppCompatActivity implements View.OnClickListener, ApiResponse {

    /**
     * A single file name is used for the camera output, the gallery copy and the crop input, so
     * each new pick overwrites the previous image.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Sent as the crop intent's "select" extra, and its string form "103" is stored in
     * "StockPromo" so the launcher callback can recognise the crop result.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 103;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.et_description2)
    EditText etDescription2;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_pieces)
    EditText etPieces;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.photo)
    LinearLayout photo;
    /**
     * packType is "1" for the gold pack (3 points), "2" for silver (2 points), or "" after a radio
     * choice is refused. category holds the label of the chosen first-level spinner entry.
     */
    private String packType = "", category = "", packSubType = "";
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.profilepic)
    RoundedImageView profilepic;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    private Context context;
    /**
     * Request code for the combined permission request made in edit(). A grant leads on to
     * selectImage().
     */
    private static final int PERMISSIONS_REQUEST_STORAGE = 131;
    /**
     * Used only as a marker value: its string "141" goes into "StockPromo" before the gallery
     * opens.
     */
    private static final int SELECT_FILE = 141;
    private String user_id;
    @BindView(R.id.roundedImageView)
    RoundedImageView roundedImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Decoded from the temp file after cropping. It is read only when the crop path cannot be
     * parsed into a Uri.
     */
    private Bitmap bitmap = null;
    private String image;
    private String profilePicture;
    /**
     * When true, a back press plays backfromimage() instead of leaving the screen.
     */
    private boolean imagezoomflag = false;
    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0] as storage and
     * grantResults[1] as camera. Both permissions are requested together, whichever request code
     * is used.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String TAG = "";
    String imagePath = "";
    /**
     * Set once by forimageppath() in onCreate. The camera writes into it, gallery content is
     * copied into it, and the crop screen is given its path.
     */
    private File mFileTemp;
    /**
     * Used both as a permission request code in takePicture() and as the "StockPromo" marker "121"
     * for the camera result.
     */
    private static final int REQUEST_CAMERA = 121;
    /**
     * Categories from the "homecat" response. dd2List holds the parents of the chosen category and
     * dd3List the children of the chosen parent. Each list is indexed with spinner position minus
     * one, because position 0 is the prompt.
     */
    private ArrayList<HomeResult> dd1List;
    private ArrayList<HomeResult.ParentBean> dd2List;
    private ArrayList<HomeResult.ParentBean.ChildBean> dd3List;
    /**
     * The cropped image. It is uploaded first for the preview ("tempimage") and then again with
     * the stock data ("image").
     */
    private File file;
    @BindView(R.id.spin_days)
    AppCompatSpinner spinDays;
    private ModelProductList.FiltersBean filter;
    private List<ModelProductList.FiltersBean.BrandsBean> brandsList;
    /**
     * Loaded from the "rewardPoints" preference. It decides which packs may be chosen and whether
     * the photo flow may start, and the pack cost is subtracted from it after a post.
     */
    private int rewardPoints = 0;
    /**
     * Points used today, loaded from "pointsUsedToday". The pack cost is added to it after a post
     * and it is saved straight back.
     */
    public int PuT = 0;
    /**
     * Remaining points as text, set just before the point requests start. It is written to
     * "rewardPoints" only when an "updatepoints" or "insertpoints" response arrives.
     */
    private String finalReward = "";
    private String finalNoD = "";
    /**
     * Captured once in onCreate, so the "createdOn" preference gets the time the screen opened,
     * not the time a response came back.
     */
    private String pointsUpdatedOn="";
    public int earnToday = 0;
    RadioGroup radioGroup;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_your_stock_cat3);
        ButterKnife.bind(this);
        context = PostYourStockCat3.this;
        // Sets the toolbar as the action bar with the up arrow; onOptionsItemSelected then turns
        // the up arrow into a back press.
        toolbar = getToolbar();
        pointsUpdatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        String rewardPointsString = AppPreference.getPreference(context, "rewardPoints");
        String pointsUsedTodayString = AppPreference.getPreference(context, "pointsUsedToday");

        // An empty or non-numeric preference makes parseInt throw NumberFormatException, so a
        // missing "pointsUsedToday" counts as 0. The same holds for "rewardPoints" below.
        try {
            PuT = Integer.parseInt(pointsUsedTodayString);
        } catch (NumberFormatException nfe) {
            PuT = 0;
        }
        try {
            rewardPoints = Integer.parseInt(rewardPointsString);
        } catch (NumberFormatException nfe) {
            rewardPoints = 0;
        }
        // Gold is the default pack before any radio change. Points are checked against it only at
        // the photo tap (at least 2) and when a radio is chosen.
        packType = "1";
        user_id = AppPreference.getPreference(this, "userid");
        profilePicture = AppPreference.getPreference(this, "profilepic");
        // Tapping the round photo view starts the whole photo and post flow. The submit button
        // only reveals the photo section.
        profilepic.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        Picasso.with(context)
                .load(image)
                .placeholder(R.drawable.post_stock_gold)   // optional
                .error(R.drawable.post_stock_gold)      // optional
                .into(profilepic);
        if (!AppPreference.getPreference(this, "profilepic").equalsIgnoreCase("")) {
            Picasso.with(context)
                    .load(image)
                    .placeholder(R.drawable.post_stock_gold)   // optional
                    .error(R.drawable.post_stock_gold)      // optional
                    .into(profilepic);
        }
        // Must run before any capture, gallery copy or crop, since all of them read or write
        // mFileTemp.
        forimageppath();
        // Starts the category request. The spinners stay empty until the "homecat" response
        // reaches getResponse.
        getdropdown();
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);

        // Gold needs more than 3 points and silver more than 2. For example, with 3 points gold is
        // refused and silver is accepted. A refusal clears packType, unchecks the radio and offers
        // to buy credit.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radio1:
                        if (rewardPoints > 3) {
                            packType = "1";
                        } else {
                            packType = "";
                            radio1.setChecked(false);
                            // The popup has two buttons: one opens PurchaseCredit and the other
                            // only closes the popup. Both leave packType empty until another radio
                            // is chosen.
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
                            View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_points_deduction, null, false);
                            dialogBuilder.setView(dialogView);
                            Button btn_viewok = (Button) dialogView.findViewById(R.id.btn_viewok);
                            Button btn_viewcancel = (Button) dialogView.findViewById(R.id.btn_viewcancel);
                            final AlertDialog viewCreditPopUp = dialogBuilder.create();
                            btn_viewok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // PurchaseCredit opens on top of this screen, and rewardPoints
                                    // here is not reloaded after it.
                                    Intent intent = new Intent(PostYourStockCat3.this, PurchaseCredit.class);
                                    startActivity(intent);
                                    viewCreditPopUp.cancel();
                                }
                            });
                            btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    viewCreditPopUp.cancel();

                                }
                            });
                            viewCreditPopUp.show();
                        }
                        break;
                    case R.id.radio2:
                        if (rewardPoints > 2) {
                            packType = "2";
                        } else {
                            packType = "";
                            radio2.setChecked(false);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
                            View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_points_deduction, null, false);
                            dialogBuilder.setView(dialogView);
                            Button btn_viewok = (Button) dialogView.findViewById(R.id.btn_viewok);
                            Button btn_viewcancel = (Button) dialogView.findViewById(R.id.btn_viewcancel);
                            final AlertDialog viewCreditPopUp = dialogBuilder.create();
                            btn_viewok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(PostYourStockCat3.this, PurchaseCredit.class);
                                    startActivity(intent);
                                    viewCreditPopUp.cancel();
                                }
                            });
                            btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    viewCreditPopUp.cancel();
                                }
                            });

                            viewCreditPopUp.show();
                        }
                        break;
                }
            }
        });
        // The launcher has to be registered during onCreate, before the activity starts. Camera,
        // gallery and crop all share it, so the callback tells them apart by the marker each
        // launcher writes to "StockPromo".
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // A cancelled or failed screen stops the flow here, leaving the temp file and
                    // the marker as they were.
                    if (result.getResultCode() != RESULT_OK) {
                        return;
                    }

                    // The launched request is remembered in preferences, since the launcher has no request code
                    checkExtra = AppPreference.getPreference(context, "StockPromo");
                    Intent data = result.getData();

                    // A gallery pick returns a content Uri. Its bytes are copied into mFileTemp so
                    // the crop screen can work on a plain file path, and then cropping starts.
                    if (checkExtra.equalsIgnoreCase(String.valueOf(SELECT_FILE))) {
                        try {
                            data.getData();

                            InputStream inputStream = getContentResolver().openInputStream(data.getData());
                            FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                            copyStream(inputStream, fileOutputStream);
                            fileOutputStream.close();
                            inputStream.close();
                            startCropImage();
                        } catch (Exception e) {
                            // If the copy fails, the error is only logged and no crop starts.
                            Log.e(TAG, "Error while creating temp file", e);
                        }

                    }
                    // The camera already wrote its picture into mFileTemp through EXTRA_OUTPUT, so
                    // only the crop needs launching.
                    if (checkExtra.equalsIgnoreCase(String.valueOf(REQUEST_CAMERA))) {
                        startCropImage();
                    }
                    // The crop result gives the cropped file path in the "image-path" extra. That
                    // file is uploaded as a temporary image, and the "tempimage" response opens
                    // the confirmation popup.
                    if (checkExtra.equalsIgnoreCase(String.valueOf(REQUEST_CODE_CROP_IMAGE))) {
                        try {
                            Uri source;
                            if (data != null) {
                                imagePath = data.getStringExtra("image-path");
                            }

                            // When the result has no data, imagePath keeps its earlier value. It
                            // is null only if the returned intent lacks the extra, and then the
                            // flow stops.
                            if (imagePath == null) {
                                return;
                            }
                            source = Uri.parse(imagePath);

                            bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                            if (source == null) {
                                source = GetImageContent.getImageUri(bitmap, getApplicationContext());
                            }
                            // GetImageContent turns the Uri into a filesystem path, and file is
                            // built from that path for both uploads.
                            String path = GetImageContent.getRealPathFromURI(source, context);
                            file = new File(path);
                            // The "image" tag goes to the upload helper, but the response arrives
                            // with type "tempimage".
                            asyncTempImageFn("image");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Routes every CommonAsyncTask response by its type string. More than one if-block runs only
     * if type matched several strings, which the distinct literals rule out.
     */
    @Override
    public void getResponse(Object object, String type) {
        // The category list has arrived, so the three-level spinner cascade is built from it.
        if (type.equals("homecat")) {
            GetData hdata = (GetData) object;
            dd1List = hdata.getHomeResultsList();

            fillCategorySpinners(0);

        }
        // A brand and model list comes back after getProductList. It fills the brand spinner
        // through getBrandList and marks filters as available.
        if (type.equals("prolist")) {
            ModelProductList model = (ModelProductList) object;
            filterAvailable = true;
            filter = model.getFilters();
            brandsList = filter.getBrands();
            getBrandList();
        }
        // Both point responses write the same two preferences. finalReward was fixed when the
        // requests started, so a late response still stores that value.
        if (type.equals("updatepoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }
        if (type.equals("insertpoints")) {
            AppPreference.setPreference(context, "rewardPoints", finalReward);
            AppPreference.setPreference(context, "createdOn", pointsUpdatedOn);
        }
        // The stock upload finished. The image URL is built as base_url + "uploads/vendor/" + the
        // returned file name and shown in the photo view, and then the pack cost is charged.
        if (type.equals("image")) {
            image = (getString(R.string.base_url) + "uploads/vendor/" + ((ProfilePicUpload) object).getProfileImageUrl());
            Picasso.with(this).load(image).placeholder(R.drawable.centre_logo)
                    .error(R.drawable.centre_logo).into(profilepic);
            String userid = AppPreference.getPreference(context, "regidKey");
            String availableNoD = AppPreference.getPreference(context, "nodActive");
            // Silver costs 2 points. For example, rewardPoints 5 and PuT 1 become 3 and 3, and
            // finalReward becomes "3". Two requests follow: updatepoints stores the new balance
            // and insertpoints logs the spend with a pack label.
            if (packType.equalsIgnoreCase("2")) {
                rewardPoints=rewardPoints-2;
                earnToday=0;
                PuT=PuT+2;
                String pUsedToday=""+PuT;
                // "pointsUsedToday" is saved before the connectivity check, so it changes even
                // when no point request is sent. "rewardPoints" changes only through the
                // responses.
                AppPreference.setPreference(context, "pointsUsedToday",pUsedToday);
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward=""+rewardPoints;
                    finalNoD="0";
                    CommonAsyncTask taskUR_Append = new CommonAsyncTask(PostYourStockCat3.this);
                    taskUR_Append.updateUserRewardPoints(""+finalReward, availableNoD, userid, user_id, "updatepoints");
                    taskUR_Append.getUserPoints(user_id,"0","2","Get Silver Pack", ""+finalReward,"Not Required","0","insertpoints");
                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }
            }
            // Gold costs 3 points. For example, rewardPoints 7 and PuT 0 become 4 and 3. Only one
            // of the two pack branches can match, because packType holds a single value.
            if (packType.equalsIgnoreCase("1")) {
                rewardPoints=rewardPoints-3;
                earnToday=0;
                PuT=PuT+3;
                String pUsedToday=""+PuT;
                AppPreference.setPreference(context, "pointsUsedToday",pUsedToday);
                if (ConnectionDetector.isConnectingToInternet(context)) {
                    finalReward=""+rewardPoints;
                    finalNoD="0";
                    CommonAsyncTask taskUR_Minus = new CommonAsyncTask(PostYourStockCat3.this);
                    taskUR_Minus.updateUserRewardPoints(""+finalReward, availableNoD, userid, user_id, "updatepoints");
                    taskUR_Minus.getUserPoints(user_id,"0","3","Get Gold Pack", ""+finalReward,"Not Required","0","insertpoints");
                } else {
                    Alerts.okAlert(context, "No Internet Connection", "Connection Error");
                }
            }
            // The success alert shows whatever the point branches did, including when they were
            // skipped for lack of a connection.
            Alerts.okAlert(context, "Your stock successfully posted.", "Vendorly Post Your Stock Information");
            // MainActivity starts 2000 ms later. This activity is not finished, so it stays on the
            // back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(PostYourStockCat3.this, MainActivity.class));
                }
            }, 2000L);
        }
        // The preview upload finished. The returned image reference is kept for the popup's
        // picture, and the popup shows the entered values for confirmation.
        if (type.equals("tempimage")) {
            stocktempimage = ("" + ((ProfilePicUpload) object).getProfileImageUrl());
            openpopup_stock_user(file);
        }
    }

    @Override
    public void onBackPressed() {
        // A zoomed image is shrunk back first. Only a back press without zoom leaves the screen.
        if (imagezoomflag) {
            backfromimage();
            imagezoomflag = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, is handled as a back press.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The submit button only reveals the photo section. Nothing is sent from here.
            case R.id.btn_submit:
                photo.setVisibility(View.VISIBLE);
                break;
            case R.id.profilepic:
                // Name and price must be filled in, then at least 2 points are needed. For
                // example, with 1 point the buy-credit popup appears, and with 2 the picker flow
                // starts through edit().
                if (isValid()){
                    if(rewardPoints<2){
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View dialogView = inflater.inflate(R.layout.popup_points_deduction, null, false);
                        dialogBuilder.setView(dialogView);
                        Button btn_viewok = (Button) dialogView.findViewById(R.id.btn_viewok);
                        Button btn_viewcancel = (Button) dialogView.findViewById(R.id.btn_viewcancel);
                        final AlertDialog viewPontsPopUp = dialogBuilder.create();
                        btn_viewok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent= new Intent(PostYourStockCat3.this,PurchaseCredit.class);
                                startActivity(intent);
                                viewPontsPopUp.cancel();
                            }
                        });
                        btn_viewcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                viewPontsPopUp.cancel();

                            }
                        });
                        viewPontsPopUp.show();
                    }else {
                        edit();
                    }

                }


        }

    }

    /**
     * Only et_name and etPrice are checked. The first field that fails stops the check, and
     * category, brand and pieces are not required here.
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
     * On API 23 and up, both permissions are requested if any is missing, and the result comes
     * back under PERMISSIONS_REQUEST_STORAGE. Below API 23 they are granted at install, so the
     * picker opens at once.
     */
    public void edit() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_STORAGE);
        } else {
            selectImage();
        }
    }

    /**
     * Uploads the final stock post: the cropped file, user id, the fixed "3", name, category,
     * brand and model text, pieces, price, discount, pack and description. The response comes back
     * as "image".
     */
    private void asyncImageFn(String tag) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            // packType can be empty after a refused radio choice, and then the post goes out as
            // gold ("1").
            if (packType.equalsIgnoreCase(""))
                packType = "1";
            new CommonAsyncTask(PostYourStockCat3.this).uploadStockTaskCat1(file, tag, user_id, "3", et_name.getText().toString(), category, selectedBrands, selectedModels, "", etPieces.getText().toString(), "", etPrice.getText().toString(), etDiscount.getText().toString(), packType, packSubType, etDescription2.getText().toString(), "image");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Uploads the cropped file on its own, so the confirmation popup can show it from the server
     * before anything is charged.
     */
    private void asyncTempImageFn(String tag) {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            new CommonAsyncTask(PostYourStockCat3.this).uploadTempPicTask(file, tag, "tempimage");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Clears earlier lists and ids before asking again, so stale selections don't survive a
     * reload. The category request passes "3" and answers with type "homecat".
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
            new CommonAsyncTask(PostYourStockCat3.this).getHomeData("3", "homecat");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * The dialog can't be dismissed by tapping outside, so it closes only through one of the three
     * items. Items are matched by their text, so renaming a label means changing both places.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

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

    private void takePicture() {
        // Only the camera permission is checked, but the whole permission array is requested under
        // REQUEST_CAMERA. That is why the result handler looks at index 1.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CAMERA);
            return;
        }
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            // With external storage mounted, the camera gets a FileProvider Uri whose authority is
            // the package name plus ".provider", and this must match the provider declared for the
            // app. Otherwise an internal content Uri is used.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                Uri.fromFile(mFileTemp);
                mImageCaptureUri = FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + ".provider", mFileTemp);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);

            // The marker is written before launching, because the shared callback reads it to
            // treat the result as a camera capture.
            AppPreference.setPreference(context, "StockPromo", String.valueOf(REQUEST_CAMERA));
            activityLauncher.launch(intent);


        } catch (ActivityNotFoundException e) {
            Log.d("", "cannot take picture", e);
        }
    }


    /**
     * Copies in 1024-byte chunks until read() returns -1. For example, 2500 bytes are written as
     * 1024, 1024 and then 452. Neither stream is closed here; the caller closes both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA: {
                // Index 1 is the camera entry of the permissions array, so the length must be
                // above 1 before it is read. A grant retries takePicture().
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case PERMISSIONS_REQUEST_STORAGE: {
                // Index 0 is the storage entry. A grant opens the picker that edit() wanted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                } else {
                    Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Returns true below API 23, or when the context or the array is null. Otherwise it returns
     * false at the first permission not granted, e.g. storage granted but camera missing gives
     * false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Places the temp file in the app's external files directory when storage is mounted, and in
     * internal files otherwise. The file name is the same in both cases.
     */
    private void forimageppath() {
        mFileTemp = null;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(getExternalFilesDir(null), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    }

    /**
     * The crop screen gets mFileTemp's path as "image-path" and hands back a path under the same
     * extra. Its marker is stored before launching so the callback routes the result to the upload
     * step.
     */
    private void startCropImage() {

        Intent intent = new Intent(context, CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("select", REQUEST_CODE_CROP_IMAGE);

        AppPreference.setPreference(context, "StockPromo", String.valueOf(REQUEST_CODE_CROP_IMAGE));
        activityLauncher.launch(intent);


    }


    /**
     * Assigned in onCreate and used by takePicture, openGallery and startCropImage. Any launch
     * before onCreate finishes would find it null.
     */
    ActivityResultLauncher<Intent> activityLauncher;
    /**
     * The last marker read from "StockPromo" inside the launcher callback.
     */
    private String checkExtra = "";

    /**
     * Repeats the launcher callback's camera, gallery and crop handling for results that arrive
     * with these request codes. super is called first so the base activity can still dispatch its
     * own results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CROP_IMAGE:
                try {
                    Uri source;
                    imagePath = data.getStringExtra("image-path");

                    if (imagePath == null) {
                        return;
                    }
                    source = Uri.parse(imagePath);

                    bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
                    if (source == null) {
                        source = GetImageContent.getImageUri(bitmap, getApplicationContext());
                    }
                    String path = GetImageContent.getRealPathFromURI(source, context);
                    file = new File(path);
                    asyncTempImageFn("image");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CAMERA:
                startCropImage();
                break;

            case SELECT_FILE:
                try {
                    data.getData();
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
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
     * The up arrow is enabled once, and again after every fragment back stack change, so it stays
     * visible whatever fragments do.
     */
    private Toolbar getToolbar() {
        toolbar = findViewById(R.id.toolbar);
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
     * Asks for any image type. The marker "141" is stored before launching so the callback copies
     * the picked content into the temp file.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);

        intent.setType("image/*");
        intent.putExtra("select", SELECT_FILE);

        AppPreference.setPreference(context, "StockPromo", String.valueOf(SELECT_FILE));
        activityLauncher.launch(intent);
    }

    /**
     * Builds a three-level cascade: spin_days lists categories, choosing one fills spin_brand with
     * its parents, and choosing a parent fills spin_model with its children. Position 0 of each
     * spinner is a prompt and is skipped. For example, position 2 maps to dd1List.get(1).
     */
    private void fillCategorySpinners(final int status) {
        final Spinner spin_days = (Spinner) findViewById(R.id.spin_days);
        final Spinner spin_brand = (Spinner) findViewById(R.id.spin_brand);
        final Spinner spin_model = (Spinner) findViewById(R.id.spin_model);
        ArrayAdapter<Object> spinnerdaysadapter = setspinnerOneadapter(spin_days);
        spinnerdaysadapter.add("Please Select");

        for (HomeResult hr : dd1List) {
            spinnerdaysadapter.add(hr.getName());
        }
        spin_days.setAdapter(spinnerdaysadapter);

        spin_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a category clears the parent id and records the category label that
                // both uploads and the popup use.
                if (position != 0) {
                    dd1Id = dd1List.get(position - 1).getId();
                    dd2Id = "";
                    dd2List = dd1List.get(position - 1).getParent();
                    category = "" + spin_days.getItemAtPosition(position).toString();

                    ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spin_brand);
                    dataAdapter.add("Please Select");

                    for (HomeResult.ParentBean pr : dd2List) {
                        dataAdapter.add(pr.getCategoryName());
                    }
                    spin_brand.setAdapter(dataAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Reads dd3List when the choice is made, so it always indexes the child list of the brand
        // chosen last.
        spin_model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    dd3Id = dd3List.get(position - 1).getId();
                    selectedModels = "" + spin_model.getItemAtPosition(position).toString();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spin_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A parent choice sets the brand text sent with the upload, clears the child id
                // and refills the model spinner from that parent's children.
                if (position != 0) {
                    dd2Id = dd2List.get(position - 1).getId();
                    selectedBrands = "" + spin_brand.getItemAtPosition(position).toString();
                    dd3Id = "";
                    dd3List = dd2List.get(position - 1).getChild();
                    ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spin_model);
                    dataAdapter.add("Please Select");

                    for (HomeResult.ParentBean.ChildBean cr : dd3List) {
                        dataAdapter.add(cr.getName());
                    }
                    spin_model.setAdapter(dataAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Fills the category spinner from a fixed list and uses the chosen position as the category
     * id. For example, "LCV" at position 4 gives dd1Id "4", which then fetches brands and models
     * through getProductList.
     */
    private void getSpinDays() {
        final Spinner spin_days = (Spinner) findViewById(R.id.spin_days);
        ArrayAdapter<Object> spinnerdaysadapter = setspinnerOneadapter(spin_days);
        spinnerdaysadapter.add("Select Category");
        spinnerdaysadapter.add("2 Wheeler");
        spinnerdaysadapter.add("3 Wheeler");
        spinnerdaysadapter.add("4 Wheeler");
        spinnerdaysadapter.add("LCV");
        spinnerdaysadapter.add("HCV");
        spinnerdaysadapter.add("Agriculture Equipments");
        spinnerdaysadapter.add("Construction Vehicle");
        spin_days.setAdapter(spinnerdaysadapter);

        spin_days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    category = "" + spin_days.getItemAtPosition(position).toString();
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
     * Builds adapters whose first row is a prompt: it is drawn in the accent colour in the
     * dropdown and reported as disabled, so it can't be picked again. Every other row is drawn in
     * black.
     */
    private ArrayAdapter<Object> setspinnerOneadapter(Spinner spinner) {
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
     * Saves the bitmap to the shared image store under the title "Title" and returns its Uri. It
     * returns null when the insert gives back no path.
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

    private void zoomImageFromThumb(final View view) {
    }

    /**
     * Shared by the zoom-out animation: the running animator, its duration, and the scale and
     * bounds to return to.
     */
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;
    private float startScaleFinal;
    private Rect startBounds;

    /**
     * Cancels any running animation, then moves and scales fullimage back to startBounds and
     * startScaleFinal together. startBounds must already be set, or building the animation fails.
     */
    private void backfromimage() {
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
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs on both end and cancel, so the thumbnail becomes fully visible again and
                // the large view hides, even if a new animation interrupts this one.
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
        mCurrentAnimator = set;
    }

    /**
     * dd1Id to dd3Id hold the chosen category, parent and child ids, and each is cleared whenever
     * a level above it changes. filterAvailable becomes true once a brand and model list arrives.
     */
    private boolean filterAvailable = false;
    private String dd1Id = "";
    private String dd2Id = "";
    private String dd3Id = "";
    private String dd4Id = "";
    /**
     * The list fields gather every brand and model ever selected, duplicates included.
     * selectedBrands and selectedModels are their joined text, e.g. [A, B] becomes "A, B" once the
     * brackets are cut off.
     */
    private List<ModelProductList.FiltersBean.BrandsBean.ChildBean> childList = new ArrayList<>();
    private List seletedBrands = new ArrayList<>();
    private List seletedBrandsId = new ArrayList<>();
    private List seletedModels = new ArrayList<>();
    private List seletedModelsId = new ArrayList<>();
    private String selectedModels = "";
    private String selectedBrands = "";

    /**
     * Asks for brands and models of dd1Id. The answer arrives as type "prolist" and is turned into
     * the brand spinner.
     */
    private void getProductList() {
        if (ConnectionDetector.isConnectingToInternet(context)) {
            CommonAsyncTask task = new CommonAsyncTask(this);
            task.getBrandModelList(dd1Id, "prolist");
        } else {
            Alerts.okAlert(context, "No Internet Connection", "Connection Error");
        }
    }

    /**
     * Each brand choice is appended to the selected lists, then the model spinner is rebuilt for
     * each child of every selected brand. The last rebuild wins, so the spinner ends up listing
     * the children of the last selected brand that has any.
     */
    private void getBrandList() {

        final Spinner spin_brand = (Spinner) findViewById(R.id.spin_brand);
        ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spin_brand);
        dataAdapter.add("--Select Brand--");

        for (int i = 0; i < brandsList.size(); i++) {
            dataAdapter.add(brandsList.get(i).getName());
        }

        spin_brand.setAdapter(dataAdapter);


        spin_brand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {

                    seletedBrands.add(brandsList.get(position - 1).getName());
                    seletedBrandsId.add(brandsList.get(position - 1).getId());
                    if (seletedBrands.size() > 0) {
                        // Removes the brackets that List.toString adds. For example, "[Alpha,
                        // Beta]" becomes "Alpha, Beta".
                        selectedBrands = seletedBrands.toString().substring(1, seletedBrands.toString().length() - 1);
                        childList.clear();

                        for (int i = 0; i < seletedBrandsId.size(); i++) {
                            for (ModelProductList.FiltersBean.BrandsBean brandsBean : brandsList) {
                                if (brandsBean.getId().equals(seletedBrandsId.get(i))) {
                                    // This local list shadows the field. The field collects
                                    // children of all selected brands, while the model spinner and
                                    // its listener use only this brand's children.
                                    List<ModelProductList.FiltersBean.BrandsBean.ChildBean> childList = brandsBean.getChild();
                                    for (ModelProductList.FiltersBean.BrandsBean.ChildBean childBean : childList) {
                                        PostYourStockCat3.this.childList.add(childBean);
                                        seletedModelsId.clear();

                                        final Spinner spin_model = (Spinner) findViewById(R.id.spin_model);
                                        ArrayAdapter<Object> dataAdapter = setspinnerOneadapter(spin_model);
                                        dataAdapter.add("--Select Model--");

                                        for (int j = 0; j < childList.size(); j++) {
                                            dataAdapter.add(childList.get(j).getName());
                                        }

                                        spin_model.setAdapter(dataAdapter);

                                        spin_model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                if (position != 0) {
                                                    // Each model choice is appended, so picking the same
                                                    // model twice lists it twice. The alert then shows
                                                    // the combined brand and model text.
                                                    seletedModels.add(childList.get(position - 1).getName());
                                                    seletedModelsId.add(childList.get(position - 1).getModel_id());
                                                    if (seletedModels.size() > 0) {
                                                        selectedModels = seletedModels.toString().substring(1, seletedModels.toString().length() - 1);
                                                        Alerts.okAlert(context, "Brand : " + selectedBrands + " Model : " + selectedModels, "Status");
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
     * The large view that backfromimage shrinks away. The thumbnail's alpha is restored when it
     * hides.
     */
    @BindView(R.id.fullimage)
    ImageView fullimage;
    /**
     * The image reference returned by the temp upload, loaded into the popup's product picture.
     */
    private String stocktempimage;

    /**
     * Shows a summary of the form for confirmation. Posting starts the final upload and closes the
     * dialog, while cancelling just closes it, so no points are charged and the temp upload is
     * left as it is.
     */
    private void openpopup_stock_user(final File myfile) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.popup_stock_acc, null, false);
        dialogBuilder.setView(dialogView);
        TextView txtInputAdd1 = (TextView) dialogView.findViewById(R.id.txt_input_add1);
        TextView txtInputAdd2 = (TextView) dialogView.findViewById(R.id.txt_input_add2);
        TextView txtInputAdd3 = (TextView) dialogView.findViewById(R.id.txt_input_add3);
        TextView txtInputAdd4 = (TextView) dialogView.findViewById(R.id.txt_input_add4);
        TextView txtInputAdd5 = (TextView) dialogView.findViewById(R.id.txt_input_add5);
        TextView txtInputAdd6 = (TextView) dialogView.findViewById(R.id.txt_input_add6);
        TextView txtInputAdd7 = (TextView) dialogView.findViewById(R.id.txt_input_add7);
        TextView txtInputAdd8 = (TextView) dialogView.findViewById(R.id.txt_input_add8);
        TextView txtInputAdd9 = (TextView) dialogView.findViewById(R.id.txt_input_add9);
        TextView txtInputAdd10 = (TextView) dialogView.findViewById(R.id.txt_input_add10);
        TextView txtInputAdd11 = (TextView) dialogView.findViewById(R.id.txt_input_add11);
        TextView txtInputAdd12 = (TextView) dialogView.findViewById(R.id.txt_input_add12);
        TextView post_msg = (TextView) dialogView.findViewById(R.id.post_msg);
        ImageView img_product2 = (ImageView) dialogView.findViewById(R.id.img_product2);
        TextView btn_post = (TextView) dialogView.findViewById(R.id.btn_post);
        TextView btn_cancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        txtInputAdd1.setText("" + et_name.getText().toString());
        txtInputAdd2.setText("" + category);
        txtInputAdd3.setText("" + selectedBrands);
        txtInputAdd4.setText("" + selectedModels);
        txtInputAdd5.setText("" + etPieces.getText().toString());
        txtInputAdd9.setText("" + etPrice.getText().toString());
        txtInputAdd10.setText("" + etDiscount.getText().toString());
        txtInputAdd11.setText("" + etDescription2.getText().toString());
        // The pack text and the points message follow packType. When packType is empty, neither is
        // set, and the layout's defaults stay.
        if (packType.equalsIgnoreCase("1")) {
            txtInputAdd12.setText("Gold Pack");
            post_msg.setText("Your "+3+" points will be used to post this stock");
        }
        if (packType.equalsIgnoreCase("2")) {
            txtInputAdd12.setText("Silver Pack");
            post_msg.setText("Your "+2+" points will be used to post this stock");
        }
        Picasso.with(context)
                .load(R.drawable.post_stock_gold)
                .placeholder(R.drawable.post_stock_gold)   // optional
                .error(R.drawable.post_stock_gold)      // optional
                .into(img_product2);
        // Both loads target the same view, and Picasso lets the later request for a view replace
        // the earlier one, so the uploaded preview is what finally shows.
        Picasso.with(context)
                .load(stocktempimage)
                .placeholder(R.drawable.product_placeholder)   // optional
                .error(R.drawable.product_placeholder)      // optional
                .into(img_product2);

        final AlertDialog dialogAndroid = dialogBuilder.create();

        btn_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the final upload. Its "image" response charges the points and goes back
                // to MainActivity.
                asyncImageFn("image");
                dialogAndroid.cancel();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAndroid.cancel();
            }
        });
        dialogAndroid.show();
    }


}
