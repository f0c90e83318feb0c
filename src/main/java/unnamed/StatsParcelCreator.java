/*
 * Rebuilds a StatsParcel from a SafeParcel-formatted Parcel by reading four ints and one float by
 * field id up to the end given by the object header, skipping unknown ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        float f = 0.0f;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        while (parcel.dataPosition() < y) {
            int t = SafeParcelReader.readHeader(parcel);
            // Field ids 2 to 6 are read; id 1, like any other id outside 2 to 6, is skipped.
            switch (SafeParcelReader.getFieldId(t)) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, t);
                    break;
                case 3:
                    i4 = SafeParcelReader.readInt(parcel, t);
                    break;
                case 4:
                    i3 = SafeParcelReader.readInt(parcel, t);
                    break;
                case 5:
                    i2 = SafeParcelReader.readInt(parcel, t);
                    break;
                case 6:
                    f = SafeParcelReader.readFloat(parcel, t);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, t);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, y);
        // i, i4, i3, i2 and f hold fields 2, 3, 4, 5 and 6, so the arguments follow id order; a
        // missing field stays 0.
        return new StatsParcel(i, i4, i3, i2, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatsParcel[i];
    }
}
