/*
 * A record with final fields for one detected element (text, box, corner points, language, child
 * elements, confidence and angle) that writes itself as a safe-parcelable object with field ids 1
 * to 7. Reading goes through FaceParcelCreator, so its field ids and types must match the ones
 * written here.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Parcel record of a detected element with its child elements (BoundingBoxParcel), fields 1 to 7
 * as FaceParcelCreator reads them.
 */
public final class DetectedElementParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetectedElementParcel> CREATOR = new FaceParcelCreator();
    public final String text;
    public final Rect boundingBox;
    public final List<Point> cornerPoints;
    public final String language;
    public final List<BoundingBoxParcel> elements;
    public final float confidence;
    public final float angle;

    public DetectedElementParcel(String text, Rect boundingBox, List<Point> cornerPoints, String language,
                                 List<BoundingBoxParcel> elements, float confidence, float angle) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
        this.language = language;
        this.elements = elements;
        this.confidence = confidence;
        this.angle = angle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the object's header and returns its position;
        // finishObjectHeader then fills in the total size, which lets a reader skip ids it does
        // not know.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With the false flag, a null value writes no entry at all rather than a null marker.
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.boundingBox, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.cornerPoints, false);
        SafeParcelWriter.writeString(parcel, 4, this.language, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.elements, false);
        SafeParcelWriter.writeFloat(parcel, 6, this.confidence);
        SafeParcelWriter.writeFloat(parcel, 7, this.angle);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
