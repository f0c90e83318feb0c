/*
 * Pairs an image value with the subscriber and SIM numbers it belongs to, for Gson mapping and for
 * passing as a Parcelable. The three-argument constructor stores its first argument in image. The
 * Parcel constructor restores all four fields in the order writeToParcel writes them.
 */
package th.co.fensalia.android.dtacone.model.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrepaidImage implements Parcelable {

    @SerializedName("image")
    public String image;

    @SerializedName("subscriberNumber")
    public String subscriberNumber;

    @SerializedName("simcardNumber")
    public String simcardNumber;

    @SerializedName("filename")
    public String filename;

    public PrepaidImage(String filename, String subscriberNumber, String simcardNumber) {
        this.image = filename;
        this.subscriberNumber = subscriberNumber;
        this.simcardNumber = simcardNumber;
    }

    public String getFilename() {
        return filename;
    }

    public String getImage() {
        return image;
    }

    public String getSimcardNumber() {
        return simcardNumber;
    }

    public String getSubscriberNumber() {
        return subscriberNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.subscriberNumber);
        dest.writeString(this.simcardNumber);
        dest.writeString(this.filename);
    }

    public PrepaidImage(Parcel in) {
        this.image = in.readString();
        this.subscriberNumber = in.readString();
        this.simcardNumber = in.readString();
        this.filename = in.readString();
    }

    /**
     * Android finds this field by name to rebuild an instance from a Parcel.
     */
    public static final Creator<PrepaidImage> CREATOR = new Creator<PrepaidImage>() {
        @Override
        public PrepaidImage createFromParcel(Parcel source) {
            return new PrepaidImage(source);
        }

        @Override
        public PrepaidImage[] newArray(int size) {
            return new PrepaidImage[size];
        }
    };
}
