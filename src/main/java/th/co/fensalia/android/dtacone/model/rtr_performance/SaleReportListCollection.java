/*
 * Wraps the top-level "reports" JSON array as a list of RtrPerformanceCollection trees and passes
 * it between Android components as a Parcelable.
 */
package th.co.fensalia.android.dtacone.model.rtr_performance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SaleReportListCollection implements Parcelable {

    @SerializedName("reports")
    public List<RtrPerformanceCollection> reports;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList pairs with createTypedArrayList in the constructor, and each element is
        // parceled through RtrPerformanceCollection together with its nested reports; a null list
        // comes back as null.
        dest.writeTypedList(this.reports);
    }

    public SaleReportListCollection(Parcel in) {
        this.reports = in.createTypedArrayList(RtrPerformanceCollection.CREATOR);
    }

    public static final Parcelable.Creator<SaleReportListCollection> CREATOR = new Parcelable.Creator<SaleReportListCollection>() {
        @Override
        public SaleReportListCollection createFromParcel(Parcel source) {
            return new SaleReportListCollection(source);
        }

        @Override
        public SaleReportListCollection[] newArray(int size) {
            return new SaleReportListCollection[size];
        }
    };
}
