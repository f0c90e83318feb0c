/*
 * Wraps the JSON array under the key data as a list of postcode records and parcels it as a typed
 * list.
 */
package th.co.fensalia.android.dtacone.model.mnp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostcodeListCollection  implements  Parcelable{

    @SerializedName("data")
    public List<PostcodeDataCollection> postcodeData;

    public List<PostcodeDataCollection> getPostcodeData() {
        return postcodeData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes the elements without class names, so reading relies on the element
        // CREATOR instead of a class loader.
        parcel.writeTypedList(postcodeData);
    }

    public PostcodeListCollection(Parcel in) {

        // Each element is rebuilt through PostcodeDataCollection.CREATOR. A null list written on
        // the other side comes back null, not empty.
        this.postcodeData = in.createTypedArrayList(PostcodeDataCollection.CREATOR);
    }

    public static final Parcelable.Creator<PostcodeListCollection> CREATOR = new Parcelable.Creator<PostcodeListCollection>() {
        public PostcodeListCollection createFromParcel(Parcel parcel) {
            return new PostcodeListCollection(parcel);
        }

        public PostcodeListCollection[] newArray(int size) {
            return new PostcodeListCollection[size];
        }
    };

}
