/*
 * Gson maps this bean: each private field is bound to the JSON key in its @SerializedName, so
 * renaming a Java field keeps the wire name, while editing an annotation changes what is sent or
 * read. Getters and setters only pass values through, with no checks. Any field left unset stays
 * null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit;

import com.google.gson.annotations.SerializedName;

/** The shop's contact person in an online registration (the owner, contactType OWNER). */
public class PartnerContact {
    @SerializedName("contactName")
    private String contactName;
    /**
     * contactType is a free string. Nothing here limits it to OWNER or to any other value.
     */
    @SerializedName("contactType")
    private String contactType;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("workPhone")
    private String workPhone;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }
}
