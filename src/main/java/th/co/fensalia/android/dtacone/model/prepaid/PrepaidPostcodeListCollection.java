/*
 * Wraps the JSON "data" array as a list of CardInformationCollection address entries and lets the
 * list be passed as a Parcelable. The list is written with writeTypedList and rebuilt element by
 * element through CardInformationCollection.CREATOR.
 */
package th.co.fensalia.android.dtacone.model.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrepaidPostcodeListCollection implements Parcelable {

    @SerializedName("data")
    public List<CardInformationCollection> postcodeList;

    public List<CardInformationCollection> getPostcodeList() {
        return postcodeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1. createTypedArrayList then returns null rather
        // than an empty list.
        dest.writeTypedList(this.postcodeList);
    }

    public PrepaidPostcodeListCollection(Parcel in) {
        this.postcodeList = in.createTypedArrayList(CardInformationCollection.CREATOR);
    }

    public static final Creator<PrepaidPostcodeListCollection> CREATOR = new Creator<PrepaidPostcodeListCollection>() {
        @Override
        public PrepaidPostcodeListCollection createFromParcel(Parcel source) {
            return new PrepaidPostcodeListCollection(source);
        }

        @Override
        public PrepaidPostcodeListCollection[] newArray(int size) {
            return new PrepaidPostcodeListCollection[size];
        }
    };
}
