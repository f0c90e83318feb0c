/*
 * Reads a BoundingBoxParcel from a SafeParcel-formatted Parcel. It walks the field headers up to
 * the end position taken from the object header, fills a string, a Rect, a list of Points and two
 * floats by field id, and skips ids it does not know.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class PointRectParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int y = SafeParcelReader.validateObjectHeader(parcel);
        float f = 0.0f;
        ArrayList arrayList = null;
        Rect rect = null;
        String str = null;
        float f2 = 0.0f;
        // Fields may arrive in any order or be absent; absent ones keep null or 0.0f.
        while (parcel.dataPosition() < y) {
            int t = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(t)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, t);
                    break;
                case 2:
                    rect = SafeParcelReader.createParcelable(parcel, t, Rect.CREATOR);
                    break;
                case 3:
                    arrayList = SafeParcelReader.createTypedList(parcel, t, Point.CREATOR);
                    break;
                case 4:
                    f2 = SafeParcelReader.readFloat(parcel, t);
                    break;
                case 5:
                    f = SafeParcelReader.readFloat(parcel, t);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, t);
                    break;
            }
        }
        // Throws if reading did not finish exactly at y.
        SafeParcelReader.ensureAtEnd(parcel, y);
        // Field 4 is passed before field 5, so f2 and then f fill the last two arguments.
        return new BoundingBoxParcel(str, rect, arrayList, f2, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BoundingBoxParcel[i];
    }
}
