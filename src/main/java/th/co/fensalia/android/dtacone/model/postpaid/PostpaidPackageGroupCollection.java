/*
 * Holds a named list of items of any type and moves it through a Parcel as a name string followed
 * by the list.
 */
package th.co.fensalia.android.dtacone.model.postpaid;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PostpaidPackageGroupCollection implements Parcelable {

    public String name;
    /**
     * The list is untyped, so each element must be a type that Parcel.writeList can write and
     * readList can read back.
     */
    public ArrayList<Object> items;

    /**
     * name is read before items, matching the order in writeToParcel.
     */
    public PostpaidPackageGroupCollection(Parcel in) {
        name = in.readString();
        items = new ArrayList<>();
        in.readList(items, Object.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeList(this.items);
    }

    public static final Creator<PostpaidPackageGroupCollection> CREATOR = new Creator<PostpaidPackageGroupCollection>() {
        @Override
        public PostpaidPackageGroupCollection createFromParcel(Parcel in) {
            return new PostpaidPackageGroupCollection(in);
        }

        @Override
        public PostpaidPackageGroupCollection[] newArray(int size) {
            return new PostpaidPackageGroupCollection[size];
        }
    };
}
