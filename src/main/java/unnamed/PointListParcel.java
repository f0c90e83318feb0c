/*
 * Writes a type code and a list of PointF into a safe-parcel object under field ids 1 and 2, which
 * must match the ids PointListParcelCreator reads back. CREATOR is what Android uses to rebuild it
 * from a Parcel.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Parcel record of a typed list of points (field 1 the type, field 2 the points), as
 * PointListParcelCreator reads it.
 */
public final class PointListParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PointListParcel> CREATOR = new PointListParcelCreator();
    public final int type;
    public final List<PointF> points;

    public PointListParcel(int type, List<PointF> points) {
        this.type = type;
        this.points = points;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header marks where the object starts so finishObjectHeader can record its size. Both
        // field writes must sit between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.type);
        // With false, a null list writes nothing for field 2 instead of a null entry.
        SafeParcelWriter.writeTypedList(parcel, 2, this.points, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
