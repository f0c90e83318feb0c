package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityResumeTask extends LifecycleTask {
    public final ActivityEventRelay lifecycleOwner;
    public final Activity activity;

    public ActivityResumeTask(ActivityEventRelay lifecycleOwner2, Activity activity2) {
        super(lifecycleOwner2.client, true);
        this.lifecycleOwner = lifecycleOwner2;
        this.activity = activity2;
    }

    @Override // unnamed.LifecycleTask
    public final void onResume() throws RemoteException {
        // checkNotNull fails fast when the client has no service. The timestamp is the one held by
        // the task.
        Checks.checkNotNull(ActivityEventClient.getService(this.lifecycleOwner.client))
                .onActivityResumed(ObjectWrapperFactory.wrap(this.activity), this.timestamp);
    }
}
