/*
 * Immutable record of a time span, an active flag, several strings and a Bundle, serialized in
 * SafeParcel format. writeToParcel writes each field under ids 1 to 8 inside an object header.
 * CREATOR, a ParcelableRecordCreator, reads it back. The field ids must stay in step with that
 * creator, because changing an id makes the writer and the reader disagree.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public final long timestampStart;
    public final long timestampEnd;
    public final boolean active;
    public final String label;
    public final String description;
    public final String iconUrl;
    public final Bundle extras;
    public final String tag;

    public ParcelableRecord(
            long timestampStart,
            long timestampEnd,
            boolean active,
            String label,
            String description,
            String iconUrl,
            Bundle extras,
            String tag) {
        this.timestampStart = timestampStart;
        this.timestampEnd = timestampEnd;
        this.active = active;
        this.label = label;
        this.description = description;
        this.iconUrl = iconUrl;
        this.extras = extras;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves space for the total size and returns its position;
        // finishObjectHeader goes back and fills in that size once all fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.timestampStart);
        SafeParcelWriter.writeLong(parcel, 2, this.timestampEnd);
        SafeParcelWriter.writeBoolean(parcel, 3, this.active);
        // With the false flag, a null string is left out entirely instead of being written as an
        // explicit null entry; the same applies to the other strings and the Bundle.
        SafeParcelWriter.writeString(parcel, 4, this.label, false);
        SafeParcelWriter.writeString(parcel, 5, this.description, false);
        SafeParcelWriter.writeString(parcel, 6, this.iconUrl, false);
        SafeParcelWriter.writeBundle(parcel, 7, this.extras, false);
        SafeParcelWriter.writeString(parcel, 8, this.tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
