/*
 * Maps incoming transaction codes onto initialize, release and detect, which this abstract class
 * leaves to subclasses. For each handled code it writes a no-exception marker into the reply, plus
 * the face list for detection, and returns true.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.location.zzb;

import java.util.List;

public abstract class FaceDetectorStub extends zzb implements FaceDetectorInterface {
    public FaceDetectorStub() {
        super("com.google.mlkit.vision.face.aidls.IFaceDetector");
    }

    // Dispatches transaction codes 1 to 3; other codes are not handled.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            initialize();
            reply.writeNoException();
        } else if (code != 2) {
            if (code != 3) {
                return false;
            }
            // The arguments are read in the order the caller wrote them: first the image wrapper
            // binder, then the DetectionInput parcelable.
            List faces = detect(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), (DetectionInput) ParcelHelper.createParcelable(data, DetectionInput.CREATOR));
            reply.writeNoException();
            reply.writeTypedList(faces);
        } else {
            release();
            reply.writeNoException();
        }
        return true;
    }
}
