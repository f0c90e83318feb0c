package unnamed;

/**
 * A part of a {@link ServiceComponent} that must be initialized once before it is used.
 */
public abstract class HttpBase {
    public final ServiceComponent component;
    private boolean initialized;

    protected HttpBase(ServiceComponent component) {
        this.component = component;
    }

    /**
     * Does the part's own setup; returns whether it did any.
     */
    public abstract boolean onInitialize();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        initialized = true;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
