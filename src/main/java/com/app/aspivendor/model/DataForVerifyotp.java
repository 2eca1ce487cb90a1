/*
 * Carries a status code, a message, a top-level integer OTP and one nested vendor record, again
 * with bare accessors and no logic. The nested record overlaps heavily with the one in
 * DataForVendorActive but differs in detail: every field here is a String, including the ones
 * typed Object there, it adds ProfileImageUrl, companyname, gst, points and pointsCreatedOn, and
 * it has no Services field. The two records are separate types, so a value from one cannot be
 * assigned to the other without copying field by field.
 */
package com.app.aspivendor.model;

/**
 * The top-level OTP and the nested record's OTP are separate fields of different types; nothing
 * here copies one into the other.
 */
public class DataForVerifyotp {

    /**
     * Reads 0 when never set, the same as an explicit 0.
     */
    private int status;
    private String msg;
    /**
     * An int, so it is 0 when unset and cannot keep leading zeros that a textual value might
     * carry; compare it as a number.
     */
    private int OTP;
    /**
     * Null until set; check it before reading nested fields.
     */
    private VendorInfoBean vendor_info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOTP() {
        return OTP;
    }

    public void setOTP(int OTP) {
        this.OTP = OTP;
    }

    public VendorInfoBean getVendor_info() {
        return vendor_info;
    }

    public void setVendor_info(VendorInfoBean vendor_info) {
        this.vendor_info = vendor_info;
    }

    /**
     * Shares its simple name with DataForVendorActive.VendorInfoBean, so code using both must
     * qualify it as DataForVerifyotp.VendorInfoBean to get this one.
     */
    public static class VendorInfoBean {

        private String Id;
        private String FullName;
        private String Mobile;
        private String ProfileImage;
        /**
         * ProfileImageUrl is stored independently of ProfileImage; neither is derived from the
         * other here.
         */
        private String ProfileImageUrl;
        private String Email;
        private String Address;
        private String UserRole;
        private String country;
        private String State;
        private String City;
        private String Pincode;
        /**
         * Coordinates are text; parse them before any arithmetic and guard against null or empty
         * values, which Double.parseDouble rejects with an exception.
         */
        private String Latitude;
        private String Longitude;
        private String UserSlug;
        private String BannerImage;
        private String ValidTill;
        /**
         * IsActive, IsDeleted and Is_verified are Strings, so checks must compare against the
         * exact text held rather than treat them as booleans.
         */
        private String IsActive;
        private String IsDeleted;
        private String CreatedOn;
        private String CreatedBy;
        private String ModifiedOn;
        private String ModifiedBy;
        /**
         * A String, unlike the outer int OTP, so it keeps the text exactly as given.
         */
        private String OTP;
        private String Is_verified;
        private String PasswordRequestedOn;
        /**
         * String here but Object in the other vendor record, so a cast that suits one class does
         * not suit the other.
         */
        private String PassResetSalt;
        private String LoginType;
        private String SocialId;
        /**
         * companyname and gst exist only in this record.
         */
        private String companyname;
        private String gst;
        private String show_logo_front;
        private String Popup_keyword;
        private String vendorType;
        private String packageType;
        /**
         * priority is a String, so sorting by it compares text: "10" sorts before "9". Parse it
         * first if numeric order is wanted.
         */
        private String priority;
        private String most_visited;
        private String DeviceToken;
        private String DeviceId;
        private String DeviceType;
        private String IsOnline;
        private String Refferal_code;
        private String PasswordRequested;
        private String PassSalt;
        private String PassKey;
        /**
         * points is text; Integer.parseInt throws NumberFormatException on null, empty or
         * non-numeric input, so validate before converting.
         */
        private String points;
        private String keyword;
        /**
         * Held as raw text with no date parsing.
         */
        private String pointsCreatedOn;
        /**
         * These Video_url accessors appear above the field they use; Java resolves fields across
         * the whole class body, so declaration order does not matter.
         */
        public String getVideo_url() {
            return Video_url;
        }

        public void setVideo_url(String video_url) {
            // The parameter differs from the field only in its first letter's case, so the
            // unqualified Video_url here names the field.
            Video_url = video_url;
        }

        /**
         * String here, Object in DataForVendorActive's record.
         */
        private String Video_url;
        private String about;

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            // The parameter shadows the field; the this. qualifier is required for the value to
            // land in the field, and dropping it would leave the field unchanged. The same holds
            // for each setter below that uses it.
            this.Id = Id;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String ProfileImage) {
            this.ProfileImage = ProfileImage;
        }

        public String getProfileImageUrl() {
            // Returns the stored text; nothing combines it with ProfileImage.
            return ProfileImageUrl;
        }

        public void setProfileImageUrl(String ProfileImageUrl) {
            this.ProfileImageUrl = ProfileImageUrl;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getUserRole() {
            return UserRole;
        }

        public void setUserRole(String UserRole) {
            this.UserRole = UserRole;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getPincode() {
            return Pincode;
        }

        public void setPincode(String Pincode) {
            this.Pincode = Pincode;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getUserSlug() {
            return UserSlug;
        }

        public void setUserSlug(String UserSlug) {
            this.UserSlug = UserSlug;
        }

        public String getBannerImage() {
            return BannerImage;
        }

        public void setBannerImage(String BannerImage) {
            this.BannerImage = BannerImage;
        }

        public String getValidTill() {
            // ValidTill is plain text; any comparison against the current date needs parsing
            // elsewhere.
            return ValidTill;
        }

        public void setValidTill(String ValidTill) {
            this.ValidTill = ValidTill;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String IsActive) {
            this.IsActive = IsActive;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public String getCreatedOn() {
            return CreatedOn;
        }

        public void setCreatedOn(String CreatedOn) {
            this.CreatedOn = CreatedOn;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public String getModifiedOn() {
            return ModifiedOn;
        }

        public void setModifiedOn(String ModifiedOn) {
            this.ModifiedOn = ModifiedOn;
        }

        public String getModifiedBy() {
            return ModifiedBy;
        }

        public void setModifiedBy(String ModifiedBy) {
            this.ModifiedBy = ModifiedBy;
        }

        public String getOTP() {
            return OTP;
        }

        public void setOTP(String OTP) {
            this.OTP = OTP;
        }

        public String getIs_verified() {
            return Is_verified;
        }

        public void setIs_verified(String Is_verified) {
            this.Is_verified = Is_verified;
        }

        public String getPasswordRequestedOn() {
            return PasswordRequestedOn;
        }

        public void setPasswordRequestedOn(String PasswordRequestedOn) {
            this.PasswordRequestedOn = PasswordRequestedOn;
        }

        public String getPassResetSalt() {
            return PassResetSalt;
        }

        public void setPassResetSalt(String PassResetSalt) {
            this.PassResetSalt = PassResetSalt;
        }

        public String getLoginType() {
            return LoginType;
        }

        public void setLoginType(String LoginType) {
            this.LoginType = LoginType;
        }

        public String getSocialId() {
            // SocialId is a String here, so it can be used directly as text, unlike the
            // Object-typed field of the same name in the other record.
            return SocialId;
        }

        public void setSocialId(String SocialId) {
            this.SocialId = SocialId;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getGst() {
            return gst;
        }

        public void setGst(String gst) {
            this.gst = gst;
        }

        public String getShow_logo_front() {
            return show_logo_front;
        }

        public void setShow_logo_front(String show_logo_front) {
            this.show_logo_front = show_logo_front;
        }

        public String getPopup_keyword() {
            return Popup_keyword;
        }

        public void setPopup_keyword(String Popup_keyword) {
            this.Popup_keyword = Popup_keyword;
        }

        public String getVendorType() {
            return vendorType;
        }

        public void setVendorType(String vendorType) {
            this.vendorType = vendorType;
        }

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getMost_visited() {
            return most_visited;
        }

        public void setMost_visited(String most_visited) {
            this.most_visited = most_visited;
        }

        public String getDeviceToken() {
            return DeviceToken;
        }

        public void setDeviceToken(String DeviceToken) {
            this.DeviceToken = DeviceToken;
        }

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String DeviceId) {
            this.DeviceId = DeviceId;
        }

        public String getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(String DeviceType) {
            this.DeviceType = DeviceType;
        }

        public String getIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(String IsOnline) {
            this.IsOnline = IsOnline;
        }

        public String getRefferal_code() {
            return Refferal_code;
        }

        public void setRefferal_code(String Refferal_code) {
            this.Refferal_code = Refferal_code;
        }

        public String getPasswordRequested() {
            // PasswordRequested is a String here, so no type check is needed before use.
            return PasswordRequested;
        }

        public void setPasswordRequested(String PasswordRequested) {
            this.PasswordRequested = PasswordRequested;
        }

        public String getPassSalt() {
            return PassSalt;
        }

        public void setPassSalt(String PassSalt) {
            this.PassSalt = PassSalt;
        }

        public String getPassKey() {
            // PassKey and PassSalt are held as plain strings with no transformation in this class.
            return PassKey;
        }

        public void setPassKey(String PassKey) {
            this.PassKey = PassKey;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getPointsCreatedOn() {
            return pointsCreatedOn;
        }

        public void setPointsCreatedOn(String pointsCreatedOn) {
            // Stores the reference unchanged; no setter of this record validates or checks the
            // format of its input.
            this.pointsCreatedOn = pointsCreatedOn;
        }
    }
}
