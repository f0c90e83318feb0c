/*
 * Holds six form strings under numbered names and carries them between Android components as a
 * Parcelable. It has no Gson annotations. The values are stored exactly as passed, with no checks,
 * and each has a plain getter. The Parcel constructor restores them in the same order
 * writeToParcel writes them.
 */
package th.co.fensalia.android.dtacone.model.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateProfileFormCollection implements Parcelable {

    public String formValue1;

    public String formValue2;

    public String formValue3;

    public String formValue4;

    public String formValue5;

    public String formValue6;

    /**
     * The arguments map one for one to formValue1 through formValue6, in order. A null stays null
     * and survives a Parcel round trip as null.
     */
    public UpdateProfileFormCollection(String formValue1,
                                       String formValue2,
                                       String formValue3,
                                       String formValue4,
                                       String formValue5,
                                       String formValue6) {
        this.formValue1 = formValue1;
        this.formValue2 = formValue2;
        this.formValue3 = formValue3;
        this.formValue4 = formValue4;
        this.formValue5 = formValue5;
        this.formValue6 = formValue6;
    }

    public String getFormValue6() {
        return formValue6;
    }

    public String getFormValue4() {
        return formValue4;
    }

    public String getFormValue2() {
        return formValue2;
    }

    public String getFormValue1() {
        return formValue1;
    }

    public String getFormValue5() {
        return formValue5;
    }

    public String getFormValue3() {
        return formValue3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.formValue1);
        dest.writeString(this.formValue2);
        dest.writeString(this.formValue3);
        dest.writeString(this.formValue4);
        dest.writeString(this.formValue5);
        dest.writeString(this.formValue6);
    }

    public UpdateProfileFormCollection(Parcel in) {
        this.formValue1 = in.readString();
        this.formValue2 = in.readString();
        this.formValue3 = in.readString();
        this.formValue4 = in.readString();
        this.formValue5 = in.readString();
        this.formValue6 = in.readString();
    }

    /**
     * Android uses this to rebuild the form from a Parcel. newArray only allocates an array of
     * nulls.
     */
    public static final Creator<UpdateProfileFormCollection> CREATOR = new Creator<UpdateProfileFormCollection>() {
        @Override
        public UpdateProfileFormCollection createFromParcel(Parcel source) {
            return new UpdateProfileFormCollection(source);
        }

        @Override
        public UpdateProfileFormCollection[] newArray(int size) {
            return new UpdateProfileFormCollection[size];
        }
    };
}
