/*
 * Carries a session's install progress between processes in SafeParcelWriter's format, with fields
 * tagged by ids 1 to 5 inside one object header. The int fields default to 0 and the two byte
 * counts to null when their field is absent. writeToParcel leaves a null count out entirely, so a
 * status built with bytesDownloaded null reads back with bytesDownloaded null, not 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A module install session's progress as the install service reports it: the session, its install
 * state, the bytes downloaded of the total, and an error code (fields 1 to 5).
 */
public final class ModuleInstallStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModuleInstallStatus> CREATOR = new Parcelable.Creator<ModuleInstallStatus>() {
        @Override
        public ModuleInstallStatus createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int sessionId = 0;
            int installState = 0;
            // Boxed so that a missing count stays distinguishable from a count of zero.
            Long bytesDownloaded = null;
            Long totalBytesToDownload = null;
            int errorCode = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        sessionId = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        installState = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 3:
                        bytesDownloaded = SafeParcelReader.readLongObject(parcel, header);
                        break;
                    case 4:
                        totalBytesToDownload = SafeParcelReader.readLongObject(parcel, header);
                        break;
                    case 5:
                        errorCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        // Unknown ids are skipped by their length, so extra fields from a newer
                        // writer are ignored.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails when reading did not end exactly at the object's end, so a malformed parcel
            // yields no partial status.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ModuleInstallStatus(sessionId, installState, bytesDownloaded, totalBytesToDownload, errorCode);
        }

        @Override
        public ModuleInstallStatus[] newArray(int size) {
            return new ModuleInstallStatus[size];
        }
    };

    public final int sessionId;
    public final int installState;
    /**
     * Null when the sender had no figure; callers must check before unboxing, or a
     * NullPointerException follows.
     */
    public final Long bytesDownloaded;
    public final Long totalBytesToDownload;
    public final int errorCode;

    public ModuleInstallStatus(int sessionId, int installState, Long bytesDownloaded, Long totalBytesToDownload, int errorCode) {
        this.sessionId = sessionId;
        this.installState = installState;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.errorCode = errorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, sessionId);
        SafeParcelWriter.writeInt(dest, 2, installState);
        // The false argument omits the field when the value is null instead of writing a null
        // marker; the reader then keeps its null default.
        SafeParcelWriter.writeLongObject(dest, 3, bytesDownloaded, false);
        SafeParcelWriter.writeLongObject(dest, 4, totalBytesToDownload, false);
        SafeParcelWriter.writeInt(dest, 5, errorCode);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
