/*
 * Queued measurement task that asks the owner client's measurement service to clear a conditional
 * user property identified by name and origin, passing the params bundle along.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class ClearUserPropertyTask extends MeasurementClientTask {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final MeasurementClient owner;

    public ClearUserPropertyTask(MeasurementClient owner, String name, String origin, Bundle params) {
        super(owner, true);
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.params = params;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException if the owner has no service at execute time.
        Preconditions.checkNotNull(MeasurementClient.getService(this.owner)).clearConditionalUserProperty(this.name, this.origin, this.params);
    }
}
