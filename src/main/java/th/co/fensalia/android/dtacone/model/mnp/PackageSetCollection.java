/*
 * Models a list of package entries that Gson fills from JSON and that Android can pass between
 * components as a Parcel. Gson maps each JSON key named in @SerializedName onto the public field
 * below it, so renaming a field keeps working, but editing an annotation string changes which key
 * is read. The outer class parcels its list generically, with class names, while each Packages
 * element writes and reads its own fields in one fixed order. Both sides rely on that order
 * matching exactly.
 */
package th.co.fensalia.android.dtacone.model.mnp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PackageSetCollection implements Parcelable {

    /**
     * The JSON array under the key packages. It stays null when an instance comes from the
     * no-argument constructor and nothing fills it.
     */
    @SerializedName("packages")
    public List<Packages> packages;

    public List<Packages> getPackages() {
        return packages;
    }

    public PackageSetCollection() {
    }

    /**
     * One package entry. Every amount, unit and price is kept as an unparsed String, so any number
     * handling or pairing of a value with its unit is left to callers.
     */
    public static class Packages implements  Parcelable {

        @SerializedName("packageSetCode")
        public String packageSetCode;

        @SerializedName("packageSetID")
        public String packageSetId;

        @SerializedName("packageDescription")
        public String packageDescription;

        @SerializedName("packageDetail")
        public String packageDetail;

        @SerializedName("packageName")
        public String packageName;

        /**
         * This is separate from the single packageDescription string. It is a JSON array of
         * strings and is parcelled with the list-specific string calls below.
         */
        @SerializedName("packageDescriptions")
        public List<String> packageDescriptions;

        @SerializedName("voice")
        public String voice;

        @SerializedName("voiceUnit")
        public String voiceUnit;

        @SerializedName("data")
        public String data;

        @SerializedName("dataUnit")
        public String dataUnit;

        @SerializedName("wifi")
        public String wifi;

        @SerializedName("wifiUnit")
        public String wifiUnit;

        @SerializedName("dtac")
        public String dtac;

        @SerializedName("dtacUnit")
        public String dtacUnit;

        @SerializedName("marketPrice")
        public String marketPrice;


        public String getPackageSetCode() {
            return packageSetCode;
        }

        public String getPackageSetId() {
            return packageSetId;
        }

        public String getPackageDescription() {
            return packageDescription;
        }

        public List<String> getPackageDescriptions() {
            return packageDescriptions;
        }

        public String getVoice() {
            return voice;
        }

        public String getVoiceUnit() {
            return voiceUnit;
        }

        public String getData() {
            return data;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public String getWifi() {
            return wifi;
        }

        public String getWifiUnit() {
            return wifiUnit;
        }

        public String getDtac() {
            return dtac;
        }

        public String getDtacUnit() {
            return dtacUnit;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public Packages() {
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.packageSetCode);
            dest.writeString(this.packageSetId);
            dest.writeString(this.packageDescription);
            dest.writeString(this.packageDetail);
            dest.writeString(this.packageName);
            // writeStringList pairs with createStringArrayList in the reader, which builds a fresh
            // ArrayList from the written strings.
            dest.writeStringList(this.packageDescriptions);
            dest.writeString(this.voice);
            dest.writeString(this.voiceUnit);
            dest.writeString(this.data);
            dest.writeString(this.dataUnit);
            dest.writeString(this.wifi);
            dest.writeString(this.wifiUnit);
            dest.writeString(this.dtac);
            dest.writeString(this.dtacUnit);
            dest.writeString(this.marketPrice);
        }

        /**
         * Reads the fifteen values in exactly the order writeToParcel wrote them. For example,
         * dropping the read of packageDetail would put packageName's value into packageDetail and
         * shift every later field by one.
         */
        public Packages(Parcel in) {
            this.packageSetCode = in.readString();
            this.packageSetId = in.readString();
            this.packageDescription = in.readString();
            this.packageDetail = in.readString();
            this.packageName = in.readString();
            this.packageDescriptions = in.createStringArrayList();
            this.voice = in.readString();
            this.voiceUnit = in.readString();
            this.data = in.readString();
            this.dataUnit = in.readString();
            this.wifi = in.readString();
            this.wifiUnit = in.readString();
            this.dtac = in.readString();
            this.dtacUnit = in.readString();
            this.marketPrice = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild entries, including when the outer
         * list is read back through readList.
         */
        public static final Parcelable.Creator<Packages> CREATOR = new Parcelable.Creator<Packages>() {
            @Override
            public Packages createFromParcel(Parcel source) {
                return new Packages(source);
            }

            @Override
            public Packages[] newArray(int size) {
                return new Packages[size];
            }
        };

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeList stores each element together with its class name, so the reading side must
        // supply a class loader that can load Packages.
        parcel.writeList(packages);
    }


    public PackageSetCollection(Parcel parcel) {
        // readList appends into an existing list, so an empty one is created first. After this
        // constructor the field is always non-null.
        this.packages = new ArrayList<>();
        // The class loader of Packages resolves the class names that writeList stored before each
        // element.
        parcel.readList(packages, Packages.class.getClassLoader());
    }

    public static final Parcelable.Creator<PackageSetCollection> CREATOR = new Parcelable.Creator<PackageSetCollection>() {
        public PackageSetCollection createFromParcel(Parcel parcel) {
            return new PackageSetCollection(parcel);
        }

        public PackageSetCollection[] newArray(int size) {
            return new PackageSetCollection[size];
        }
    };


}
