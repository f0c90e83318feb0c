package unnamed;

/**
 * Captures target and value so that the static o74.k call can run later.
 */
public final class FlushTask implements Runnable {
    public final long value;
    public final o74 target;

    public FlushTask(o74 target, long value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        o74.k(this.target, this.value);
    }
}
