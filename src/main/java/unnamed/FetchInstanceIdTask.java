/*
 * Fetches an app instance id through the owner's measurement service and caches it in both the
 * identity store and the preferences. If analytics storage consent is denied, both cached copies
 * are cleared and no service call is made. Whatever happens, the finally block sends the id, or
 * null, to the result sink through the runtime's utils.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class FetchInstanceIdTask implements Runnable {
    public final MeasurementServiceClient owner;
    public final AppRequest request;
    public final ResultSink resultCallback;

    public FetchInstanceIdTask(MeasurementServiceClient owner, AppRequest request, ResultSink resultCallback) {
        this.owner = owner;
        this.request = request;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        String instanceId = null;
        try {
            if (!this.owner.runtime.getPreferences().getConsent().isAnalyticsStorageGranted()) {
                this.owner.runtime.getLogger().debug().log("Analytics storage consent denied; will not get app instance id");
                // Clearing both copies leaves no stale id behind; the finally block still reports
                // null to the callback.
                this.owner.runtime.getIdentityStore().setCachedAppInstanceId(null);
                this.owner.runtime.getPreferences().appInstanceId.set(null);
                return;
            }
            MeasurementService service = MeasurementServiceClient.getService(this.owner);
            if (service == null) {
                this.owner.runtime.getLogger().error().log("Failed to get app instance id");
                return;
            }
            // A null request throws here; that is not a RemoteException, so it propagates, but the
            // finally block still sends null first.
            Preconditions.checkNotNull(this.request);
            instanceId = service.getAppInstanceId(this.request);
            // A null id leaves the existing cached values untouched.
            if (instanceId != null) {
                this.owner.runtime.getIdentityStore().setCachedAppInstanceId(instanceId);
                this.owner.runtime.getPreferences().appInstanceId.set(instanceId);
            }
            // Reached only when the remote call returned without throwing, whether or not it
            // produced an id.
            MeasurementServiceClient.onServiceUsed(this.owner);
        } catch (RemoteException e) {
            // instanceId is still null here, so the callback receives null.
            this.owner.runtime.getLogger().error().log("Failed to get app instance id", e);
        } finally {
            // The callback always receives a result, null when no id was obtained.
            this.owner.runtime.getUtils().sendString(this.resultCallback, instanceId);
        }
    }
}
