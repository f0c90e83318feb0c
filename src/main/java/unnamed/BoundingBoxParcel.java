/*
 * Immutable parcelable holding recognized text, its bounding rectangle, a list of elements, a
 * minimum confidence and a rotation; writeToParcel serializes them as SafeParcel fields 1 to 5.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class BoundingBoxParcel extends AbstractSafeParcelable {
    /**
     * CREATOR must read the same field numbers that writeToParcel writes.
     */
    public static final Parcelable.Creator<BoundingBoxParcel> CREATOR = new PointRectParcelCreator();
    public final String text;
    public final Rect boundingBox;
    /**
     * Raw list, but it is written with writeTypedList, so its entries must be Parcelable.
     */
    public final List elements;
    public final float minConfidence;
    public final float rotation;

    public BoundingBoxParcel(String text, Rect boundingBox, List elements, float minConfidence, float rotation) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.elements = elements;
        this.minConfidence = minConfidence;
        this.rotation = rotation;
    }

    public final String getText() {
        return this.text;
    }

    public final Rect getBoundingBox() {
        return this.boundingBox;
    }

    public final List getElements() {
        return this.elements;
    }

    public final float getMinConfidence() {
        return this.minConfidence;
    }

    public final float getRotation() {
        return this.rotation;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header marks where the object starts, and finishObjectHeader fills in the total
        // length, so every field write must sit between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        // The trailing false means a null value is skipped rather than written as an explicit null
        // field.
        SafeParcelWriter.writeParcelable(parcel, 2, this.boundingBox, flags, false);
        // Written as a typed list of Points, the form PointRectParcelCreator reads back.
        SafeParcelWriter.writeTypedList(parcel, 3, this.elements, false);
        // Floats have no null form and are always written.
        SafeParcelWriter.writeFloat(parcel, 4, this.minConfidence);
        SafeParcelWriter.writeFloat(parcel, 5, this.rotation);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
