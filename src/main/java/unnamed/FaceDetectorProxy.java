/*
 * Client-side Binder proxy for a remote native face detector. Each call writes the interface token
 * and its arguments into a Parcel and then sends a transaction with a numeric code. For the
 * detection calls, it reads back a typed FaceParcel array and then recycles the reply.
 * Single-image detection uses code 1, the three-plane variant uses code 4, and release sends a
 * one-way call on code 3.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.location.zza;
import com.google.android.gms.internal.location.zzc;

public final class FaceDetectorProxy extends zza implements IInterface {

    public FaceDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetector");
    }

    public final FaceParcel[] detectFaces(IObjectWrapper frameImage, FrameMetadataParcel metadata) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        zzc.zza(data, frameImage);
        zzc.zza(data, metadata);
        // The remote side reads arguments in the order they were written, so reordering these
        // writes breaks the transaction.
        Parcel reply = transactAndReadException(1, data);
        FaceParcel[] faces = reply.createTypedArray(FaceParcel.CREATOR);
        // The reply is recycled only after the array has been built from it.
        reply.recycle();
        return faces;
    }

    public final FaceParcel[] detectFacesWithOptions(
        IObjectWrapper firstPlane, IObjectWrapper secondPlane, IObjectWrapper thirdPlane,
        int firstPixelStride, int secondPixelStride, int thirdPixelStride,
        int firstRowStride, int secondRowStride, int thirdRowStride, FrameMetadataParcel metadata
    ) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        zzc.zza(data, firstPlane);
        zzc.zza(data, secondPlane);
        zzc.zza(data, thirdPlane);
        // Pixel strides for all three planes are written first and row strides after them; the
        // values are not grouped by plane.
        data.writeInt(firstPixelStride);
        data.writeInt(secondPixelStride);
        data.writeInt(thirdPixelStride);
        data.writeInt(firstRowStride);
        data.writeInt(secondRowStride);
        data.writeInt(thirdRowStride);
        zzc.zza(data, metadata);
        Parcel reply = transactAndReadException(4, data);
        FaceParcel[] faces = reply.createTypedArray(FaceParcel.CREATOR);
        reply.recycle();
        return faces;
    }

    public final void release() throws RemoteException {
        // A one-way transaction returns without waiting for the remote side to finish and has no
        // reply to read.
        transactOneway(3, obtainAndWriteInterfaceToken());
    }
}
