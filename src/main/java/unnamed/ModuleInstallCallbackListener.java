package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Told of the install service's answers, each with the call's status.
 */
public interface ModuleInstallCallbackListener {
    void onModuleQueryResult(Status status, ModuleQueryResult result);

    void onInstallResult(Status status, ModuleInstallResult result);

    void onInstallIntentResult(Status status, ModuleIntentResult result);

    void onStatusResult(Status status);
}
