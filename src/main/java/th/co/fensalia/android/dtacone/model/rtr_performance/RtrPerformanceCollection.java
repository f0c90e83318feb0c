/*
 * Describes a performance report as a tree. Each node has a type, a title, a description, an array
 * of title/value rows in salesData, and child reports of this same class in reports. Gson fills
 * the whole tree from the "data" and "reports" keys. Parceling recurses through the children,
 * because writeTypedList calls each child's writeToParcel and createTypedArrayList calls this
 * CREATOR for each one.
 */
package th.co.fensalia.android.dtacone.model.rtr_performance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RtrPerformanceCollection implements Parcelable {

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("data")
    public SaleReportDataCollection[] salesData;

    @SerializedName("description")
    public String description;

    @SerializedName("reports")
    public List<RtrPerformanceCollection> reports;

    public SaleReportDataCollection[] getSalesData() {
        return salesData;
    }

    public String getDescription() {
        return description;
    }

    public List<RtrPerformanceCollection> getReports() {
        return reports;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        // writeTypedArray writes the length, or -1 for null, followed by each element, and
        // createTypedArray in the constructor reads it back, so a null array stays null and an
        // empty one stays empty.
        dest.writeTypedArray(this.salesData, flags);
        dest.writeString(this.description);
        // Worked trace: a node with two data rows and one child whose reports is null writes type,
        // title, 2 and both rows, then description, then 1, then the child's type, title, data and
        // description, and finally -1 for the child's null list.
        dest.writeTypedList(this.reports);
    }

    public RtrPerformanceCollection(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.salesData = in.createTypedArray(SaleReportDataCollection.CREATOR);
        this.description = in.readString();
        // Depends on CREATOR being initialized before the first read; because CREATOR is a static
        // field of this class, it already is by the time any instance is unparceled.
        this.reports = in.createTypedArrayList(RtrPerformanceCollection.CREATOR);
    }

    public static final Parcelable.Creator<RtrPerformanceCollection> CREATOR = new Parcelable.Creator<RtrPerformanceCollection>() {
        @Override
        public RtrPerformanceCollection createFromParcel(Parcel source) {
            return new RtrPerformanceCollection(source);
        }

        @Override
        public RtrPerformanceCollection[] newArray(int size) {
            return new RtrPerformanceCollection[size];
        }
    };

    /**
     * A single report row whose title and value are both strings, so a number is kept as the text
     * Gson received.
     */
    public static class SaleReportDataCollection implements Parcelable {

        @SerializedName("title")
        public String title;

        @SerializedName("value")
        public String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
        }

        public SaleReportDataCollection(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<SaleReportDataCollection> CREATOR = new Parcelable.Creator<SaleReportDataCollection>() {
            @Override
            public SaleReportDataCollection createFromParcel(Parcel source) {
                return new SaleReportDataCollection(source);
            }

            @Override
            public SaleReportDataCollection[] newArray(int size) {
                return new SaleReportDataCollection[size];
            }
        };
    }
}
