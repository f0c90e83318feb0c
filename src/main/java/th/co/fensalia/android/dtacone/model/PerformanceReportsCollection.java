package th.co.fensalia.android.dtacone.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.nb5;

/**
 * Report amounts are doubles and stay 0.0 when absent from the source. dataAsOf stays null.
 */
public class PerformanceReportsCollection implements Parcelable {

    @nb5("dataAsOf")
    public String dataAsOf;

    @nb5("commissionAmount")
    public double commissionAmount;

    @nb5("refillToRTRAmount")
    public double refillToRTRAmount;

    @nb5("refillToCustomerAmount")
    public double refillToCustomerAmount;

    @nb5("stvToCustomerAmount")
    public double stvToCustomerAmount;

    @nb5("epinToCustomerAmount")
    public double epinToCustomerAmount;

    public static final Creator<PerformanceReportsCollection> CREATOR = new Creator<PerformanceReportsCollection>() {
        @Override
        public PerformanceReportsCollection createFromParcel(Parcel in) {
            return new PerformanceReportsCollection(in);
        }

        @Override
        public PerformanceReportsCollection[] newArray(int size) {
            return new PerformanceReportsCollection[size];
        }
    };

    public PerformanceReportsCollection() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six values in fixed order: one string, then five doubles. The Parcel constructor must
        // read them the same way.
        dest.writeString(dataAsOf);
        dest.writeDouble(commissionAmount);
        dest.writeDouble(refillToRTRAmount);
        dest.writeDouble(refillToCustomerAmount);
        dest.writeDouble(stvToCustomerAmount);
        dest.writeDouble(epinToCustomerAmount);
    }

    /**
     * Reads in write order. Swapping two double reads would not fail, it would silently exchange
     * the amounts.
     */
    public PerformanceReportsCollection(Parcel in){
        this.dataAsOf               = in.readString();
        this.commissionAmount       = in.readDouble();
        this.refillToRTRAmount      = in.readDouble();
        this.refillToCustomerAmount = in.readDouble();
        this.stvToCustomerAmount    = in.readDouble();
        this.epinToCustomerAmount   = in.readDouble();
    }
}
