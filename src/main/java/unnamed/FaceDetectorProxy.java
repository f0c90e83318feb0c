package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class FaceDetectorProxy extends BaseBinderProxy implements IInterface {

    public FaceDetectorProxy(IBinder iBinder) {
        // The descriptor must match the one the remote detector expects, or every transaction is
        // rejected.
        super(iBinder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetector");
    }

    /**
     * Transaction 1 sends one wrapped frame plus metadata and returns the faces read from the
     * reply.
     */
    public final FaceParcel[] detectFaces(WrappedObject frameImage, FrameMetadataParcel metadata) throws RemoteException {
        Parcel data = obtainData();
        BinderParcelHelper.writeInterface(data, frameImage);
        BinderParcelHelper.writeParcelable(data, metadata);
        Parcel reply = transactForReply(1, data);
        FaceParcel[] faces = reply.createTypedArray(FaceParcel.CREATOR);
        reply.recycle();
        return faces;
    }

    /**
     * Transaction 4 is read by position on the remote side. The three planes come first, then the
     * three pixel strides, then the three row strides, then the metadata.
     */
    public final FaceParcel[] detectFacesWithOptions(
        WrappedObject firstPlane, WrappedObject secondPlane, WrappedObject thirdPlane,
        int firstPixelStride, int secondPixelStride, int thirdPixelStride,
        int firstRowStride, int secondRowStride, int thirdRowStride, FrameMetadataParcel metadata
    ) throws RemoteException {
        Parcel data = obtainData();
        BinderParcelHelper.writeInterface(data, firstPlane);
        BinderParcelHelper.writeInterface(data, secondPlane);
        BinderParcelHelper.writeInterface(data, thirdPlane);
        data.writeInt(firstPixelStride);
        data.writeInt(secondPixelStride);
        data.writeInt(thirdPixelStride);
        data.writeInt(firstRowStride);
        data.writeInt(secondRowStride);
        data.writeInt(thirdRowStride);
        BinderParcelHelper.writeParcelable(data, metadata);
        Parcel reply = transactForReply(4, data);
        FaceParcel[] faces = reply.createTypedArray(FaceParcel.CREATOR);
        reply.recycle();
        return faces;
    }

    /**
     * Transaction 3 is one-way, so it returns without waiting for the release to finish.
     */
    public final void release() throws RemoteException {
        transactOneway(3, obtainData());
    }
}
