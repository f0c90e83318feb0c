package unnamed;

import android.os.RemoteException;
import android.util.Log;

/**
 * A call to the measurement service, stamped with the time the task was made; a failed call is
 * logged when the task reports errors.
 */
public abstract class MeasurementClientTask implements Runnable {
    public final MeasurementClient client;
    public final boolean reportErrors;
    public final long timestamp = System.currentTimeMillis();

    public MeasurementClientTask(MeasurementClient client, boolean reportErrors) {
        this.client = client;
        this.reportErrors = reportErrors;
    }

    public abstract void execute() throws RemoteException;

    @Override
    public void run() {
        try {
            execute();
        } catch (RemoteException e) {
            if (reportErrors) {
                Log.w("MeasurementClient", "Measurement service call failed", e);
            }
        }
    }
}
