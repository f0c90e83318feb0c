package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The measurement service a {@link MeasurementClient} is bound to; each call crosses to the
 * service and can fail with a RemoteException.
 */
public interface MeasurementService {
    void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

    void clearConditionalUserProperty(String name, String origin, Bundle params) throws RemoteException;

    String getAppInstanceId(AppRequest request) throws RemoteException;
}
