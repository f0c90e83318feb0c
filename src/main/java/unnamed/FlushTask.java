package unnamed;

/**
 * Captures target and value so that the static FlushTarget.flush call can run later.
 */
public final class FlushTask implements Runnable {
    public final long value;
    public final FlushTarget target;

    public FlushTask(FlushTarget target, long value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        FlushTarget.flush(this.target, this.value);
    }
}
