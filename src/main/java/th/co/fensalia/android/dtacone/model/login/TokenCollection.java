/*
 * Carries the signed-in user's token and profile fields as Gson reads them from JSON, and exposes
 * them through plain getters and several alias getters that return the same field under other
 * names. Five getters turn a null field into "" (locationCode, userCode, userLan, userName,
 * userTypeFormat); the others return the field as is. Two tokens are equal when their id and token
 * match, whatever the profile fields hold.
 */
package th.co.fensalia.android.dtacone.model.login;

import com.google.gson.annotations.SerializedName;

public class TokenCollection {
    @SerializedName("id")
    public Long id;
    @SerializedName("token")
    public String token;
    @SerializedName("rtrName")
    public String rtrName;
    @SerializedName("simR")
    public String simR;
    @SerializedName("rtrCode")
    public String rtrCode;
    @SerializedName("dtrCode")
    public String dtrCode;
    @SerializedName("status")
    public String status;
    @SerializedName("userType")
    public String userType;
    @SerializedName("channel")
    public String channel;
    @SerializedName("subChannel")
    public String subChannel;
    @SerializedName("retailerType")
    public String retailerType;
    @SerializedName("retailerSubType")
    public String retailerSubType;
    @SerializedName("userLan")
    public String userLan;
    @SerializedName("userCode")
    public String userCode;
    @SerializedName("locationCode")
    public String locationCode;
    @SerializedName("locationName")
    public String locationName;
    /**
     * This default applies to both constructors; the full constructor keeps it whenever its
     * userTypeFormat argument is null or empty.
     */
    @SerializedName("userTypeFormat")
    public String userTypeFormat = "TELEPHONE_NUMBER";
    @SerializedName("userName")
    public String userName;
    @SerializedName("dolStatus")
    public String dolStatus;
    /** The user's own number (the MRTR login's profile tells it). */
    @SerializedName("telephoneNumber")
    public String telephoneNumber;
    @SerializedName("dtrName")
    public String dtrName;
    @SerializedName("contactPerson")
    public String contactPerson;

    /**
     * Gson uses this no-arg constructor when present, so the userTypeFormat default is in place
     * before JSON values are written over the fields.
     */
    public TokenCollection() {
    }

    public String getChannel() {
        return channel;
    }

    public String getDolStatus() {
        return dolStatus;
    }

    public String getDtrCode() {
        return dtrCode;
    }

    public String getDtrName() {
        return dtrName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    /** The signed-in user's profile as the staff permission dialog reads it (its code is the retailer code). */
    public TokenCollection getProfile() {
        // Returns this same instance, not a copy, so changes made through the profile change this
        // token.
        return this;
    }

    /**
     * Same value as getRtrCode and getUserId: the rtrCode field.
     */
    public String getCode() {
        return rtrCode;
    }

    public Long getId() {
        return id;
    }

    public String getLocationCode() {
        // A missing location code reads as "", never null.
        if(locationCode == null){
            return "";
        }
        return locationCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TokenCollection)) return false;

        TokenCollection that = (TokenCollection) o;

        // Only id and token decide equality, null-safely; profile fields such as rtrCode are
        // ignored, which keeps equals consistent with hashCode.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return token != null ? token.equals(that.token) : that.token == null;

    }

    public String getLocationName() {
        return locationName;
    }

    public String getRetailerSubType() {
        return retailerSubType;
    }

    public String getRetailerType() {
        return retailerType;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals: 31 times the id's hash plus the token's hash,
        // with nulls counting as 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public String getRtrCode() {
        return rtrCode;
    }

    public String getRtrName() {
        return rtrName;
    }

    public String getSimR() {
        return simR;
    }

    public String getStatus() {
        return status;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        if(userCode == null) {
            return "";
        }
        return userCode;
    }

    public String getUserLan() {
        if(userLan == null) {
            return "";
        }
        return userLan;
    }

    /** The name the user signs in with, as the online store asks for it. */
    public String getUserLogin() { return userName; }

    public String getUserName() {
        // Unlike getUserLogin, which returns the raw field, this gives "" when userName is null.
        if(userName == null) {
            return "";
        }
        return userName;
    }

    /**
     * Three names for the same telephoneNumber field, with no null substitution.
     */
    public String getTelephoneNumber() { return telephoneNumber; }
    public String getMsisdn() { return telephoneNumber; }
    public String getPhoneNumber() { return telephoneNumber; }

    public String getUserType() {
        return userType;
    }

    public String getUserTypeFormat() {
        // Null arises only when the field is assigned null directly, since both constructors leave
        // a non-null value; it then reads as "".
        if (userTypeFormat == null) return "";
        return userTypeFormat;
    }

    /**
     * Sets the eighteen listed fields; dolStatus, telephoneNumber, dtrName and contactPerson are
     * not parameters and stay null.
     */
    public TokenCollection(Long id, String token, String rtrName, String simR, String rtrCode, String dtrCode, String status, String userType, String channel, String subChannel, String retailerType, String retailerSubType, String userLan, String userCode, String locationCode, String locationName, String userTypeFormat, String userName) {
        this.id = id;
        this.token = token;
        this.rtrName = rtrName;
        this.simR = simR;
        this.rtrCode = rtrCode;
        this.dtrCode = dtrCode;
        this.status = status;
        this.userType = userType;
        this.channel = channel;
        this.subChannel = subChannel;
        this.retailerType = retailerType;
        this.retailerSubType = retailerSubType;
        this.userLan = userLan;
        this.userCode = userCode;
        this.locationCode = locationCode;
        this.locationName = locationName;
        // Example: passing "" or null keeps "TELEPHONE_NUMBER"; passing any other text replaces
        // it.
        if (userTypeFormat != null && !userTypeFormat.isEmpty()) {
            this.userTypeFormat = userTypeFormat;
        }
        this.userName = userName;
    }

    /**
     * The MRTR registration flows read the session under these names; each goes to the request
     * field named in the comment (the position its caller passes it at).
     */
    public String getUserId() { return rtrCode; }           // rtrCode, retailerNumber
    public String getProjNum() { return userCode; }         // userCode
    public String getDealerCode() { return userLan; }       // userLan
    public String getPosCode() { return rtrName; }          // rtrName, retailerName
    /**
     * getStaffId returns userTypeFormat raw, so unlike getUserTypeFormat it can return null.
     */
    public String getStaffId() { return userTypeFormat; }   // userFormatType
}
