/*
 * A Gson-mapped bean whose fields are bound to the keys in their @SerializedName annotations, so a
 * field can be renamed without changing the JSON. The fields fall into four groups: identity
 * (names, ID card number, birth date, nationality, occupation), phone numbers, three address
 * parts, and the bank account. Every field is a String, flags and dates included, and each setter
 * stores exactly what it is given. Format and consistency rest with whoever fills the object.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit;

import com.google.gson.annotations.SerializedName;

/** The shop owner in an online registration (createRetailerProfile): personal data from the ID card and the owner form, and the bank the commission is paid to. */
public class PartnerOwner {
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    /**
     * A string, so leading zeros are kept. No length or checksum test is made here.
     */
    @SerializedName("idCardNumber")
    private String idCardNumber;
    /**
     * activeFlag is a string, not a Boolean. Whatever value the caller sets is sent as it is.
     */
    @SerializedName("activeFlag")
    private String activeFlag;
    /**
     * No date parsing happens here, so the format sent is the one the caller set.
     */
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("workPhone")
    private String workPhone;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("occupation")
    private String occupation;
    /**
     * Only house number, building and moo are carried here; this class has no road, district or
     * postcode field.
     */
    @SerializedName("houseNo")
    private String houseNo;
    @SerializedName("building")
    private String building;
    @SerializedName("moo")
    private String moo;
    /**
     * Key, title and name of the bank are three separate strings. Nothing here keeps them in
     * agreement with each other.
     */
    @SerializedName("bankKey")
    private String bankKey;
    @SerializedName("bankTitle")
    private String bankTitle;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankAccountName")
    private String bankAccountName;
    /**
     * A string, so leading zeros and any separators stay exactly as entered.
     */
    @SerializedName("bankAccountNumber")
    private String bankAccountNumber;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getMoo() {
        return moo;
    }

    public void setMoo(String moo) {
        this.moo = moo;
    }

    public String getBankKey() {
        return bankKey;
    }

    public void setBankKey(String bankKey) {
        this.bankKey = bankKey;
    }

    public String getBankTitle() {
        return bankTitle;
    }

    public void setBankTitle(String bankTitle) {
        this.bankTitle = bankTitle;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }
}
