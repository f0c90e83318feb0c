/*
 * Binder stub for the module install status listener interface. It unmarshals incoming
 * transactions and hands each status update to onStatusUpdate, which subclasses implement.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;

public abstract class ModuleInstallStatusStub extends zzb implements ModuleInstallStatusListener {
    public ModuleInstallStatusStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallStatusListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 carries a status update, and every other code is declined with false.
        if (code != 1) {
            return false;
        }
        ModuleInstallStatus status = (ModuleInstallStatus) ParcelHelper.createParcelable(data, ModuleInstallStatus.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onStatusUpdate(status);
        return true;
    }
}
