/*
 * Carries a module availability answer between processes in SafeParcelWriter's format: field 1 is
 * the availability flag and field 2 its status code. The reader walks the fields up to the end
 * given by the object header, matching them by id. Order therefore does not matter, and a missing
 * field keeps its default, so an empty object reads back as false and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The install service's answer to a module availability query: whether the modules are
 * available, and their availability status (fields 1 and 2).
 */
public final class ModuleQueryResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModuleQueryResult> CREATOR = new Parcelable.Creator<ModuleQueryResult>() {
        @Override
        public ModuleQueryResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            boolean modulesAvailable = false;
            int availabilityStatus = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        modulesAvailable = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 2:
                        availabilityStatus = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails when reading overshot or fell short of the end, so a malformed answer is
            // rejected rather than half-read.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ModuleQueryResult(modulesAvailable, availabilityStatus);
        }

        @Override
        public ModuleQueryResult[] newArray(int size) {
            // Parcelable contract: returns an empty array of the requested size for the caller to
            // fill.
            return new ModuleQueryResult[size];
        }
    };

    public final boolean modulesAvailable;
    public final int availabilityStatus;

    public ModuleQueryResult(boolean modulesAvailable, int availabilityStatus) {
        this.modulesAvailable = modulesAvailable;
        this.availabilityStatus = availabilityStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader reserves room for the object's length, which finishObjectHeader fills
        // in once both fields are written; the reader relies on that length to find the end.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, modulesAvailable);
        SafeParcelWriter.writeInt(dest, 2, availabilityStatus);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
