/*
 * Rebuilds a DetectedElementParcel from a SafeParcel-encoded Parcel. It reads the object header to
 * find the end offset, then loops over field headers and dispatches on field ids 1 to 7. Those
 * fields are two strings, a Rect, typed lists of Point and BoundingBoxParcel, and two floats.
 * Unknown ids are skipped, so extra fields do not stop the read.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class FaceParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that are absent from the parcel keep these defaults: null for the objects and
        // 0.0f for both floats.
        String str = null;
        Rect rect = null;
        ArrayList arrayList = null;
        String str2 = null;
        ArrayList arrayList2 = null;
        float f = 0.0f;
        float f2 = 0.0f;
        // The loop runs until the read position reaches the end offset returned by
        // validateObjectHeader.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    rect = SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                    break;
                case 3:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, Point.CREATOR);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, header, BoundingBoxParcel.CREATOR);
                    break;
                case 6:
                    f = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    f2 = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws when the read position does not land exactly on end, which rejects a
        // parcel whose field sizes do not add up.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DetectedElementParcel(str, rect, arrayList, str2, arrayList2, f, f2);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array element type is DetectedElementParcel, which matches the type that
        // createFromParcel returns.
        return new DetectedElementParcel[i];
    }
}
