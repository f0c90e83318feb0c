package unnamed;

/**
 * Work that is flushed with a value; FlushTask runs k later with the value it captured.
 */
public abstract class o74 {
    protected abstract void flush(long value);

    public static void k(o74 target, long value) {
        target.flush(value);
    }
}
