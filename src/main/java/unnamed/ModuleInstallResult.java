/*
 * Carries an install answer between processes in SafeParcelWriter's format, with each field tagged
 * by its id inside one object header. Reader and writer must agree on the ids: 1 for the session,
 * 2 for the flag. The reader matches fields by id, so an absent field keeps its default. For
 * example, a parcel holding only field 1 with 7 reads back as session 7 with the flag false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The install service's answer to an install request: the install session, and whether the
 * status listener is to be unregistered (fields 1 and 2).
 */
public final class ModuleInstallResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModuleInstallResult> CREATOR = new Parcelable.Creator<ModuleInstallResult>() {
        @Override
        public ModuleInstallResult createFromParcel(Parcel parcel) {
            // Returns the position where this object's data ends; the loop below reads headers
            // only up to it.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int sessionId = 0;
            boolean shouldUnregisterListener = false;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        sessionId = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        shouldUnregisterListener = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        // Fields with other ids are stepped over by their length, so a writer that
                        // adds fields does not break this reader.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ModuleInstallResult(sessionId, shouldUnregisterListener);
        }

        @Override
        public ModuleInstallResult[] newArray(int size) {
            return new ModuleInstallResult[size];
        }
    };

    public final int sessionId;
    public final boolean shouldUnregisterListener;

    public ModuleInstallResult(int sessionId, boolean shouldUnregisterListener) {
        this.sessionId = sessionId;
        this.shouldUnregisterListener = shouldUnregisterListener;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reserves the header whose length finishObjectHeader fills in at the end;
        // validateObjectHeader reads that length back to find where the object stops.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, sessionId);
        SafeParcelWriter.writeBoolean(dest, 2, shouldUnregisterListener);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
