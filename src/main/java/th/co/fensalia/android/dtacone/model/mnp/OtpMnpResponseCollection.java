/*
 * Models a JSON response carrying a status, code and message, a card ID status, porting state,
 * donor and owner operator codes and names, a SIM prefix, a port type and a nested AllowResults.
 * Gson fills the fields by their SerializedName keys, and both the outer class and AllowResults
 * are Parcelable. The parcel carries the twelve strings in declaration order followed by
 * AllowResults, and the Parcel constructor must read them back in that same order.
 */
package th.co.fensalia.android.dtacone.model.mnp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtpMnpResponseCollection implements Parcelable {
    @SerializedName("responseStatus")
    public String responseStatus;
    @SerializedName("responseCode")
    public String responseCode;
    @SerializedName("responseMessage")
    public String responseMessage;
    /**
     * The Java name differs from the JSON key "cardIDStatus"; the annotation holds the mapping, so
     * renaming the field leaves the JSON mapping intact.
     */
    @SerializedName("cardIDStatus")
    public String cardIdStatus;
    @SerializedName("portingState")
    public String portingState;
    @SerializedName("portingStateMessage")
    public String portingStateMessage;
    @SerializedName("donorOperCode")
    public String donorOperCode;
    @SerializedName("donorOperName")
    public String donorOperName;
    @SerializedName("ownerOperCode")
    public String ownerOperCode;
    @SerializedName("ownerOperName")
    public String ownerOperName;
    @SerializedName("simPrefix")
    public String simPrefix;
    @SerializedName("portType")
    public String portType;
    @SerializedName("allowResults")
    public AllowResults allowResults;


    /**
     * Gson uses this no-arg constructor; fields missing from the JSON stay null.
     */
    public OtpMnpResponseCollection() {

    }

    public AllowResults getAllowResults() {
        return allowResults;
    }

    public String getDonorOperCode() {
        return donorOperCode;
    }

    public String getDonorOperName() {
        return donorOperName;
    }

    public String getOwnerOperCode() {
        return ownerOperCode;
    }

    public String getOwnerOperName() {
        return ownerOperName;
    }

    public String getPortType() {
        return portType;
    }

    public String getSimPrefix() {
        return simPrefix;
    }

    /**
     * Nested result with two string flags; its own Parcelable support lets the outer class write
     * it with writeParcelable.
     */
    public static class AllowResults implements Parcelable {
        @SerializedName("allow")
        public String allow;
        /**
         * This JSON key starts with a capital letter, unlike "allow"; Gson matches keys by exact
         * case, so a lowercase key would leave allowPostpaid null.
         */
        @SerializedName("AllowPostpaid")
        public String allowPostpaid;

        public AllowResults() {
        }

        public String getAllowPostpaid() {
            return allowPostpaid;
        }

        public static final Creator<AllowResults> CREATOR = new Creator<AllowResults>() {
            @Override
            public AllowResults createFromParcel(Parcel in) {
                return new AllowResults(in);
            }

            @Override
            public AllowResults[] newArray(int size) {
                return new AllowResults[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes allow then allowPostpaid, the order the Parcel constructor below reads them
            // in.
            dest.writeString(allow);
            dest.writeString(allowPostpaid);
        }

        public AllowResults(Parcel in) {
            this.allow = in.readString();
            this.allowPostpaid = in.readString();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve strings in field order; any change here needs the same change in the Parcel
        // constructor.
        dest.writeString(responseStatus);
        dest.writeString(responseCode);
        dest.writeString(responseMessage);
        dest.writeString(cardIdStatus);
        dest.writeString(portingState);
        dest.writeString(portingStateMessage);
        dest.writeString(donorOperCode);
        dest.writeString(donorOperName);
        dest.writeString(ownerOperCode);
        dest.writeString(ownerOperName);
        dest.writeString(simPrefix);
        dest.writeString(portType);
        // writeParcelable records the class name before the contents, and a null allowResults is
        // written as a null marker that reads back as null.
        dest.writeParcelable(allowResults, flags);
    }


    public static final Parcelable.Creator<OtpMnpResponseCollection> CREATOR = new Parcelable.Creator<OtpMnpResponseCollection>() {
        @Override
        public OtpMnpResponseCollection createFromParcel(Parcel in) {
            return new OtpMnpResponseCollection(in);
        }

        @Override
        public OtpMnpResponseCollection[] newArray(int size) {
            return new OtpMnpResponseCollection[size];
        }
    };

    public OtpMnpResponseCollection(Parcel in) {
        this.responseStatus = in.readString();
        this.responseCode = in.readString();
        this.responseMessage = in.readString();
        this.cardIdStatus = in.readString();
        this.portingState = in.readString();
        this.portingStateMessage = in.readString();
        this.donorOperCode = in.readString();
        this.donorOperName = in.readString();
        this.ownerOperCode = in.readString();
        this.ownerOperName = in.readString();
        this.simPrefix = in.readString();
        this.portType = in.readString();
        // The class loader of AllowResults lets readParcelable resolve the recorded class name;
        // this read must stay last, after the twelve strings.
        this.allowResults = in.readParcelable(AllowResults.class.getClassLoader());
    }
}
