/*
 * A plain bean: every field is private and has a getter and a setter that store and return the
 * value as given, with no checks. An address is filled by the empty constructor and setters, or by
 * one of two constructors that set the first ten or thirteen fields. getFullAddress is the only
 * method that derives anything: it reads the parts that make up a printed address and joins them
 * into one line.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the shop's four addresses in an online registration (addressType SHOP, MAIL, INVC or SHIP).
 * The province and postcode come from the postcode lookup, district and sub-district from the
 * user's pick; sameAsType names the address this one copies (the mailing address "same as the
 * shop"). fullAddress is the one-line form the review screens show.
 */
public class PartnerAddressItem {
    private String sameAsType;
    private String building;
    private String moo;
    private String addressType;
    private String soi;
    private String addressName;
    private String road;
    /**
     * provinceId, postCodeId, amphurId and tumbonId are boxed Integers, so they can be null;
     * unboxing a null one into an int throws a NullPointerException.
     */
    private Integer provinceId;
    private String postCodeValue;
    /**
     * postCodeId and postCodeValue are kept separately; neither is worked out from the other.
     */
    private Integer postCodeId;
    private String province;
    /**
     * Latitude and longitude are stored as strings and are not parsed here.
     */
    private String latitude;
    private String longitude;
    /**
     * Neither constructor sets amphurId, amphurName, tumbonId, tumbonName, houseNo or street, so
     * these stay null until their setters are called.
     */
    private Integer amphurId;
    private String amphurName;
    private Integer tumbonId;
    private String tumbonName;
    private String houseNo;
    private String street;

    /**
     * Leaves every field null.
     */
    public PartnerAddressItem() {
    }

    /**
     * Leaves province, latitude and longitude null, along with the district, sub-district, house
     * number and street fields.
     */
    public PartnerAddressItem(String sameAsType, String building, String moo, String addressType, String soi, String addressName, String road, Integer provinceId, String postCodeValue, Integer postCodeId) {
        this.sameAsType = sameAsType;
        this.building = building;
        this.moo = moo;
        this.addressType = addressType;
        this.soi = soi;
        this.addressName = addressName;
        this.road = road;
        this.provinceId = provinceId;
        this.postCodeValue = postCodeValue;
        this.postCodeId = postCodeId;
    }

    /**
     * Adds province, latitude and longitude to the ten-field form. Built this way alone,
     * getFullAddress can show only building, moo, soi, road, province and postcode.
     */
    public PartnerAddressItem(String sameAsType, String building, String moo, String addressType, String soi, String addressName, String road, Integer provinceId, String postCodeValue, Integer postCodeId, String province, String latitude, String longitude) {
        this.sameAsType = sameAsType;
        this.building = building;
        this.moo = moo;
        this.addressType = addressType;
        this.soi = soi;
        this.addressName = addressName;
        this.road = road;
        this.provinceId = provinceId;
        this.postCodeValue = postCodeValue;
        this.postCodeId = postCodeId;
        this.province = province;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getSameAsType() {
        return sameAsType;
    }

    public void setSameAsType(String sameAsType) {
        this.sameAsType = sameAsType;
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

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getSoi() {
        return soi;
    }

    public void setSoi(String soi) {
        this.soi = soi;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getPostCodeValue() {
        return postCodeValue;
    }

    public void setPostCodeValue(String postCodeValue) {
        this.postCodeValue = postCodeValue;
    }

    public Integer getPostCodeId() {
        return postCodeId;
    }

    public void setPostCodeId(Integer postCodeId) {
        this.postCodeId = postCodeId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getAmphurId() {
        return amphurId;
    }

    public void setAmphurId(Integer amphurId) {
        this.amphurId = amphurId;
    }

    public String getAmphurName() {
        return amphurName;
    }

    public void setAmphurName(String amphurName) {
        this.amphurName = amphurName;
    }

    public Integer getTumbonId() {
        return tumbonId;
    }

    public void setTumbonId(Integer tumbonId) {
        this.tumbonId = tumbonId;
    }

    public String getTumbonName() {
        return tumbonName;
    }

    public void setTumbonName(String tumbonName) {
        this.tumbonName = tumbonName;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /** House number, building, moo, soi, road, sub-district, district, province and postcode, in that order. */
    public String getFullAddress() {
        // Null and blank parts are skipped and the rest are trimmed. For example, houseNo "12 ",
        // moo "3", soi "", road null, street "Main", tumbonName "A", amphurName "B", province "C"
        // and postCodeValue "10110" give "12 3 Main A B C 10110".
        List<String> parts = new ArrayList<>();
        // street stands in for road only when road is null. A road of "" is not null, so it is
        // chosen, then skipped as blank, and street is never shown.
        for (String part : new String[]{houseNo, building, moo, soi, road != null ? road : street, tumbonName, amphurName, province, postCodeValue}) {
            if (part != null && !part.trim().isEmpty()) parts.add(part.trim());
        }
        // If every part is null or blank, the result is an empty string, not null.
        return String.join(" ", parts);
    }
}
