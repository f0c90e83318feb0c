/*
 * Carries the intent that starts a module install between processes in SafeParcelWriter's format,
 * as field 1 inside one object header. The pending intent is written and read through its own
 * CREATOR, nested in this object's data. When it is null, the writer leaves field 1 out and the
 * reader's null default stands, so null survives the round trip.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The install service's answer to an install-intent request: the pending intent that starts the
 * install (field 1).
 */
public final class ModuleIntentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModuleIntentResult> CREATOR = new Parcelable.Creator<ModuleIntentResult>() {
        @Override
        public ModuleIntentResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            PendingIntent pendingIntent = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        // The field header gives the nested object's size, so reading stops at its
                        // end before the next field.
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ModuleIntentResult(pendingIntent);
        }

        @Override
        public ModuleIntentResult[] newArray(int size) {
            return new ModuleIntentResult[size];
        }
    };

    public final PendingIntent pendingIntent;

    public ModuleIntentResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Passes the caller's flags on to the pending intent's own write.
        SafeParcelWriter.writeParcelable(dest, 1, pendingIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
