/*
 * Holds four ints and one float, all final and set only by the constructor, and writes them as one
 * safe-parcel object. Each value is written with its field id inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcel record of four int fields (ids 2 to 5) and one float field (id 6), in the order
 * StatsParcelCreator reads and constructs them.
 */
public final class StatsParcel extends AbstractSafeParcelable {
    /**
     * Android uses CREATOR to rebuild instances, so any change to an id or type below must also be
     * made in StatsParcelCreator.
     */
    public static final Parcelable.Creator<StatsParcel> CREATOR = new StatsParcelCreator();
    public final int field2;
    public final int field3;
    public final int field4;
    public final int field5;
    public final float field6;

    public StatsParcel(int field2, int field3, int field4, int field5, float field6) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs this header position to write the object's length, so the two
        // calls must enclose all the field writes.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.field2);
        SafeParcelWriter.writeInt(parcel, 3, this.field3);
        SafeParcelWriter.writeInt(parcel, 4, this.field4);
        SafeParcelWriter.writeInt(parcel, 5, this.field5);
        SafeParcelWriter.writeFloat(parcel, 6, this.field6);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
