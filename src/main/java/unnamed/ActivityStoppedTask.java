/*
 * Queued measurement task that, when executed, reports an activity stop to the client's
 * measurement service, passing the activity wrapped as a dynamic object and the timestamp
 * inherited from MeasurementClientTask.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityStoppedTask extends MeasurementClientTask {
    public final Activity activity;
    public final ClientLifecycleCallbacks lifecycle;

    public ActivityStoppedTask(ClientLifecycleCallbacks lifecycle, Activity activity) {
        super(lifecycle.client, true);
        this.lifecycle = lifecycle;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException when the client has no service at execute time.
        Preconditions.checkNotNull(MeasurementClient.getService(this.lifecycle.client)).onActivityStopped(ObjectWrapper.wrap(this.activity), timestamp);
    }
}
