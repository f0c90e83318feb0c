/*
 * Forwards an activity-resumed event to the measurement service. The task keeps the lifecycle
 * owner and the activity, and execute() fetches the owner's client service, requires it to be
 * non-null, and passes it the wrapped activity with the task's timestamp.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityResumeTask extends MeasurementClientTask {
    public final ClientLifecycleCallbacks lifecycleOwner;
    public final Activity activity;

    public ActivityResumeTask(ClientLifecycleCallbacks lifecycleOwner2, Activity activity2) {
        super(lifecycleOwner2.client, true);
        this.lifecycleOwner = lifecycleOwner2;
        this.activity = activity2;
    }

    @Override // unnamed.MeasurementClientTask
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException when getService returns null, so the resume
        // call is not made in that case.
        Preconditions.checkNotNull(MeasurementClient.getService(this.lifecycleOwner.client))
                .onActivityResumed(ObjectWrapper.wrap(this.activity), this.timestamp);
    }
}
