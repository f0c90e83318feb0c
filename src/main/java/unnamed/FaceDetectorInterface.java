package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * The face detector service that {@link FaceDetectorStub} dispatches to: set up, detect the faces
 * in a wrapped frame, release.
 */
public interface FaceDetectorInterface extends IInterface {
    void initialize() throws RemoteException;

    List detect(IObjectWrapper frame, DetectionInput input) throws RemoteException;

    void release() throws RemoteException;
}
