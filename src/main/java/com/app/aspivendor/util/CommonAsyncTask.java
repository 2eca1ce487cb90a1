/*
 * Wraps the app's Retrofit service calls. Each public method builds a request from its arguments
 * and enqueues it on mService. On success it hands the parsed body to the shared ApiResponse
 * listener with a tag, which is either passed in or fixed, so one listener can tell the results
 * apart. Feedback while a call runs comes from the widget the constructor prepared: pd, a dialog
 * shown before the enqueue and dismissed in the callbacks, or pb, a caller-owned ProgressBar used
 * for paged lists. Login, registration, password recovery, profile update, OTP check and reward
 * points first copy returned vendor fields into AppPreference, so other screens read fresh values.
 * Errors appear as alerts, toasts or log lines, chosen per method. The callbacks touch dialogs and
 * views directly because Retrofit on Android delivers them on the main thread.
 */
package com.app.aspivendor.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiInterface;
import com.app.aspivendor.api.ApiResponse;
import com.app.aspivendor.appcontroller.AppPreference;
import com.app.aspivendor.model.Country;
import com.app.aspivendor.model.CountryCode;
import com.app.aspivendor.model.DataAfterAcceptAppoint;
import com.app.aspivendor.model.DataAfterCouponApply;
import com.app.aspivendor.model.DataAfterLogin;
import com.app.aspivendor.model.DataAfterQuestionList;
import com.app.aspivendor.model.DataAfterQuestionsPos;
import com.app.aspivendor.model.DataAfterReject;
import com.app.aspivendor.model.DataAfterStartWork;
import com.app.aspivendor.model.DataAfterWorkFinish;
import com.app.aspivendor.model.DataForAddComment;
import com.app.aspivendor.model.DataForAppointmentHistory;
import com.app.aspivendor.model.DataForAppointmentList;
import com.app.aspivendor.model.DataForChangePassword;
import com.app.aspivendor.model.DataForChatUserList;
import com.app.aspivendor.model.DataForComments;
import com.app.aspivendor.model.DataForEncquiryList;
import com.app.aspivendor.model.DataForForgetPassword;
import com.app.aspivendor.model.DataForHelpDesk;
import com.app.aspivendor.model.DataForNotificationList;
import com.app.aspivendor.model.DataForSosList;
import com.app.aspivendor.model.DataForTradefORUM;
import com.app.aspivendor.model.DataForTransactionDetail;
import com.app.aspivendor.model.DataForUpgradememberShip;
import com.app.aspivendor.model.DataForVerifyotp;
import com.app.aspivendor.model.GetData;
import com.app.aspivendor.model.ModelChat;
import com.app.aspivendor.model.ModelProductList;
import com.app.aspivendor.model.ProfilePicUpload;
import com.app.aspivendor.model.VendorStockViewerAll;
import com.app.aspivendor.model.VendorType;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An instance holds one listener and at most one of each progress widget, and its methods can be
 * called many times. pd is a single dialog, so calls that overlap share it. show() on a dialog
 * that is already up changes nothing, and the first callback to dismiss it closes it for all of
 * them, even while other requests are still running.
 */
public class CommonAsyncTask {

    /**
     * Used for AppPreference reads and writes, toasts and Alerts dialogs. Dialogs need a context
     * that can host windows, such as an Activity. A plain application context is not enough for pd
     * or the alerts built from it.
     */
    private Context context;
    /**
     * Receives results through getResponse(body, tag) and nothing else. No method in this class
     * reports an error to it. A screen waiting for a tag gets no call at all when its request
     * fails or the server returns an unhandled status, so it must not depend on a reply to leave a
     * waiting state.
     */
    private ApiResponse listener;
    /**
     * Caller's ProgressBar, set only by the two constructors that take one. getAppintmentList,
     * getAppintmentListStatus, getComments, getEnquiryComments and getQuestionsList show it when
     * their first argument is 0 and hide it again in their callbacks.
     */
    private ProgressBar pb;
    private  ProgressDialog pd2;
    /**
     * Declared as AlertDialog so it can hold either a ProgressDialog or a dialog built from a
     * custom layout. Only the (Context, ApiResponse) and (Context) constructors create it. Every
     * method that calls pd.show() therefore needs an instance built by one of those two; the other
     * constructors leave it null.
     */
    private AlertDialog pd;
    /**
     * Retrofit service from ApiUtils.getSOService(). Each constructor sets it, so every request
     * method can reach the service whichever constructor was used.
     */
    private ApiInterface mService;
    private  String userId;
    private int count;

    private String refresh="";
    private String user_id;

    /**
     * Sets no progress widget. Instances built here suit only methods that touch neither pd nor
     * pb: getUpdateAppintmentListStatus, getVendorType, getCountry, tradeForum, the four
     * getUserPostList methods, getcountryCode and getAppVersion.
     */
    public CommonAsyncTask(Context context, String refresh) {
        this.context = context;
        // The cast makes the caller's context the listener. A context that does not implement
        // ApiResponse throws ClassCastException here, before any request is made.
        this.listener = (ApiResponse) context;
        mService = ApiUtils.getSOService();;

    }
    public CommonAsyncTask(Context context,ApiResponse listener) {
        this.context = context;
        this.listener = listener;
        // A ProgressDialog is an AlertDialog subclass, so it fits the pd field. With the message
        // set below it shows a plain spinner with text.
        pd = new ProgressDialog(context);
        pd.setMessage("Please wait ... ");
        // Not cancelable, so the user cannot close it with back or an outside tap. It stays up
        // until a callback calls dismiss, and the screen is blocked for the length of the request.
        pd.setCancelable(false);
       mService = ApiUtils.getSOService();
    }


    //Constructor for Popup
    public CommonAsyncTask(Context context) {
        this.context = context;
        this.listener = (ApiResponse)context;
        // Builds the progress dialog from R.layout.custom_progressbar instead of a ProgressDialog.
        // The listener again comes from casting context, so the same ClassCastException rule
        // applies.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_progressbar, null);
        builder.setView(dialogView);
        // Unlike the ProgressDialog constructor, this dialog is cancelable. The user can close it
        // while a request runs. The callback later calls dismiss on the closed dialog, which has
        // no effect, and still reaches the listener.
        builder.setCancelable(true);

        pd = builder.create();
        mService = ApiUtils.getSOService();
    }

        /**
         * Keeps the caller's listener and ProgressBar but creates no pd. It serves the five
         * paged-list methods that use pb and the methods that use no widget. Calling a pd method
         * on this instance fails when it reaches pd.show().
         */
        public CommonAsyncTask(Context context, ApiResponse listener, ProgressBar pb, int count, String refresh) {
        this.context = context;
        this.listener = listener;
        this.pb = pb;
        this.count=count;
        this.refresh=refresh;
            mService = ApiUtils.getSOService();
    }

    /**
     * Same widgets as the previous constructor, with no pd. The listener comes from casting
     * context, as in the other context-only constructors.
     */
    public CommonAsyncTask(Context context, ProgressBar pb) {
        this.context = context;
        this.listener = (ApiResponse) context;
        this.pb = pb;
        mService = ApiUtils.getSOService();
    }
    /**
     * Looks up brands or models for type behind pd. A 2xx reply goes to the listener under tag
     * without a status check. A non-2xx reply is shown as a product-not-found alert instead of a
     * network error.
     */
    public void getBrandModelList( String type, final String tag) {
        pd.show();

        mService.taskBrandModelList(type).enqueue(new Callback<ModelProductList>() {
            @Override
            public void onResponse(Call<ModelProductList> call, Response<ModelProductList> response ) {
                // pd is dismissed inside each branch rather than once at the top. In the error
                // branch the alert is opened before the dismiss, so both dialogs are briefly up
                // together.
                if(response.isSuccessful()) {
                    pd.dismiss();
                    listener.getResponse(response.body(), tag);
                }
                else{
                    Alerts.okAlert(context, "Product not found", "Product Search Status");
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ModelProductList> call, Throwable e) {
                // A transport failure, such as no connection or a parse error, only closes the
                // dialog and logs. The screen gets neither a message nor a listener call.
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Logs a vendor in. The caller's three values go first, followed by the fixed device values
     * "android" and "1111". On status 1 every listed field of vendor_info is written to
     * AppPreference before the listener runs, so a listener that reads preferences sees the new
     * profile. The tag passed is the empty string.
     */
    public void getLogin(String email_id, String password,String specialId ) {
            pd.show();
            // ApiInterface takes these arguments by position, so the order email_id, password,
            // specialId and then the two fixed values must match its declaration.
            mService.Login(email_id, password,specialId, "android","1111").enqueue(new Callback<DataAfterLogin>() {
                @Override
                public void onResponse(Call<DataAfterLogin> call, Response<DataAfterLogin> response) {
                    // Dismissed before any branch, so neither the status alert nor the listener's
                    // work runs under the progress dialog.
                    pd.dismiss();
                    if (response.isSuccessful()) {
                        // Only statuses 1 and 0 are handled. A body with any other status, or a
                        // non-2xx reply, just closes the dialog with no message and no listener
                        // call.
                        if (response.body().getStatus() == 1) {

                            // Values go into preferences exactly as the getters return them.
                            // Nothing here converts, trims or checks them, so empty server fields
                            // are stored as empty values.
                            DataAfterLogin.VendorInfoBean data = response.body().getVendor_info();

                            AppPreference.setPreference(context,"userid",data.getId());
                            AppPreference.setPreference(context,"rewardPoints",data.getPoints());
                            AppPreference.setPreference(context,"createdOn",data.getCreatedOn());
                            AppPreference.setPreference(context,"pointsCreatedOn",data.getPointsCreatedOn());
                            AppPreference.setPreference(context,"nameKey",data.getFullName());
                            AppPreference.setPreference(context,"companynameKey",data.getCompanyname());
                            AppPreference.setPreference(context,"addKey",data.getAddress());
                            AppPreference.setPreference(context,"State",data.getState());
                            AppPreference.setPreference(context,"Country",data.getCountry());
                            AppPreference.setPreference(context,"City",data.getCity());
                            AppPreference.setPreference(context,"PinCode",data.getPincode());

                            AppPreference.setPreference(context,"email",data.getEmail());

                            AppPreference.setPreference(context,"mobKey",data.getMobile());

                            AppPreference.setPreference(context,"Latitude",data.getLatitude());
                            AppPreference.setPreference(context,"Longitude",data.getLongitude());
                            AppPreference.setPreference(context,"GST",data.getGst());
                            AppPreference.setPreference(context,"About",data.getAbout());

                            AppPreference.setPreference(context,"Validity",data.getValidTill());
                            AppPreference.setPreference(context,"Vendor_Type",data.getVendorType());

                            AppPreference.setPreference(context,"Package_Type",data.getPackageType());
                            AppPreference.setPreference(context,"IsActive",data.getIsActive());

                            // Login reads the picture through getProfileImageUrl. Registration and
                            // the OTP check store getProfileImage under the same profilepic key,
                            // so which getter filled the key depends on the last path taken.
                            AppPreference.setPreference(context, "profilepic", data.getProfileImageUrl());
                            // Of all the calls here, only login writes the alarmOnce key.
                            AppPreference.setPreference(context, "alarmOnce", "set");

                            // The listener gets the whole login body with an empty tag, so a
                            // screen that runs several requests must tell this reply apart by its
                            // type, not by its tag.
                            listener.getResponse(response.body(), "");

                        } else if (response.body().getStatus() == 0) {
                            // Status 0 shows the server's msg text in an alert titled Status, and
                            // no preference is changed.
                            Alerts.okAlert(context, response.body().getMsg(), "Status");

                        }
                    }

                }

                @Override
                public void onFailure(Call<DataAfterLogin> call, Throwable e) {
                    pd.dismiss();
                    // A transport failure closes the dialog and shows the exception's toString
                    // text in an alert, so the user sees the raw error class and message.
                    Alerts.okAlert(context, "" + e.toString(), "Status");
                }
            });


    }

    /**
     * Registers a vendor. All nineteen values before tag go to registration by position in the
     * same order as this signature, so a new field must be placed at the same position in both.
     * tag is used only on the client, when the listener is called.
     */
    public void getRegisterData(String companyname,String fullname,String vendorType,
                                String email, String countryCode,String mobile,
                                String address, String city,String state,
                                String country, String pincode, String gst,
                                String latitude,String longitude,String password,
                                String referralCode,String deviceId, String deviceToken,String deviceType,String tag ) {
        pd.show();
        mService.registration(companyname,fullname,vendorType,email,countryCode,mobile,address,city,state, country,pincode,gst,latitude,longitude,password,referralCode,deviceId,deviceToken,deviceType).enqueue(new Callback<DataAfterLogin>() {
            @Override
            public void onResponse(Call<DataAfterLogin> call, Response<DataAfterLogin> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // Status 1 writes fewer keys than login. pointsCreatedOn, About, Validity,
                    // Package_Type and alarmOnce are not touched, so values left from an earlier
                    // session on this device remain.
                    if (response.body().getStatus() == 1) {
                        DataAfterLogin.VendorInfoBean data = response.body().getVendor_info();

                        AppPreference.setPreference(context,"userid",data.getId());
                        AppPreference.setPreference(context,"rewardPoints",data.getPoints());
                        AppPreference.setPreference(context,"createdOn",data.getCreatedOn());

                        AppPreference.setPreference(context,"nameKey",data.getFullName());
                        AppPreference.setPreference(context,"companynameKey",data.getCompanyname());
                        AppPreference.setPreference(context,"addKey",data.getAddress());
                        AppPreference.setPreference(context,"State",data.getState());
                        AppPreference.setPreference(context,"Country",data.getCountry());
                        AppPreference.setPreference(context,"City",data.getCity());
                        AppPreference.setPreference(context,"PinCode",data.getPincode());

                        AppPreference.setPreference(context,"email",data.getEmail());

                        AppPreference.setPreference(context,"mobKey",data.getMobile());
                        AppPreference.setPreference(context,"Latitude",data.getLatitude());
                        AppPreference.setPreference(context,"Longitude",data.getLongitude());
                        AppPreference.setPreference(context,"GST",data.getGst());

                        AppPreference.setPreference(context,"Vendor_Type",data.getVendorType());

                        AppPreference.setPreference(context,"IsActive",data.getIsActive());
                        AppPreference.setPreference(context,"profilepic",data.getProfileImage());

                        // The listener runs only after all the preference writes, with the
                        // caller's tag.
                        listener.getResponse(response.body(), tag);
                    }else{
                        response.code();
                        // Any status other than 1 lands here and shows the server's msg. Login, by
                        // contrast, ignores statuses other than 0 and 1.
                        Alerts.okAlert(context, response.body().getMsg(), "Status");
                    }
                }
            }
            @Override
            public void onFailure(Call<DataAfterLogin> call, Throwable e) {
                pd.dismiss();
                Alerts.okAlert(context, "" + e.toString(), "Status");
            }
        });
    }

    /**
     * Loads appointments for vendorId and offset. The result always carries the fixed tag
     * "reminder". When i is 0, pb is shown for the length of the call; any other value loads
     * without the bar.
     */
    public void getAppintmentList( final int i, String vendorId,String offset) {
        if (i == 0) {
            pb.setVisibility(View.VISIBLE);
        }

        mService.getAppointmebt( vendorId,offset).enqueue(new Callback<DataForAppointmentList>() {

            @Override
            public void onResponse(Call<DataForAppointmentList> call, Response<DataForAppointmentList> response ) {

                    // The bar is hidden only when this call showed it, so a later page load with a
                    // nonzero i leaves a bar that another call is showing as it is.
                    if (i == 0) {
                        pb.setVisibility(View.GONE);
                    }
                   if (response.isSuccessful()) {
                       listener.getResponse(response.body(),"reminder");
                   } else {
                       response.code();
                       // A non-2xx reply shows an Internet Error toast, and the listener gets
                       // nothing.
                       Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                   }
            }

            @Override
            public void onFailure(Call<DataForAppointmentList> call, Throwable e) {
                // On failure the bar is hidden whatever i was. pb must therefore be set on this
                // instance even for calls with a nonzero i.
                pb.setVisibility(View.GONE);
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Makes the same getAppointmebt request as getAppintmentList with the same pb handling. The
     * result goes under the fixed tag appoint_status so the listener can tell it from the reminder
     * load, and a non-2xx reply is silent.
     */
    public void getAppintmentListStatus( final int i, String vendorId,String offset) {
        if (i == 0) {
            pb.setVisibility(View.VISIBLE);
        }

        mService.getAppointmebt( vendorId,offset).enqueue(new Callback<DataForAppointmentList>() {
            @Override
            public void onResponse(Call<DataForAppointmentList> call, Response<DataForAppointmentList> response ) {

                if (i == 0) {
                    pb.setVisibility(View.GONE);
                }
                if (response.isSuccessful()) {
                    // No status check. Any 2xx body goes on to the listener under appoint_status.
                    listener.getResponse(response.body(),"appoint_status");
                } else {
                    response.code();
                }
            }

            @Override
            public void onFailure(Call<DataForAppointmentList> call, Throwable e) {
                pb.setVisibility(View.GONE);
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Loads the vendor's enquiries behind pd and passes on any 2xx body under tag, whatever its
     * status field holds. Only a non-2xx reply shows the toast.
     */
    public void getEncquiryList( String vendorId,String tag) {
        pd.show();
        mService.enquiryList( vendorId).enqueue(new Callback<DataForEncquiryList>() {

            @Override
            public void onResponse(Call<DataForEncquiryList> call, Response<DataForEncquiryList> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                } else {
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForEncquiryList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Calls updateenquiryListStatus. The body reaches the listener only when its status is 1. Any
     * other status, or a non-2xx reply, closes the dialog and nothing else happens.
     */
    public void getUpdateEncquiryStatusList( String vendorId,String tag) {
        pd.show();
        mService.updateenquiryListStatus( vendorId).enqueue(new Callback<DataForEncquiryList>() {

            @Override
            public void onResponse(Call<DataForEncquiryList> call, Response<DataForEncquiryList> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(),tag);
                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataForEncquiryList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Same handling as getUpdateEncquiryStatusList, but against enquiryListStatus.
     */
    public void getEncquiryStatusList( String vendorId,String tag) {
        pd.show();
        mService.enquiryListStatus( vendorId).enqueue(new Callback<DataForEncquiryList>() {

            @Override
            public void onResponse(Call<DataForEncquiryList> call, Response<DataForEncquiryList> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(),tag);
                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataForEncquiryList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Handles replies like getEncquiryList: no status check on a 2xx body, and a toast for a
     * non-2xx reply.
     */
    public void getNotificationList( String vendorId,String tag) {
        pd.show();
        mService.notificationList( vendorId).enqueue(new Callback<DataForNotificationList>() {

            @Override
            public void onResponse(Call<DataForNotificationList> call, Response<DataForNotificationList> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                } else {
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForNotificationList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * The listener runs only on status 1. Every other outcome closes the dialog silently, apart
     * from the log line written on a transport failure.
     */
    public void getUpdateNotificationStatusList( String vendorId,String tag) {
        pd.show();
        mService.updatenotificationListStatus( vendorId).enqueue(new Callback<DataForNotificationList>() {

            @Override
            public void onResponse(Call<DataForNotificationList> call, Response<DataForNotificationList> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(),tag);
                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataForNotificationList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Same handling as getUpdateNotificationStatusList, against notificationListStatus.
     */
    public void getNotificationStatusList( String vendorId,String tag) {
        pd.show();
        mService.notificationListStatus( vendorId).enqueue(new Callback<DataForNotificationList>() {

            @Override
            public void onResponse(Call<DataForNotificationList> call, Response<DataForNotificationList> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(),tag);
                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataForNotificationList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Sends appointId and then vendorId to delete. The reply is parsed as DataForHelpDesk and
     * passed on without a status check, so the listener must read the body to learn whether the
     * delete took effect.
     */
    public void deleteAppointment(String appointId, String vendorId, String tag) {
        pd.show();
        mService.delete(appointId, vendorId).enqueue(new Callback<DataForHelpDesk>() {
            @Override
            public void onResponse(Call<DataForHelpDesk> call, Response<DataForHelpDesk> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                } else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForHelpDesk> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Uses no progress widget, so it works on any instance, including those built without pd or
     * pb. A 2xx body goes to the listener without a status check, and a transport failure is only
     * logged.
     */
    public void getUpdateAppintmentListStatus( String status, String tag) {
        mService.updateVendorAppointmentListStatus( status).enqueue(new Callback<DataForAppointmentList>() {

            @Override
            public void onResponse(Call<DataForAppointmentList> call, Response<DataForAppointmentList> response ) {
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                }
                else {
                    response.code();
                       Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForAppointmentList> call, Throwable e) {
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Asks the server to push a notification for appointid to vendorId. The 2xx body goes on
     * without a status check.
     */
    public void getAppointmentNotification(String appointid, String vendorId, String tag) {
        pd.show();
        mService.pushAppointmentNotification(appointid,vendorId).enqueue(new Callback<DataForAppointmentList>() {
            @Override
            public void onResponse(Call<DataForAppointmentList> call, Response<DataForAppointmentList> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                } else {
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForAppointmentList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
                // Unlike its neighbours, this method also shows a Fail alert after a transport
                // failure.
                Alerts.okAlert(context, "Fail", "status");
            }

        });
    }



    /**
     * Accepts an appointment, sending appointid and then vendorId. The body goes on whatever its
     * status, so the listener must read the body's own status.
     */
    public void getAcceptAppointment( String appointid,String vendorId ,String tag) {
        pd.show();
        mService.acceptApponitment( appointid,vendorId).enqueue(new Callback<DataAfterAcceptAppoint>() {

            @Override
            public void onResponse(Call<DataAfterAcceptAppoint> call, Response<DataAfterAcceptAppoint> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                }else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataAfterAcceptAppoint> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * appointId comes before vendorId in this method and in the service call. Keep the two orders in
     * step.
     */
    public void rejectAppointment( String appointId,String vendorId, String tag) {
        pd.show();
        mService.rejectAppointment( appointId,vendorId).enqueue(new Callback<DataAfterReject>() {

            @Override
            public void onResponse(Call<DataAfterReject> call, Response<DataAfterReject> response ) {
                // As with accept, the 2xx body goes to the listener whatever its status, and a
                // non-2xx reply shows the toast.
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                }else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataAfterReject> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Marks work as started for appointid and vendorId. The 2xx body goes on unchecked, a non-2xx
     * reply shows the toast, and a transport failure only logs.
     */
    public void startWork( String appointid,String vendorId, String tag) {
        pd.show();
        mService.startWork( appointid,vendorId).enqueue(new Callback<DataAfterStartWork>() {

            @Override
            public void onResponse(Call<DataAfterStartWork> call, Response<DataAfterStartWork> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                }else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
                public void onFailure(Call<DataAfterStartWork> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * otp is passed through as given, so the caller is responsible for its format.
     */
    public void workfinish( String appointid,String vendorId, String otp, String tag) {
        pd.show();
        // The three values go to the service in the order appointid, vendorId, otp. Any 2xx reply,
        // including one for a rejected otp, reaches the listener.
        mService.workfinish( appointid,vendorId,otp).enqueue(new Callback<DataAfterWorkFinish>() {

            @Override
            public void onResponse(Call<DataAfterWorkFinish> call, Response<DataAfterWorkFinish> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                }else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataAfterWorkFinish> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Posts a question. The five values go by position: userId, userRole, userName, title,
     * description. A non-2xx reply only closes the dialog.
     */
    public void addQuestions(String userId,String userRole,String userName,String title,String description, String tag) {
        pd.show();
        mService.addQuestions( userId,userRole,userName,title,description).enqueue(new Callback<DataAfterQuestionsPos>() {

            @Override
            public void onResponse(Call<DataAfterQuestionsPos> call, Response<DataAfterQuestionsPos> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                }else {
                    response.code();
                }
            }
            @Override
            public void onFailure(Call<DataAfterQuestionsPos> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Loads vendor types with no progress widget, so it works on any instance.
     */
    public void getVendorType(final String tag) {

        mService.vendor_type().enqueue(new Callback<VendorType>() {
            @Override
            public void onResponse(Call<VendorType> call, Response<VendorType> response) {
                if (response.isSuccessful()) {
                    Log.d("Complaint", "" + response.body().getStatus());
                    // Only status 1 reaches the listener. Any other status shows the server's msg
                    // in a Status alert.
                    if (response.body().getStatus() == 1) {

                        listener.getResponse(response.body(), tag);
                    } else {
                        response.code();
                        Alerts.okAlert(context, response.body().getMsg(), "Status");
                    }
                }
            }

            // The empty onFailure means a transport failure gives no message, no log line and no
            // listener call.
            @Override
            public void onFailure(Call<VendorType> call, Throwable e) {
            }

        });
    }

    /**
     * Sends type and couponcode. The 2xx body goes to the listener whatever its status field
     * holds, so the listener must read the body to learn whether the coupon applied.
     */
    public void coupon_code(String type,String couponcode , String tag) {
        pd.show();
        mService.couponCode( type,couponcode).enqueue(new Callback<DataAfterCouponApply>() {
            @Override
            public void onResponse(Call<DataAfterCouponApply> call, Response<DataAfterCouponApply> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                }
                else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataAfterCouponApply> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }



    /**
     * On status 1 the stored profile is overwritten with the same keys as login, minus alarmOnce,
     * before the listener runs. As in getLogin, a failure closes the dialog and shows the
     * exception text.
     */
    public void getForgetPasword(String email_id, String userType,  final String tag) {
            pd.show();
            mService.forgrtpassword(email_id, userType).enqueue(new Callback<DataForForgetPassword>() {
                @Override
                public void onResponse(Call<DataForForgetPassword> call, Response<DataForForgetPassword> response) {
                    pd.dismiss();
                    if (response.isSuccessful()) {
                        Log.d("Complaint", "" + response.body().getStatus());
                        // Statuses other than 1 and 0 close the dialog and do nothing more.
                        if (response.body().getStatus() == 1) {
                            DataForForgetPassword.VendorInfoBean data=response.body().getVendor_info();
                            AppPreference.setPreference(context,"userid",data.getId());
                            AppPreference.setPreference(context,"rewardPoints",data.getPoints());
                            AppPreference.setPreference(context,"createdOn",data.getCreatedOn());
                            AppPreference.setPreference(context,"pointsCreatedOn",data.getPointsCreatedOn());
                            AppPreference.setPreference(context,"nameKey",data.getFullName());
                            AppPreference.setPreference(context,"companynameKey",data.getCompanyname());
                            AppPreference.setPreference(context,"addKey",data.getAddress());
                            AppPreference.setPreference(context,"State",data.getState());
                            AppPreference.setPreference(context,"Country",data.getCountry());
                            AppPreference.setPreference(context,"City",data.getCity());
                            AppPreference.setPreference(context,"PinCode",data.getPincode());

                            AppPreference.setPreference(context,"email",data.getEmail());

                            AppPreference.setPreference(context,"mobKey",data.getMobile());

                            AppPreference.setPreference(context,"Latitude",data.getLatitude());
                            AppPreference.setPreference(context,"Longitude",data.getLongitude());
                            AppPreference.setPreference(context,"GST",data.getGst());
                            AppPreference.setPreference(context,"About",data.getAbout());

                            AppPreference.setPreference(context,"Validity",data.getValidTill());
                            AppPreference.setPreference(context,"Vendor_Type",data.getVendorType());

                            AppPreference.setPreference(context,"Package_Type",data.getPackageType());
                            AppPreference.setPreference(context,"IsActive",data.getIsActive());

                            // As in login, the picture key is filled from getProfileImageUrl.
                            AppPreference.setPreference(context, "profilepic", data.getProfileImageUrl());


                            listener.getResponse(response.body(), tag);
                        } else if (response.body().getStatus() == 0) {

                            Alerts.okAlert(context, response.body().getMsg(), "Status");

                        }
                    }

                }

                @Override
                public void onFailure(Call<DataForForgetPassword> call, Throwable e) {
                    pd.dismiss();
                    Log.e("Service Fail reason", e.toString());
                    Alerts.okAlert(context, ""+e.toString() ,"Status");
                }
            });


    }



    /**
     * Pages the comments of postid from startValue. The bar follows i as in getAppintmentList and
     * is hidden on failure whatever i was. The 2xx body goes to the listener under tag without a
     * status check.
     */
    public void getComments(final int i, String postid, final String startValue, String tag) {
            if (i == 0) {
                pb.setVisibility(View.VISIBLE);
            }
            mService.getComment( postid,startValue).enqueue(new Callback<DataForComments>() {
                @Override
                public void onResponse(Call<DataForComments> call, Response<DataForComments> response) {
                    if (i == 0) {
                        pb.setVisibility(View.GONE);
                    }
                    if (response.isSuccessful() ) {

                        listener.getResponse(response.body(),tag);
                    } else {
                        response.code();
                        Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<DataForComments> call, Throwable e) {
                    // pb must be set here even when i is nonzero, because this line does not check
                    // i.
                    pb.setVisibility(View.GONE);
                    Log.e("Service Fail reason", e.toString());
                }

            });

    }
    /**
     * Same flow as getComments, against getEnquiryComment.
     */
    public void getEnquiryComments(final int i, String postid, final String startValue, String tag) {
            if (i == 0) {
                pb.setVisibility(View.VISIBLE);
            }
            mService.getEnquiryComment( postid,startValue).enqueue(new Callback<DataForComments>() {
                @Override
                public void onResponse(Call<DataForComments> call, Response<DataForComments> response) {
                    if (i == 0) {
                        pb.setVisibility(View.GONE);
                    }
                    if (response.isSuccessful() ) {

                        listener.getResponse(response.body(),tag);
                    } else {
                        response.code();
                        Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<DataForComments> call, Throwable e) {
                    pb.setVisibility(View.GONE);
                    Log.e("Service Fail reason", e.toString());
                }

            });

    }

    /**
     * Adds a comment behind pd. ApiInterface takes the five values by position, in the order
     * userId, userRole, userName, communityId, comment. The 2xx body goes on unchecked.
     */
    public void addComments(String userId,String userRole, String userName,String communityId, String comment, String tag) {
        pd.show();
        mService.addComment(userId,userRole,userName,communityId,comment).enqueue(new Callback<DataForAddComment>() {
            @Override
            public void onResponse(Call<DataForAddComment> call, Response<DataForAddComment> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                }
                else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForAddComment> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Enquiry counterpart of addComments, with the same argument order and the same reply
     * handling.
     */
    public void addEnquiryComments(String userId,String userRole, String userName,String communityId, String comment, String tag) {
        pd.show();
        mService.addEnquiryComment(userId,userRole,userName,communityId,comment).enqueue(new Callback<DataForAddComment>() {
            @Override
            public void onResponse(Call<DataForAddComment> call, Response<DataForAddComment> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                }
                else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForAddComment> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Same pattern as getVendorType: no widget, status 1 goes to the listener, any other status
     * shows msg, and a transport failure is ignored with no log.
     */
    public void getCountry(final String tag) {

        mService.country().enqueue(new Callback<Country>() {
            @Override
            public void onResponse(Call<Country> call, Response<Country> response) {
                if (response.isSuccessful()) {
                    Log.d("Complaint", "" + response.body().getStatus());
                    if (response.body().getStatus() == 1) {

                        listener.getResponse(response.body(), tag);
                    } else {
                        response.code();
                        Alerts.okAlert(context, response.body().getMsg(), "Status");
                    }
                }
            }

            @Override
            public void onFailure(Call<Country> call, Throwable e) {
            }

        });
    }


    /**
     * pagination_end leads the arguments, followed by vendorId, selectedId and type. The listener
     * runs only on status 1, and every other outcome closes the dialog quietly.
     */
    public void getEncquiryHistory(String pagination_end, String vendorId,String selectedId,String type, final String tag) {
        pd.show();
        mService.addEnquiryHistory(pagination_end, vendorId,selectedId,type).enqueue(new Callback<DataForEncquiryList>() {
            @Override
            public void onResponse(Call<DataForEncquiryList> call, Response<DataForEncquiryList> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(),tag);
                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataForEncquiryList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Sends vendorId and offset to appointmentHistory and passes the 2xx body on without a status
     * check. A non-2xx reply shows the toast.
     */
    public void getAppintmentListHistory(int Pagination_end, String vendorId, String offset,String tag) {
        pd.show();
        mService.appointmentHistory( vendorId,offset).enqueue(new Callback<DataForAppointmentHistory>() {

            @Override
            public void onResponse(Call<DataForAppointmentHistory> call, Response<DataForAppointmentHistory> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                } else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForAppointmentHistory> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Sends userId, message and subject in that order. The 2xx body goes on without a status
     * check.
     */
    public void helpDesk( String userId,String message,
                          String subject, String tag) {
        pd.show();
        mService.helpDesk( userId,message,subject).enqueue(new Callback<DataForHelpDesk>() {

            @Override
            public void onResponse(Call<DataForHelpDesk> call, Response<DataForHelpDesk> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                } else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForHelpDesk> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }


    /**
     * Sends s3file as the multipart part "profile_image", sends its name again as a separate
     * text/plain part, and passes userId as a plain argument. OkHttp reads the file only when it
     * writes the request, so the file must still exist after this method returns. On status 1 the
     * listener runs first, then the server's msg appears in an alert.
     */
    public void uploadPicTask(File s3file, String path, int userId, final String tag) {
        pd.show();
        // The part's content type is the wildcard MediaType. RequestBody.create here wraps the
        // File itself, not its bytes, so the file is read only when OkHttp writes the request.
        RequestBody mFile = RequestBody.create(MediaType.parse("*/*"), s3file);
        // createFormData puts s3file.getName() into the part's filename, so the name reaches the
        // server here as well as in the separate filename part.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profile_image", s3file.getName(), mFile);
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), s3file.getName());
        // ApiInterface takes the parts and userId by position, so their order must match
        // postImage's declaration.
        mService.postImage(fileToUpload, filename,userId).enqueue(new Callback<ProfilePicUpload>() {

            @Override
            public void onResponse(Call<ProfilePicUpload> call, Response<ProfilePicUpload> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // Status 1 calls the listener first and then shows the server's msg, so the
                    // alert opens over whatever the listener has displayed.
                    if(response.body().getStatus()==1) {
                        listener.getResponse(response.body(), tag);
                        Alerts.okAlert(context,response.body().getMsg(),"");
                    }
                    else {
                        // Any status other than 1 gets a fixed message instead of the server's
                        // msg.
                        Alerts.okAlert(context,"Profile pic not uploaded","");
                    }
                } else {
                    // A non-2xx reply only closes the dialog, with no message.
                    response.code();
                }
            }

            @Override
            public void onFailure(Call<ProfilePicUpload> call, Throwable e) {
                pd.dismiss();
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Builds the same file part and filename part as uploadPicTask but sends no user id. On status
     * 1 it calls the listener without the follow-up alert. A transport failure is only logged,
     * with no toast.
     */
    public void uploadTempPicTask( File s3file, String path, final String tag) {
        pd.show();
        RequestBody mFile = RequestBody.create(MediaType.parse("*/*"), s3file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profile_image", s3file.getName(), mFile);
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), s3file.getName());
        mService.postTempImage( fileToUpload, filename).enqueue(new Callback<ProfilePicUpload>() {
            @Override
            public void onResponse(Call<ProfilePicUpload> call, Response<ProfilePicUpload> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    if(response.body().getStatus()==1) {
                        listener.getResponse(response.body(), tag);
                    }
                    else {
                        Alerts.okAlert(context,"Profile pic not uploaded","");
                    }
                } else {
                    response.code();
                }
            }

            @Override
            public void onFailure(Call<ProfilePicUpload> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Sends the file as uploadPicTask does, plus ten text/plain parts in this order: venId,
     * mainCat, name, pieces, price, category, quantity, discount, nod, description. postClearStock
     * takes them by position, so a new field must go at the same place in both lists.
     */
    public void uploadStockTask(File s3file,String type,String venId,String mainCat,String name,String pieces,String price,
                                String category,String quantity,String discount,String nod,String description, final String tag) {
        pd.show();
        RequestBody mFile = RequestBody.create(MediaType.parse("*/*"), s3file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profile_image", s3file.getName(), mFile);
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), s3file.getName());
        // Each text part is built the same way. A field left empty by the caller is still sent, as
        // an empty part.
        RequestBody params1 = RequestBody.create(MediaType.parse("text/plain"), venId);
        RequestBody params2 = RequestBody.create(MediaType.parse("text/plain"), mainCat);
        RequestBody params3 = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody params4 = RequestBody.create(MediaType.parse("text/plain"), pieces);
        RequestBody params5 = RequestBody.create(MediaType.parse("text/plain"), price);
        RequestBody params6 = RequestBody.create(MediaType.parse("text/plain"), category);
        RequestBody params7 = RequestBody.create(MediaType.parse("text/plain"), quantity);
        RequestBody params8 = RequestBody.create(MediaType.parse("text/plain"), discount);
        RequestBody params9 = RequestBody.create(MediaType.parse("text/plain"), nod);
        RequestBody params10 = RequestBody.create(MediaType.parse("text/plain"), description);
        mService.postClearStock( fileToUpload, filename,params1,params2,params3,params4,params5,params6,params7,params8,params9,params10).enqueue(new Callback<ProfilePicUpload>() {
            @Override
            public void onResponse(Call<ProfilePicUpload> call, Response<ProfilePicUpload> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // On status 1 the listener runs before the server's msg alert. Other statuses
                    // show the fixed Stock pic not uploaded alert.
                    if(response.body().getStatus()==1) {
                        listener.getResponse(response.body(), tag);
                        Alerts.okAlert(context,response.body().getMsg(),"");
                    }
                    else{
                        Alerts.okAlert(context,"Stock pic not uploaded","");
                    }
                } else {
                    response.code();
                }
            }

            @Override
            public void onFailure(Call<ProfilePicUpload> call, Throwable e) {
                pd.dismiss();
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Same layout as uploadStockTask, with fourteen text parts in this order: userId, mainCat,
     * name, category, brand, model, color, year, km, price, discount, nod, vtype, description.
     */
    public void uploadStockTaskCat1(File s3file,String path,String userId,String mainCat,String name,String category,String brand,
                                String model,String color,String year,String km,String price,
                                String discount, String nod,String vtype,String description,final String tag) {
        pd.show();
        RequestBody mFile = RequestBody.create(MediaType.parse("*/*"), s3file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profile_image", s3file.getName(), mFile);
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), s3file.getName());
        RequestBody params1 = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody params2 = RequestBody.create(MediaType.parse("text/plain"), mainCat);
        RequestBody params3 = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody params4 = RequestBody.create(MediaType.parse("text/plain"), category);
        RequestBody params5 = RequestBody.create(MediaType.parse("text/plain"), brand);
        RequestBody params6 = RequestBody.create(MediaType.parse("text/plain"), model);
        RequestBody params7 = RequestBody.create(MediaType.parse("text/plain"), color);
        RequestBody params8 = RequestBody.create(MediaType.parse("text/plain"), year);
        RequestBody params9 = RequestBody.create(MediaType.parse("text/plain"), km);
        RequestBody params10 = RequestBody.create(MediaType.parse("text/plain"), price);
        RequestBody params11 = RequestBody.create(MediaType.parse("text/plain"), discount);
        RequestBody params12 = RequestBody.create(MediaType.parse("text/plain"), nod);
        RequestBody params13 = RequestBody.create(MediaType.parse("text/plain"), vtype);
        RequestBody params14 = RequestBody.create(MediaType.parse("text/plain"), description);

        // postClearStockCat1 takes the file part, the filename part and params1 to params14 by
        // position. Reordering the params lines changes which server field gets which value.
        mService.postClearStockCat1( fileToUpload, filename,params1,params2,params3,params4,params5,params6,params7,params8,params9,params10,params11,params12,params13,params14).enqueue(new Callback<ProfilePicUpload>() {
            @Override
            public void onResponse(Call<ProfilePicUpload> call, Response<ProfilePicUpload> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    if(response.body().getStatus()==1) {
                        listener.getResponse(response.body(), tag);
                        Alerts.okAlert(context,response.body().getMsg(),"");
                    }
                    else{
                        Alerts.okAlert(context,"Stock pic not uploaded","");
                    }
                } else {
                    response.code();
                    // Unlike uploadStockTask, a non-2xx reply here also shows the fixed alert,
                    // titled Status.
                    Alerts.okAlert(context,"Stock pic not uploaded","Status");
                }
            }

            @Override
            public void onFailure(Call<ProfilePicUpload> call, Throwable e) {
                pd.dismiss();
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }


    public void getProfileData(String memberId,  String vendorid) {
            pd.show();
    }

    /**
     * Sends fourteen profile fields by position, from userId to pinCode, and saves the updated
     * profile on status 1.
     */
    public void getUpadteProfile(String userId,String companyname, String fullName, String email, String mobile,
                                 String address, String gst, String about, String vendorType,String latitude,
                                 String longitude, String city, String state, String pinCode, String tag) {
        pd.show();
        mService.profileUpadte( userId, companyname,  fullName, email,mobile,
                address,gst,about,vendorType, latitude, longitude,city,  state,pinCode).enqueue(new Callback<DataAfterLogin>() {
            @Override
            public void onResponse(Call<DataAfterLogin> call, Response<DataAfterLogin> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // Status 1 rewrites the same keys as login except alarmOnce, and the listener
                    // runs after those writes.
                    if (response.body().getStatus() == 1) {
                        DataAfterLogin.VendorInfoBean data = response.body().getVendor_info();

                        AppPreference.setPreference(context, "userid", data.getId());
                        AppPreference.setPreference(context,"rewardPoints",data.getPoints());
                        AppPreference.setPreference(context,"createdOn",data.getCreatedOn());
                        AppPreference.setPreference(context,"pointsCreatedOn",data.getPointsCreatedOn());

                        AppPreference.setPreference(context,"nameKey",data.getFullName());
                        AppPreference.setPreference(context,"companynameKey",data.getCompanyname());
                        AppPreference.setPreference(context,"addKey",data.getAddress());
                        AppPreference.setPreference(context,"State",data.getState());
                        AppPreference.setPreference(context,"Country",data.getCountry());
                        AppPreference.setPreference(context,"City",data.getCity());
                        AppPreference.setPreference(context,"PinCode",data.getPincode());

                        AppPreference.setPreference(context, "email", data.getEmail());

                        AppPreference.setPreference(context, "mobKey", data.getMobile());

                        AppPreference.setPreference(context, "Latitude", data.getLatitude());
                        AppPreference.setPreference(context, "Longitude", data.getLongitude());
                        AppPreference.setPreference(context, "GST", data.getGst());
                        AppPreference.setPreference(context,"About",data.getAbout());

                        AppPreference.setPreference(context,"Validity",data.getValidTill());
                        AppPreference.setPreference(context, "Vendor_Type", data.getVendorType());

                        AppPreference.setPreference(context,"Package_Type",data.getPackageType());
                        AppPreference.setPreference(context,"IsActive",data.getIsActive());

                        AppPreference.setPreference(context, "profilepic", data.getProfileImageUrl());
                        listener.getResponse(response.body(), tag);
                    } else {
                        // Any status other than 1 shows the server's msg, titled Profile update
                        // status. A non-2xx reply shows the Internet Error toast instead.
                        Alerts.okAlert(context, response.body().getMsg(), "Profile update status");
                    }
                } else {
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataAfterLogin> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Sends oldpwd, newpwd and vendorId in that order.
     */
    public void getChangePassword(String oldpwd,String newpwd, String vendorId, String tag) {
        pd.show();
        mService.changePassword(oldpwd,newpwd,vendorId).enqueue(new Callback<DataForChangePassword>() {
            @Override
            public void onResponse(Call<DataForChangePassword> call, Response<DataForChangePassword> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    Log.d("Complaint",""+response.body().getStatus());
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(), tag);
                    } else {
                        response.code();
                    }
                    // This alert runs for every 2xx reply, success or not, and comes after the
                    // listener on status 1. The server's msg is therefore shown for both outcomes.
                    Alerts.okAlert(context,response.body().getMsg(),"Status");

                } else {
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForChangePassword> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Pages questions with the same pb rules as getAppintmentList.
     */
    public void getQuestionsList( final int i, String vendorId,String offset) {
        if (i == 0) {
            pb.setVisibility(View.VISIBLE);
        }
        mService.questionsList( vendorId,offset).enqueue(new Callback<DataAfterQuestionList>() {
            @Override
            public void onResponse(Call<DataAfterQuestionList> call, Response<DataAfterQuestionList> response ) {
                if (i == 0) {
                    pb.setVisibility(View.GONE);
                }
                if (response.isSuccessful()) {
                    // The tag is fixed to the empty string. It takes no tag parameter, so the
                    // listener must tell this reply apart by its type.
                    listener.getResponse(response.body(),"");
                }
                else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataAfterQuestionList> call, Throwable e) {
                pb.setVisibility(View.GONE);
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Submits amountTxt, symbol, email, phone, pdName and txnDate in that order. The 2xx body goes
     * on without a status check, and a non-2xx reply shows the toast.
     */
    public void pamentDetail( String amountTxt, String symbol, String email, String phone, String pdName, String txnDate,final String tag) {
        pd.show();
        mService.submitTransactionDetail( amountTxt,symbol, email, phone, pdName, txnDate).enqueue(new Callback<DataForTransactionDetail>() {

            @Override
            public void onResponse(Call<DataForTransactionDetail> call, Response<DataForTransactionDetail> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                } else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForTransactionDetail> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Loads the vendor's SOS list. The 2xx body goes on unchecked, and a non-2xx reply only closes
     * the dialog.
     */
    public void getSosList(String vendor_id,String tag) {
        pd.show();
        mService.taskSosList(vendor_id).enqueue(new Callback<DataForSosList>() {
            @Override
            public void onResponse(Call<DataForSosList> call, Response<DataForSosList> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);


                }
            }

            @Override
            public void onFailure(Call<DataForSosList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }
    /**
     * Sends one chat message and receives a ModelChat body. The listener runs only on status 1.
     */
    public void getQuickerChatList(String sender_id,String receiver_id,String message,String messageDateTime,String tag) {
        pd.show();
        mService.taskQuickerChatList(sender_id,receiver_id,message,messageDateTime).enqueue(new Callback<ModelChat>() {
            @Override
            public void onResponse(Call<ModelChat> call, Response<ModelChat> response) {
                // pd is dismissed in both branches of the HTTP check, and in onFailure, so the
                // dialog closes on every outcome.
                if (response.isSuccessful()) {
                    pd.dismiss();
                    Log.d("Complaint",""+response.body().getStatus());
                    if (response.body().getStatus()==1) {
                        listener.getResponse(response.body(),tag);
                    }
                }
                else{
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ModelChat> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());

            }

        });
    }

    /**
     * Fetches the history between sender_id and receiver_id, with the same status and dialog
     * handling as getQuickerChatList.
     */
    public void getQuickerChatHistoryList(String sender_id,String receiver_id,String tag) {
        pd.show();
        mService.taskQuickerChatHistoryList(sender_id,receiver_id).enqueue(new Callback<ModelChat>() {
            @Override
            public void onResponse(Call<ModelChat> call, Response<ModelChat> response) {
                if (response.isSuccessful()) {
                    pd.dismiss();
                    Log.d("Complaint",""+response.body().getStatus());
                    if (response.body().getStatus()==1) {
                        listener.getResponse(response.body(),tag);
                    }
                }
                else{
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ModelChat> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());

            }

        });
    }

    /**
     * Loads the vendor's chat partners. Any 2xx body goes on, and a non-2xx reply only closes the
     * dialog.
     */
    public void getChatUserList(String vendor_id, String tag) {
        pd.show();
        mService.chatUserList(vendor_id).enqueue(new Callback<DataForChatUserList>() {
            @Override
            public void onResponse(Call<DataForChatUserList> call, Response<DataForChatUserList> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                }
            }

            @Override
            public void onFailure(Call<DataForChatUserList> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Runs with no progress widget, so it works on any instance. Only status 1 reaches the
     * listener, and a transport failure is logged.
     */
    public void tradeForum(String eventType, final String tag) {
        mService.tradeforum(eventType).enqueue(new Callback<DataForTradefORUM>() {
            @Override
            public void onResponse(Call<DataForTradefORUM> call, Response<DataForTradefORUM> response) {
                if (response.isSuccessful()) {
                    Log.d("Complaint",""+response.body().getStatus());
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(), tag);
                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataForTradefORUM> call, Throwable e) {
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Sends vendorId, getpoints, postId and cmtId in that order. Status 1 goes to the listener,
     * and any other status shows the server's msg.
     */
    public void updateUserRewardPoints(String vendorId,String getpoints, String postId, String cmtId, final String tag) {
        pd.show();
        mService.updateUserPoints( vendorId,getpoints,postId,cmtId).enqueue(new Callback<DataAfterLogin>() {
            @Override
            public void onResponse(Call<DataAfterLogin> call, Response<DataAfterLogin> response ) {
                // pd is dismissed in each branch of the HTTP check instead of once at the top.
                if (response.isSuccessful()) {
                    pd.dismiss();
                    Log.d("Complaint",""+response.body().getStatus());
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(), tag);
                    } else {
                        response.code();
                        Alerts.okAlert(context,response.body().getMsg(),"Status");
                    }


                }
                else{
                    // Retrofit leaves body() null on a non-2xx reply, so this alert reads
                    // response:null under the title No Internet Connection.
                    Alerts.okAlert(context,"response:"+String.valueOf(response.body()),"No Internet Connection");
                  pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DataAfterLogin> call, Throwable e) {
                pd.dismiss();
                // Concatenation calls the Throwable's toString, so the alert shows Fail followed
                // directly by the error's class and message.
                Alerts.okAlert(context,"Fail"+e,"Status");
                Log.e("Service Fail reason", e.toString());

            }

        });
    }

    /**
     * Reads the vendor's current points and plan state. The stored values are refreshed before the
     * listener runs.
     */
    public void getUserRewardPoints( String vendorid, final String tag) {
        pd.show();
        mService.taskGetRewardPoints( vendorid).enqueue(new Callback<GetData>() {
            @Override
            public void onResponse(Call<GetData> call, Response<GetData> response) {
                if (response.isSuccessful() ) {
                    pd.dismiss();
                    Log.d("Complaint",""+response.body().getStatus());
                    if (response.body().getStatus() == 1) {


                        // Five keys are refreshed from the body: rewardPoints, pointsCreatedOn,
                        // nodActive, Validity and Package_Type. The other profile keys keep their
                        // stored values.
                        AppPreference.setPreference(context,"rewardPoints",response.body().getUserpoints());
                        AppPreference.setPreference(context,"pointsCreatedOn",response.body().getPointscreatedon());
                        AppPreference.setPreference(context,"nodActive",response.body().getNodactive());
                        AppPreference.setPreference(context,"Validity",response.body().getValidTill());
                        AppPreference.setPreference(context,"Package_Type",response.body().getPackageType());
                        listener.getResponse(response.body(),tag);
                    }else{
                        // Any status other than 1 only logs the server's msg. The user sees
                        // nothing beyond the closed dialog.
                        response.code();
                        Log.d("Daily Credit Points", "" + response.body().getMsg());
                    }
                }
                else{
                 pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetData> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());

            }

        });
    }
    /**
     * Sends seven values in the order listed. Status 1 reaches the listener, and any other status
     * closes the dialog silently.
     */
    public void getUserPoints(String vendorId, String nextId, String postType, String gettype, String startlimit, String cronupdate, String vendorcode,final String tag) {
        pd.show();
        mService.taskUserPoints( vendorId,nextId,postType,gettype,startlimit,cronupdate,vendorcode).enqueue(new Callback<DataAfterLogin>() {
            @Override
            public void onResponse(Call<DataAfterLogin> call, Response<DataAfterLogin> response) {
                if (response.isSuccessful() ) {
                    pd.dismiss();
                    Log.d("Complaint",""+response.body().getStatus());
                    if (response.body().getStatus() == 1) {
                        response.body().getPoints_info();
                        listener.getResponse(response.body(),tag);
                    }

                }
                else{
                    pd.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DataAfterLogin> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());

            }

        });
    }

    /**
     * Uses no progress widget and no status check. A non-2xx reply and a transport failure both
     * leave the listener without a call.
     */
    public void getUserPostListRenew( String mainCat,String vendorId,String prodId,final String tag) {
        mService.taskUserPostListRenew(mainCat, vendorId, prodId).enqueue(new Callback<VendorStockViewerAll>() {
            @Override
            public void onResponse(Call<VendorStockViewerAll> call, Response<VendorStockViewerAll> response ) {
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                }

            }

            @Override
            public void onFailure(Call<VendorStockViewerAll> call, Throwable e) {
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Same handling as getUserPostListRenew, without prodId.
     */
    public void getUserPostList( String mainCat,String vendorId,final String tag) {
        mService.taskUserPostList(mainCat, vendorId).enqueue(new Callback<VendorStockViewerAll>() {
            @Override
            public void onResponse(Call<VendorStockViewerAll> call, Response<VendorStockViewerAll> response ) {
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                }

            }

            @Override
            public void onFailure(Call<VendorStockViewerAll> call, Throwable e) {
                Log.e("Service Fail reason", e.toString());
            }

        });
    }


    /**
     * Sends mainCat, vendorId and prodId to the silver-all renew call, with the same reply
     * handling as getUserPostListRenew.
     */
    public void getUserPostListSilverAllRenew( String mainCat, String vendorId,String prodId,final String tag) {
        mService.taskUserPostListSilverAllRenew(mainCat, vendorId, prodId).enqueue(new Callback<VendorStockViewerAll>() {
            @Override
            public void onResponse(Call<VendorStockViewerAll> call, Response<VendorStockViewerAll> response ) {
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                }

            }

            @Override
            public void onFailure(Call<VendorStockViewerAll> call, Throwable e) {
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Same handling as getUserPostListRenew, without prodId.
     */
    public void getUserPostListSilverAll( String mainCat, String vendorId,final String tag) {
        mService.taskUserPostListSilverAll(mainCat, vendorId).enqueue(new Callback<VendorStockViewerAll>() {
            @Override
            public void onResponse(Call<VendorStockViewerAll> call, Response<VendorStockViewerAll> response) {
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                }

            }

            @Override
            public void onFailure(Call<VendorStockViewerAll> call, Throwable e) {
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Sends vendorId and vendorIdstatus. Only status 1 reaches the listener, and every other
     * outcome closes the dialog without a message.
     */
    public void getBlockedUser(String vendorId, String vendorIdstatus, final String tag) {
        pd.show();
        mService.getBlocked( vendorId,vendorIdstatus).enqueue(new Callback<DataAfterLogin>() {
            @Override
            public void onResponse(Call<DataAfterLogin> call, Response<DataAfterLogin> response ) {
                if (response.isSuccessful()) {
                    pd.dismiss();
                    if (response.body().getStatus() == 1) {
                        listener.getResponse(response.body(), tag);
                    } else {

                        response.body().getStatus();
                    }
                }



                 else {
                    pd.dismiss();
                    response.code();
                        }


            }

            @Override
            public void onFailure(Call<DataAfterLogin> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());

            }

        });
    }

    /**
     * Loads membership plans for type. The 2xx body goes on unchecked, and a non-2xx reply shows
     * the toast.
     */
    public void getpackageList(String type, final String tag) {
        pd.show();
        mService.getmembershipplan( type).enqueue(new Callback<DataForUpgradememberShip>() {
            @Override
            public void onResponse(Call<DataForUpgradememberShip> call, Response<DataForUpgradememberShip> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(),tag);
                } else {
                    response.code();
                    Toast.makeText(context, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataForUpgradememberShip> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());
            }

        });
    }

    /**
     * Checks the email, country code and mobile for userType. When the result has status 0, the
     * stored GoogleSignin preference chooses between saving a profile and showing a message.
     */
    public void getVerifyOtp(String email,String countrycode,String mobile,String userType, final String tag) {
        pd.show();
        mService.verifyOtp(email,countrycode,mobile,userType).enqueue(new Callback<DataForVerifyotp>() {
            @Override
            public void onResponse(Call<DataForVerifyotp> call, Response<DataForVerifyotp> response ) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // Status 1 passes the body straight to the listener, with nothing stored.
                    if(response.body().getStatus()==1) {

                        listener.getResponse(response.body(), tag);
                    }
                    else if(response.body().getStatus()==0){
                        // The check ignores case, so yes, YES and Yes all match. getPreference
                        // must return a non-null String here, or the call throws before any branch
                        // runs.
                        if(AppPreference.getPreference(context,"GoogleSignin").equalsIgnoreCase("yes")){
                             // Saves the same keys as registration, reading the picture through
                             // getProfileImage, before the listener is called.
                             DataForVerifyotp.VendorInfoBean data = response.body().getVendor_info();

                             AppPreference.setPreference(context,"userid",data.getId());
                             AppPreference.setPreference(context,"rewardPoints",data.getPoints());
                             AppPreference.setPreference(context,"createdOn",data.getCreatedOn());

                             AppPreference.setPreference(context,"nameKey",data.getFullName());
                             AppPreference.setPreference(context,"companynameKey",data.getCompanyname());
                             AppPreference.setPreference(context,"addKey",data.getAddress());
                             AppPreference.setPreference(context,"State",data.getState());
                             AppPreference.setPreference(context,"Country",data.getCountry());
                             AppPreference.setPreference(context,"City",data.getCity());
                             AppPreference.setPreference(context,"PinCode",data.getPincode());

                             AppPreference.setPreference(context,"email",data.getEmail());

                             AppPreference.setPreference(context,"mobKey",data.getMobile());

                             AppPreference.setPreference(context,"Latitude",data.getLatitude());
                             AppPreference.setPreference(context,"Longitude",data.getLongitude());
                             AppPreference.setPreference(context,"GST",data.getGst());

                             AppPreference.setPreference(context,"Vendor_Type",data.getVendorType());

                             AppPreference.setPreference(context,"IsActive",data.getIsActive());
                             AppPreference.setPreference(context,"profilepic",data.getProfileImage());
                            // The listener gets the same tag here as on status 1. It must read the
                            // body's status to tell an OTP success from this Google sign-in path.
                            listener.getResponse(response.body(), tag);

                        }else {
                            // For example, status 0 with GoogleSignin stored as no shows the
                            // server's msg, and nothing is saved or passed on.
                            Alerts.okAlert(context, response.body().getMsg(), "Status");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<DataForVerifyotp> call, Throwable e) {
                pd.dismiss();
                Alerts.okAlert(context, "" + e.toString(), "Status");
            }

        });
    }
    /**
     * Loads country codes with no progress widget.
     */
    public void getcountryCode(final String tag) {

        mService.countrycode().enqueue(new Callback<CountryCode>() {
            @Override
            public void onResponse(Call<CountryCode> call,
                                   Response<CountryCode> response) {
                if (response.isSuccessful()) {
                    Log.d("Complaint", "" + response.body().getStatus());
                    // Unlike getCountry, this passes the body on when status is 0 and shows msg
                    // for any other value. A transport failure is ignored.
                    if (response.body().getStatus() == 0) {
                        listener.getResponse(response.body(), tag);
                    } else {
                        response.code();
                        Alerts.okAlert(context, response.body().getMsg(), "Status");
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryCode> call,
                                  Throwable e) {
            }

        });
    }
    /**
     * Loads home data for type behind pd. Only status 1 reaches the listener, and every other
     * outcome just closes the dialog.
     */
    public void getHomeData(String type, final String tag) {
        pd.show();
        mService.taskHomeData(type).enqueue(new Callback<GetData>() {
            @Override
            public void onResponse(Call<GetData> call, Response<GetData> response) {

                if (response.isSuccessful()) {
                    pd.dismiss();
                    Log.d("Complaint",""+response.body().getStatus());
                    if(response.body().getStatus()==1) {
                        listener.getResponse(response.body(),tag);
                    }
                    else{
                        response.code();
                    }
                }else{
                    pd.dismiss();

                }

            }


            @Override
            public void onFailure(Call<GetData> call, Throwable e) {
                pd.dismiss();
                Log.e("Service Fail reason", e.toString());

            }

        });
    }
    public void getAppVersion(final String tag) {

        // Sends the fixed value "1" to taskAppVersion with no progress widget. Only status 1
        // reaches the listener, and a transport failure is logged.
        mService.taskAppVersion("1").enqueue(new Callback<GetData>() {
            @Override
            public void onResponse(Call<GetData> call, Response<GetData> response) {

                if (response.isSuccessful()) {
                    Log.d("Complaint",""+response.body().getStatus());
                    if(response.body().getStatus()==1) {
                        listener.getResponse(response.body(),tag);
                    }
                    else{
                        response.code();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetData> call, Throwable e) {
                Log.e("Service Fail reason", e.toString());

            }

        });
    }
}
