/*
 * Decodes incoming Binder transactions for module-install callbacks and routes them by code. Code
 * 1 carries a status and a query result, 2 a status and an install result, 3 a status and an
 * intent result, and 4 a status alone. Each branch reads its arguments in that order and calls
 * ParcelHelper.enforceNoDataAvail before invoking the matching abstract callback.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzb;

/**
 * Base stub implementation of {@link ModuleInstallCallbackListener} that can be
 * used to receive callbacks from the remote service.
 */
public abstract class ModuleInstallCallbackStub extends zzb
        implements ModuleInstallCallbackListener {
    /**
     * The descriptor string names the callback interface that these transactions belong to.
     */
    public ModuleInstallCallbackStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        Status status;
        if (code == 1) {
            // The status is always read first, so the sender must write it before the result
            // object.
            status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
            ModuleQueryResult queryResult = (ModuleQueryResult) ParcelHelper.createParcelable(parcel, ModuleQueryResult.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onModuleQueryResult(status, queryResult);
        } else if (code == 2) {
            status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
            ModuleInstallResult installResult = (ModuleInstallResult) ParcelHelper.createParcelable(parcel, ModuleInstallResult.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onInstallResult(status, installResult);
        } else if (code == 3) {
            status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
            ModuleIntentResult intentResult = (ModuleIntentResult) ParcelHelper.createParcelable(parcel, ModuleIntentResult.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onInstallIntentResult(status, intentResult);
        } else if (code != 4) {
            return false;
        } else {
            status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onStatusResult(status);
        }
        return true;
    }
}
