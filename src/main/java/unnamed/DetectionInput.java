package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The input that comes with a frame to the face detector service, as a safe-parcelable record. Its fields are not read here: they are skipped by
 * id, so a record with fields still parses.
 */
public final class DetectionInput extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetectionInput> CREATOR = new Parcelable.Creator<DetectionInput>() {
        @Override
        public DetectionInput createFromParcel(Parcel parcel) {
            ParcelHelper.skipRecord(parcel);
            return new DetectionInput();
        }

        @Override
        public DetectionInput[] newArray(int size) {
            return new DetectionInput[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }
}
