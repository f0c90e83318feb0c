/*
 * Parcelable response that holds the filename Gson reads from the JSON key filename. writeToParcel
 * writes that single string, the Parcel constructor reads it back, and CREATOR rebuilds instances
 * through that constructor.
 */
package th.co.fensalia.android.dtacone.model.updateprepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpdateImageResponse implements Parcelable {

    /**
     * Left null when the response has no filename key.
     */
    @SerializedName("filename")
    public String filename;

    public String getFilename() {
        return filename;
    }

    public UpdateImageResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
    }

    public UpdateImageResponse(Parcel in) {
        filename = in.readString();
    }

    public static final Parcelable.Creator<UpdateImageResponse> CREATOR = new Parcelable.Creator<UpdateImageResponse>() {
        @Override
        public UpdateImageResponse createFromParcel(Parcel in) {
            return new UpdateImageResponse(in);
        }

        @Override
        public UpdateImageResponse[] newArray(int size) {
            return new UpdateImageResponse[size];
        }
    };


}
