/*
 * Holds a list of postcode entries read from the JSON key data, each entry a sequence id and a
 * postcode string, and lets the whole list be parcelled. The outer writeList stores each Postcode
 * with its class name and then the Postcode's own writeToParcel output. The outer Parcel
 * constructor reads the entries back through Postcode.CREATOR, so the nested read and write orders
 * must stay in step.
 */
package th.co.fensalia.android.dtacone.model.postpaid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostcodeResponseCollection implements Parcelable {
    @SerializedName("data")
    public List<Postcode> postcodes;

    /**
     * Gson can use this no-arg constructor, which leaves postcodes null until it is set from JSON.
     */
    public PostcodeResponseCollection() {
    }

    public List<Postcode> getPostcodes() {
        return postcodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.postcodes);
    }

    /**
     * Static nested class, so a Postcode holds no reference to an enclosing response.
     */
    public static class Postcode implements Parcelable {
        @SerializedName("postcodeSeq")
        public String postcodeSeq;

        @SerializedName("postcode")
        public String postcode;

        public String getPostcode() {
            return postcode;
        }

        public String getPostcodeSeq() {
            return postcodeSeq;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.postcodeSeq);
            parcel.writeString(this.postcode);
        }

        public static final Creator<Postcode> CREATOR = new Creator<Postcode>() {
            @Override
            public Postcode createFromParcel(Parcel in) {
                // Postcode has no Parcel constructor, so the fields are set here in the same order
                // writeToParcel wrote them: postcodeSeq, then postcode.
                Postcode p = new Postcode();
                p.postcodeSeq = in.readString();
                p.postcode = in.readString();
                return p;
            }

            @Override
            public Postcode[] newArray(int size) {
                return new Postcode[size];
            }
        };
    }

    public PostcodeResponseCollection(Parcel in) {
        // readList appends into the list it is given, so the list starts empty. The Postcode class
        // loader is needed to find Postcode.CREATOR.
        this.postcodes = new ArrayList<>();
        in.readList(this.postcodes, Postcode.class.getClassLoader());
    }

    public static final Creator<PostcodeResponseCollection> CREATOR = new Creator<PostcodeResponseCollection>() {
        @Override
        public PostcodeResponseCollection createFromParcel(Parcel in) {
            return new PostcodeResponseCollection(in);
        }

        @Override
        public PostcodeResponseCollection[] newArray(int size) {
            return new PostcodeResponseCollection[size];
        }
    };
}
