package unnamed;

/**
 * Work that is flushed with a value; FlushTask runs flush later with the value it captured.
 */
public abstract class FlushTarget {
    protected abstract void flush(long value);

    public static void flush(FlushTarget target, long value) {
        target.flush(value);
    }
}
