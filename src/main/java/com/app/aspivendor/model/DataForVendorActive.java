/*
 * Carries a status code, a message and one nested vendor record, with plain getters and setters
 * and no logic of its own. Nothing is validated or converted: every vendor attribute, including
 * coordinates, flags and timestamps, is held as the raw String or Object it was given, so parsing
 * falls to the caller. Unset fields keep Java defaults, which are null for references and 0 for
 * the status.
 */
package com.app.aspivendor.model;

/**
 * Outer envelope that holds a reference to one VendorInfoBean; nothing ties the status or message
 * to whether that record is present.
 */
public class DataForVendorActive {

    /**
     * An int, so it reads 0 when never set; a missing status and an explicit 0 look the same here.
     */
    private int status;
    private String msg;
    /**
     * Null until a record is set, so code reading vendor details must check it before calling the
     * nested getters.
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

    public VendorInfoBean getVendor_info() {
        // Hands back the stored instance itself, so changes made through it are visible in this
        // object.
        return vendor_info;
    }

    public void setVendor_info(VendorInfoBean vendor_info) {
        this.vendor_info = vendor_info;
    }

    /**
     * Static nested type, so instances need no enclosing DataForVendorActive. With no name
     * annotations, any reflection-based mapping by field name, as Gson does by default, matches
     * keys exactly as spelled here, capitals and underscores included, so renaming a field changes
     * which key fills it.
     */
    public static class VendorInfoBean {

        /**
         * Ids and other numeric-looking values are Strings; compare them with equals rather than
         * ==, and parse them where a number is needed.
         */
        private String Id;
        private String ProfileImage;
        private String Address;
        private String City;
        private String State;
        private String Pincode;
        /**
         * Coordinates stay as text; Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on empty or malformed text, so guard both before converting.
         */
        private String Latitude;
        private String Longitude;
        private String Mobile;
        private String Email;
        /**
         * Flags such as IsActive and IsDeleted are Strings, not booleans, so any truth test must
         * compare against the exact text the data holds.
         */
        private String IsActive;
        private String IsDeleted;
        private String CreatedOn;
        private String CreatedBy;
        private String ModifiedOn;
        private String ModifiedBy;
        private String PassSalt;
        private String PassKey;
        private String UserRole;
        private String DeviceToken;
        private String DeviceId;
        private String DeviceType;
        private String IsOnline;
        private String OTP;
        private String Is_verified;
        private String PasswordRequestedOn;
        /**
         * Typed as Object rather than String, so the value is whatever was stored; check its
         * runtime type before casting, since a blind (String) cast throws ClassCastException on
         * anything else.
         */
        private Object PasswordRequested;
        private Object PassResetSalt;
        private String LoginType;
        /**
         * Object-typed like PasswordRequested and PassResetSalt; the same runtime check applies
         * before use.
         */
        private Object SocialId;
        private String FullName;
        private String UserSlug;
        /**
         * ValidTill and the Created and Modified values are plain text; no date parsing or
         * time-zone handling happens here.
         */
        private String ValidTill;
        private String BannerImage;
        private String show_logo_front;
        private String country;
        /**
         * Popup_keyword and Video_url are Object here too, while the record in DataForVerifyotp
         * declares the same names as String.
         */
        private Object Popup_keyword;
        private String vendorType;
        private String packageType;
        private String priority;
        private String most_visited;
        private String Refferal_code;
        private Object Video_url;
        private String keyword;
        private String about;
        private String Services;

        public String getId() {
            return Id;
        }

        /**
         * The parameter shadows the field, so the this. qualifier is what makes the assignment
         * reach the field; without it the parameter would be assigned to itself and the field left
         * unchanged. Each setter of this form relies on the same qualifier.
         */
        public void setId(String Id) {
            this.Id = Id;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String ProfileImage) {
            this.ProfileImage = ProfileImage;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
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

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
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

        public String getPassSalt() {
            return PassSalt;
        }

        public void setPassSalt(String PassSalt) {
            this.PassSalt = PassSalt;
        }

        public String getPassKey() {
            return PassKey;
        }

        public void setPassKey(String PassKey) {
            this.PassKey = PassKey;
        }

        public String getUserRole() {
            return UserRole;
        }

        public void setUserRole(String UserRole) {
            this.UserRole = UserRole;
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

        public Object getPasswordRequested() {
            // Returns the raw Object as stored, which may be null, a String or any other type.
            return PasswordRequested;
        }

        public void setPasswordRequested(Object PasswordRequested) {
            this.PasswordRequested = PasswordRequested;
        }

        public Object getPassResetSalt() {
            return PassResetSalt;
        }

        public void setPassResetSalt(Object PassResetSalt) {
            this.PassResetSalt = PassResetSalt;
        }

        public String getLoginType() {
            return LoginType;
        }

        public void setLoginType(String LoginType) {
            this.LoginType = LoginType;
        }

        public Object getSocialId() {
            return SocialId;
        }

        public void setSocialId(Object SocialId) {
            this.SocialId = SocialId;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getUserSlug() {
            return UserSlug;
        }

        public void setUserSlug(String UserSlug) {
            this.UserSlug = UserSlug;
        }

        public String getValidTill() {
            return ValidTill;
        }

        public void setValidTill(String ValidTill) {
            this.ValidTill = ValidTill;
        }

        public String getBannerImage() {
            return BannerImage;
        }

        public void setBannerImage(String BannerImage) {
            this.BannerImage = BannerImage;
        }

        public String getShow_logo_front() {
            return show_logo_front;
        }

        public void setShow_logo_front(String show_logo_front) {
            this.show_logo_front = show_logo_front;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public Object getPopup_keyword() {
            return Popup_keyword;
        }

        /**
         * The parameter differs from the field only in the case of its first letter; Java names
         * are case-sensitive, so the unqualified Popup_keyword here is the field.
         */
        public void setPopup_keyword(Object popup_keyword) {
            Popup_keyword = popup_keyword;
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

        public String getRefferal_code() {
            return Refferal_code;
        }

        public void setRefferal_code(String Refferal_code) {
            this.Refferal_code = Refferal_code;
        }

        public Object getVideo_url() {
            // Returns whatever object was set, with no conversion to text.
            return Video_url;
        }

        public void setVideo_url(Object Video_url) {
            this.Video_url = Video_url;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getAbout() {
            return about;
        }

        /**
         * getServices sits between getAbout and setAbout; member order has no effect in Java, so
         * both pairs still work as ordinary accessors.
         */
        public String getServices() {
            return Services;
        }

        public void setServices(String Services) {
            this.Services = Services;
        }

        /**
         * Last member of the record; like every setter here it stores the reference as given, with
         * no trimming or null check.
         */
        public void setAbout(String about) {
            this.about = about;
        }
    }
}
