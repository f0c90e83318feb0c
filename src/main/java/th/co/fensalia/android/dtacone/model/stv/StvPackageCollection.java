/*
 * Describes one STV package as public fields that Gson fills from the JSON keys, with a few
 * getters and Parcelable support for passing it between screens. writeToParcel writes all sixteen
 * fields in declaration order. The Parcel constructor reads the first fifteen through the full
 * constructor and then sets commission, which that constructor does not take.
 */
package th.co.fensalia.android.dtacone.model.stv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One STV add-on package of a package group (stv/packages): its code, name, price, size and period,
 * the USSD product code sent on purchase, and the text lines shown on the confirm screen.
 */
public class StvPackageCollection implements Parcelable {

    /**
     * Filled from the JSON key packageCode and returned by getPackageCode.
     */
    @SerializedName("packageCode")
    public String packageId;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public String price;
    @SerializedName("period")
    public String period;
    @SerializedName("periodUnit")
    public String periodUnit;
    @SerializedName("packageValue")
    public String packageValue;
    /**
     * Boxed so that a missing priority stays null. It is written with writeValue and read with
     * readValue because writeInt cannot carry null.
     */
    @SerializedName("priority")
    public Integer priority;
    @SerializedName("speed")
    public String speed;
    @SerializedName("packageUnit")
    public String packageUnit;
    @SerializedName("packageType")
    public String packageType;
    @SerializedName("groupName")
    public String groupName;
    /**
     * Holds the package's USSD service code, taken from the JSON key ussdServiceCode.
     */
    @SerializedName("ussdServiceCode")
    public String productCode;
    /**
     * Written with writeStringArray and rebuilt with createStringArray, which gives back null for
     * a null array.
     */
    @SerializedName("descriptions")
    public String[] descriptions;
    @SerializedName("expireDate")
    public String expireDate;
    @SerializedName("tag")
    public String tag;
    /**
     * A primitive that the full constructor does not take. Objects built with that constructor
     * hold 0 here until it is assigned, and the Parcel constructor sets it after the other fifteen
     * reads.
     */
    @SerializedName("commission")
    public float commission;

    public StvPackageCollection(String packageId, String name, String price, String period, String periodUnit,
                                String packageValue, Integer priority, String speed, String packageUnit, String packageType,
                                String groupName, String productCode, String[] descriptions, String expireDate,
                                String tag) {
        this.packageId = packageId;
        this.name = name;
        this.price = price;
        this.period = period;
        this.periodUnit = periodUnit;
        this.packageValue = packageValue;
        this.priority = priority;
        this.speed = speed;
        this.packageUnit = packageUnit;
        this.packageType = packageType;
        this.groupName = groupName;
        this.productCode = productCode;
        this.descriptions = descriptions;
        this.expireDate = expireDate;
        this.tag = tag;
    }

    /**
     * Java evaluates the arguments left to right, so the reads run in the order writeToParcel
     * wrote them. priority is the seventh value and descriptions the thirteenth.
     */
    protected StvPackageCollection(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.createStringArray(),
                in.readString(), in.readString());
        // Read last because writeToParcel writes commission after tag.
        this.commission = in.readFloat();
    }

    public String getPackageCode() {
        return packageId;
    }

    public String getPackageName() {
        return name;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPackageUnit() {
        return packageUnit;
    }

    public String getPeriod() {
        return period;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    /**
     * The order here defines the Parcel layout. A field added or moved here must be changed at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(period);
        dest.writeString(periodUnit);
        dest.writeString(packageValue);
        dest.writeValue(priority);
        dest.writeString(speed);
        dest.writeString(packageUnit);
        dest.writeString(packageType);
        dest.writeString(groupName);
        dest.writeString(productCode);
        dest.writeStringArray(descriptions);
        dest.writeString(expireDate);
        dest.writeString(tag);
        dest.writeFloat(commission);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StvPackageCollection> CREATOR = new Creator<StvPackageCollection>() {
        @Override
        public StvPackageCollection createFromParcel(Parcel in) {
            return new StvPackageCollection(in);
        }

        @Override
        public StvPackageCollection[] newArray(int size) {
            return new StvPackageCollection[size];
        }
    };
}
