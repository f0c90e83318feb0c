/*
 * Rebuilds a ParcelableRecord from a safe-parcel stream. It reads the object header to learn where
 * the record ends, then reads one field header at a time and uses its field id to choose which
 * local to fill. Finally it builds the record from the locals. A field missing from the stream
 * keeps its default: 0, false or null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableRecord back by the field ids its writeToParcel gives (1 to 8).
 */
public final class ParcelableRecordCreator implements Parcelable.Creator<ParcelableRecord> {
    @Override
    public final ParcelableRecord createFromParcel(Parcel parcel) {
        // The returned value is the position where this record ends, and the loop below stops
        // there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long timestampStart = 0;
        long timestampEnd = 0;
        boolean active = false;
        String label = null;
        String description = null;
        String iconUrl = null;
        Bundle extras = null;
        String tag = null;
        // Fields may arrive in any order. If an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    timestampStart = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    timestampEnd = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    active = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    iconUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by the size in its header, so a stream that carries
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at the record's end before the record is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableRecord(timestampStart, timestampEnd, active, label, description, iconUrl, extras, tag);
    }

    @Override
    public final ParcelableRecord[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}
