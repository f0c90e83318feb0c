package unnamed;

/**
 * Told of each progress update of a module install session.
 */
public interface ModuleInstallStatusListener {
    void onStatusUpdate(ModuleInstallStatus status);
}
