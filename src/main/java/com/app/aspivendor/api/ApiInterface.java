/*
 * Declares the Retrofit endpoints a vendor client calls on one backend: sign-in and registration,
 * profile and password changes, enquiries and notifications, stock listings with image uploads,
 * community questions and comments, appointments, membership plans and coupons, payment records,
 * chat and reward points. Retrofit builds the implementation at runtime and resolves each relative
 * path against the base URL set on that Retrofit instance. Calling a method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. A Call runs once, and each
 * response body is converted into the model named in its Call type.
 */
package com.app.aspivendor.api;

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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Several endpoints share a response model, so one parsing path covers them. For example,
 * DataAfterLogin is returned by login, registration, profile update, status update and both points
 * calls.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("api/ApiVendorLogin/Vendorlogin")
    Call<DataAfterLogin> Login(@Field("username") String username,
                               @Field("password") String password,
                               @Field("DeviceType") String device_type,
                               @Field("DeviceToken") String div_token,
                               @Field("DeviceId") String div_id);

    /**
     * Takes no arguments. This and the next two GETs fetch the country, dialing-code and
     * vendor-type lists.
     */
    @GET("api/ApiVendorLogin/CountryList")
    Call<Country> country();

    @GET("api/ApiVendorLogin/CountryCodes")
    Call<CountryCode> countrycode();

    @GET("api/ApiVendorLogin/VendorType")
    Call<VendorType> vendor_type();

    /**
     * All four contact values go as form fields in the body, not as query parameters.
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/VerifyRegisterOTP")
    Call<DataForVerifyotp> verifyOtp(@Field("email") String email,
                                     @Field("country_code") String country_code,
                                     @Field("mobile_no") String mobile_no,
                                     @Field("user_type") String user_type

    );

    /**
     * Sends nineteen form fields, and argument position decides which key each value is sent
     * under, so callers must keep this exact order. The key "country-code" has a hyphen, unlike
     * the other keys.
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/VendorRegistration")
    Call<DataAfterLogin> registration(@Field("companyname") String companyname,
                                      @Field("fullname") String fullname,
                                      @Field("vendor_type") String vendor_type,
                                      @Field("email") String email,
                                      @Field("country-code") String country_code,
                                      @Field("mobile") String mobile,
                                      @Field("address") String address,
                                      @Field("city") String city,
                                      @Field("state") String state,
                                      @Field("country") String country,
                                      @Field("pincode") String pincode,
                                      @Field("gst") String gst,
                                      @Field("latitude") String latitude,
                                      @Field("longitude") String longitude,
                                      @Field("password") String password,
                                      @Field("referral_code") String referral_code,
                                      @Field("DeviceId") String DeviceId,
                                      @Field("DeviceToken") String DeviceToken,
                                      @Field("DeviceType") String DeviceType

                                      );

    /**
     * This list and its status variant both send one key, "vendor_Id", with a capital I, and both
     * read DataForEncquiryList.
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/GetVendorEnquirylist")
    Call<DataForEncquiryList> enquiryList(@Field("vendor_Id") String vendor_Id);
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/GetVendorEnquiryStatuslist")
    Call<DataForEncquiryList> enquiryListStatus(@Field("vendor_Id") String vendor_Id);
    /**
     * Multipart POST. The unnamed MultipartBody.Part carries its own form name and file body, and
     * each named RequestBody becomes a text part under its annotation key. Numbers such as pieces,
     * price and discount go as text bodies.
     */
    @Multipart
    @POST("api/ApiVendorLogin/AddVendorStock")
    Call<ProfilePicUpload>postClearStock(
            @Part MultipartBody.Part doc_image,
            @Part("profile_image") RequestBody profile_image,
            @Part("user_id")RequestBody user_id,
            @Part("main_cat")RequestBody main_cat,
            @Part("name")RequestBody name,
            @Part("pieces")RequestBody pieces,
            @Part("price")RequestBody price,
            @Part("type")RequestBody type,
            @Part("quantity")RequestBody quantity,
            @Part("discount")RequestBody discount,
            @Part("nod")RequestBody nod,
            @Part("description")RequestBody description
    );
    /**
     * Same shape as postClearStock, but brand, model, color, year, km and vtype replace pieces and
     * quantity. Both calls return ProfilePicUpload.
     */
    @Multipart
    @POST("api/ApiVendorLogin/AddVendorStockCat1")
    Call<ProfilePicUpload> postClearStockCat1(
            @Part MultipartBody.Part doc_image,
            @Part("profile_image") RequestBody profile_image,
            @Part("user_id")RequestBody user_id,
            @Part("main_cat")RequestBody main_cat,
            @Part("name")RequestBody name,
            @Part("type")RequestBody type,
            @Part("brand")RequestBody brand,
            @Part("model")RequestBody model,
            @Part("color")RequestBody color,
            @Part("year")RequestBody year,
            @Part("km")RequestBody km,
            @Part("price")RequestBody price,
            @Part("discount")RequestBody discount,
            @Part("nod")RequestBody nod,
            @Part("vtype")RequestBody vtype,
            @Part("description")RequestBody description
    );

    /**
     * This is the only int argument in the interface, and Retrofit turns it into a part body
     * through its converter instead of taking a RequestBody.
     */
    @Multipart
    @POST("api/ApiVendorLogin/ProfilePicUpdate")
    Call<ProfilePicUpload> postImage(
            @Part MultipartBody.Part doc_image,
            @Part("profile_image") RequestBody profile_image,
            @Part("user_id")int user_id
    );

    /**
     * Sends only the image parts, with no user_id part, and reads the same ProfilePicUpload model
     * as the other uploads.
     */
    @Multipart
    @POST("api/ApiVendorLogin/tempstockimage")
    Call<ProfilePicUpload> postTempImage(
            @Part MultipartBody.Part doc_image,
            @Part("profile_image") RequestBody profile_image
    );

    /**
     * Some keys differ from registration for similar data: "full_name" against "fullname",
     * "pin_code" against "pincode", and capitalised "Latitude"/"Longitude". Keys are sent exactly
     * as written.
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/VendorProfileUpdate")
    Call<DataAfterLogin> profileUpadte(
            @Field("user_id") String user_id,
            @Field("companyname") String companyname,
            @Field("full_name") String full_name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("address") String address,
            @Field("gst") String gst,
            @Field("about") String about,
            @Field("vendorType") String vendorType,
            @Field("Latitude") String Latitude,
            @Field("Longitude") String Longitude,
            @Field("city") String city,
            @Field("state") String state,
            @Field("pin_code") String pin_code
    );

        /**
         * user_type is the only field. The reply is parsed into the general GetData model, which
         * taskHomeData and taskGetRewardPoints also use.
         */
        @FormUrlEncoded
    @POST("api/ApiVendorLogin/getVersion")
    Call<GetData> taskAppVersion(@Field("user_type") String user_type);

    /**
     * Notifications, enquiries and appointments each pair a status list with an Update... call
     * that posts only the vendor id.
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/GetVendorNotificationStatuslist")
    Call<DataForNotificationList> notificationListStatus(@Field("vendor_Id") String vendor_Id);
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/GetVendorNotificationlist")
    Call<DataForNotificationList> notificationList(@Field("vendor_Id") String vendor_Id);
    /**
     * IsActive is a String, so the caller chooses the literal text sent. The keys here are
     * "VendorId" and "IsActive", not "vendor_Id".
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/UpdVendorStatus")
    Call<DataAfterLogin> getBlocked(@Field("VendorId") String VendorId,
                                    @Field("IsActive") String IsActive);
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/UpdateVendorNotificationStatusInfo")
    Call<DataForNotificationList> updatenotificationListStatus(@Field("vendor_Id") String vendor_Id);
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/UpdateVendorEnquiryStatusInfo")
    Call<DataForEncquiryList> updateenquiryListStatus(@Field("vendor_Id") String vendor_Id);

    /**
     * The account id is sent under the key "Id", although the parameter is named user_id.
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/ChangePassword")
    Call<DataForChangePassword> changePassword(@Field("old_password") String old_password,
                                               @Field("new_password") String new_password,
                                               @Field("Id") String user_id
    );

    /**
     * Sends username and user_type, the same user_type key used by verifyOtp and taskAppVersion.
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/ForgetPassword")
    Call<DataForForgetPassword> forgrtpassword(@Field("username") String username,
                                               @Field("user_type") String user_type
    );

    /**
     * Retrofit appends UserId and Offset to the URL as encoded query parameters, and a null
     * argument leaves that parameter out.
     */
    @GET("api/Community/QuestionList")
    Call<DataAfterQuestionList> questionsList(@Query("UserId") String UserId,
                                              @Query("Offset") String offset
    );

    /**
     * CommunityId ties the comment to a question, and user_role and user_name are sent with each
     * comment.
     */
    @FormUrlEncoded
    @POST("api/Community/AddComment")
    Call<DataForAddComment> addComment(@Field("UserId") String UserId,
                                       @Field("user_role") String user_role,
                                       @Field("user_name") String user_name,
                                       @Field("CommunityId") String CommunityId,
                                       @Field("comment") String comment
    );
    /**
     * Takes the same five fields as addComment but posts to the enquiry path, so one form can feed
     * either call.
     */
    @FormUrlEncoded
    @POST("api/Community/AddCommentEnquiry")
    Call<DataForAddComment> addEnquiryComment(@Field("UserId") String UserId,
                                       @Field("user_role") String user_role,
                                       @Field("user_name") String user_name,
                                       @Field("CommunityId") String CommunityId,
                                       @Field("comment") String comment
    );

    /**
     * Offset is a String query value. The same id-plus-Offset pair appears on questionsList and
     * the appointment lists.
     */
    @GET("api/Community/CommentByQId")
    Call<DataForComments> getComment(@Query("CommunityId") String CommunityId,
                                     @Query("Offset") String offset);

    /**
     * Same as getComment; the enquiry id is also sent under the key "CommunityId".
     */
    @GET("api/Community/CommentByQIdEnquiry")
    Call<DataForComments> getEnquiryComment(@Query("CommunityId") String EnquiryId,
                                     @Query("Offset") String offset);

    /**
     * Returns DataAfterQuestionsPos, a different model from the DataAfterQuestionList that
     * questionsList reads.
     */
    @FormUrlEncoded
    @POST("api/Community/AddQuestion")
    Call<DataAfterQuestionsPos> addQuestions(@Field("UserId") String UserId,
                                             @Field("user_role") String user_role,
                                             @Field("user_name") String user_name,
                                             @Field("Title") String Title,
                                             @Field("description") String description
    );

    /**
     * Posts four ids (mainCat, enquiry_id, vendor_id, user_id) under the api/user path and reads
     * back DataForEncquiryList.
     */
    @FormUrlEncoded
    @POST("api/user/Enquiry/GetUserEnqueryHistory")
    Call<DataForEncquiryList> addEnquiryHistory(@Field("mainCat") String mainCat,
                                                @Field("enquiry_id") String enquiry_id,
                                                @Field("vendor_id") String vendor_id,
                                                @Field("user_id") String user_id
    );

    /**
     * Stock calls send main_cat and vendor_id, and the Renew variants add prod_id.
     */
    @FormUrlEncoded
    @POST("api/ApiLogin/VendorStockDetails")
    Call<VendorStockViewerAll> taskUserPostList(@Field("main_cat") String mainCat,
                                                @Field("vendor_id") String vendor_id
    );
    /**
     * This method and taskUserPostListSilverAllRenew post the same fields to the same path, so
     * they build identical requests.
     */
    @FormUrlEncoded
    @POST("api/ApiLogin/RenewVendorStock")
    Call<VendorStockViewerAll> taskUserPostListRenew(@Field("main_cat") String mainCat,
                                                     @Field("vendor_id") String vendor_id,
                                                     @Field("prod_id") String prod_id
    );

    /**
     * Takes the same two fields as taskUserPostList but uses the VendorSilverStockDetails path.
     */
    @FormUrlEncoded
    @POST("api/ApiLogin/VendorSilverStockDetails")
    Call<VendorStockViewerAll> taskUserPostListSilverAll(@Field("main_cat") String mainCat,
                                                         @Field("vendor_id") String vendor_id
    );

    @FormUrlEncoded
    @POST("api/ApiLogin/RenewVendorStock")
    Call<VendorStockViewerAll> taskUserPostListSilverAllRenew(@Field("main_cat") String mainCat,
                                                              @Field("vendor_id") String vendor_id,
                                                              @Field("prod_id") String prod_id
    );

    /**
     * The path ends in a slash, which Retrofit keeps when it resolves the URL. Amount and txnid go
     * as plain strings together with the coupon code.
     */
    @FormUrlEncoded
    @POST("api/ApiVendorLogin/packagePayment/")
    Call<DataForTransactionDetail> submitTransactionDetail(
            @Field("vendor_id") String vendor_id,
            @Field("coupon_code") String coupon_code,
            @Field("productinfo") String productinfo,
            @Field("amount") String amount,
            @Field("txnid") String txnid,
            @Field("attId") String attId
    );


    /**
     * The only filter is the event_type query parameter.
     */
    @GET("api/user/TradeForm/list_data")
    Call<DataForTradefORUM> tradeforum(@Query("event_type") String event_type
    );
    /**
     * Plans are fetched with UserId in the query string.
     */
    @GET("api/Membership/Plan")
    Call<DataForUpgradememberShip> getmembershipplan(@Query("UserId") String UserId
    );

    /**
     * The keys mix "UserId", lower-case "message" and capitalised "Subject", and each is sent
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("api/Helpdesk/RequestHelp")
    Call<DataForHelpDesk> helpDesk(
                                        @Field("UserId") String UserId,
                                        @Field("message") String message,
                                        @Field("Subject") String Subject
    );

    /**
     * Takes VendorId and Offset as query keys, the same pair used by appointmentHistory and
     * getAppointmebtStatus.
     */
    @GET("api/user/Appointment/VendorAppointment")
    Call<DataForAppointmentList> getAppointmebt(@Query("VendorId") String VendorId,
                                                @Query("Offset") String offset
    );

    @GET("api/user/Appointment/Vendor_AppointmentHistory")
    Call<DataForAppointmentHistory> appointmentHistory(@Query("VendorId") String VendorId,
                                                @Query("Offset") String offset
    );

    /**
     * Posts only VendorId, and the reply reuses DataForAppointmentList.
     */
    @FormUrlEncoded
    @POST("api/user/Appointment/UpdateVendorAppointmentStatusInfo")
    Call<DataForAppointmentList> updateVendorAppointmentListStatus(@Field("VendorId") String VendorId);

    @GET("api/user/Appointment/VendorAppointmentStatus")
    Call<DataForAppointmentList> getAppointmebtStatus(@Query("VendorId") String VendorId,
                                                @Query("Offset") String offset
    );

    /**
     * Accept, reject, start and delete all post the same AppointmentId and VendorId pair. Each has
     * its own response model except delete, which reuses DataForHelpDesk.
     */
    @FormUrlEncoded
    @POST("api/user/Appointment/AcceptAppointment")
    Call<DataAfterAcceptAppoint> acceptApponitment(
            @Field("AppointmentId") String AppointmentId,
            @Field("VendorId") String VendorId
    );
    @FormUrlEncoded
    @POST("api/user/Appointment/RejectAppointment")
    Call<DataAfterReject> rejectAppointment(
            @Field("AppointmentId") String AppointmentId,
            @Field("VendorId") String VendorId
    );

    @FormUrlEncoded
    @POST("api/user/Appointment/StartWorking")
    Call<DataAfterStartWork> startWork(
            @Field("AppointmentId") String AppointmentId,
            @Field("VendorId") String VendorId
    );

    /**
     * Adds an Otp form field to the AppointmentId and VendorId pair.
     */
    @FormUrlEncoded
    @POST("api/user/Appointment/WorkFinished")
    Call<DataAfterWorkFinish> workfinish(
            @Field("AppointmentId") String AppointmentId,
            @Field("VendorId") String VendorId,
            @Field("Otp") String Otp
    );

    @FormUrlEncoded
    @POST("api/user/Appointment/DelVendorAppointment")
    Call<DataForHelpDesk> delete(
            @Field("AppointmentId") String AppointmentId,
            @Field("VendorId") String VendorId
    );

    /**
     * Validation sends CouponCode and VendorId, while submitTransactionDetail sends the coupon
     * again as coupon_code with the payment.
     */
    @FormUrlEncoded
    @POST("api/Membership/ValidateCoupon")
    Call<DataAfterCouponApply> couponCode(@Field("CouponCode") String CouponCode,
                                          @Field("VendorId") String VendorId
    );

    /**
     * The key is camel-case "vendorId", unlike "vendor_Id" and "VendorId" elsewhere.
     */
    @FormUrlEncoded
    @POST("api/user/Category/getUserSosDetails")
    Call<DataForSosList> taskSosList(@Field("vendorId") String vendorId);

    /**
     * messageDateTime is a String, so the caller formats the timestamp before the call.
     */
    @FormUrlEncoded
    @POST("api/ApiLogin/QuickerChatInsert")
    Call<ModelChat> taskQuickerChatList(@Field("userId") String userId,
                                        @Field("chatWith") String chatWith,
                                        @Field("message") String message,
                                        @Field("messageDateTime") String messageDateTime);

    /**
     * Takes a userId and chatWith pair and reads the same ModelChat type as the insert call.
     */
    @FormUrlEncoded
    @POST("api/ApiLogin/QuickerChat")
    Call<ModelChat> taskQuickerChatHistoryList(@Field("userId") String userId,
                                               @Field("chatWith") String chatWith);

    /**
     * Sends only vendorId and reads DataForChatUserList.
     */
    @FormUrlEncoded
    @POST("api/ApiLogin/QuickerChatUser")
    Call<DataForChatUserList> chatUserList(@Field("vendorId") String vendorId);

    /**
     * mainCatId goes as a query parameter, and the reply is parsed into GetData.
     */
    @GET("api/user/Category/SubCat")
    Call<GetData> taskHomeData(@Query("mainCatId") String mainCatId);

    @POST("api/user/Product/getBrandModel")
    @FormUrlEncoded
    Call<ModelProductList> taskBrandModelList(
                                              @Field("type") String type
    );



    /**
     * Posts userId and reads the points reply into GetData.
     */
    @POST("api/ApiLogin/getvendorpoints")
    @FormUrlEncoded
    Call<GetData> taskGetRewardPoints(
            @Field("userId") String userId
    );


    /**
     * Sends seven form fields, with every point amount passed as a String, so the caller formats
     * the numbers.
     */
    @POST("api/ApiVendorLogin/UserPoints")
    @FormUrlEncoded
    Call<DataAfterLogin> taskUserPoints(
            @Field("userId") String userId,
            @Field("pointsCredited") String pointsCredited,
            @Field("pointsDebited") String pointsDebited,
            @Field("pointsDetail") String pointsDetail,
            @Field("totalPoints") String totalPoints,
            @Field("pointsSharedTo") String pointsSharedTo,
            @Field("pointsShared") String pointsShared
    );

    /**
     * Sends points, nodactive, DeviceType and userId as strings.
     */
    @POST("api/ApiVendorLogin/UpdateUserPoints")
    @FormUrlEncoded
    Call<DataAfterLogin> updateUserPoints(
            @Field("points") String points,
            @Field("nodactive") String nodactive,
            @Field("DeviceType") String DeviceType,
            @Field("userId") String userId
    );

    /**
     * Posts a device token and message text, and the reply is parsed as DataForAppointmentList.
     */
    @POST("api/ApiVendorLogin/pushmessagenotification")
    @FormUrlEncoded
    Call<DataForAppointmentList> pushAppointmentNotification(
            @Field("token") String token,
            @Field("pushmsg") String pushmsg
    );
}
