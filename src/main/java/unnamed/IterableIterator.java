/*
 * Yields the wrapper's value once. hasNext is true until next runs; next then returns
 * wrapper.value as it stands at that moment, and later calls throw NoSuchElementException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the one value an {@link IterableWrapper} wraps.
 */
public final class IterableIterator implements Iterator {
    private final IterableWrapper wrapper;
    /**
     * Set by next and never cleared.
     */
    private boolean done;

    public IterableIterator(IterableWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return wrapper.value;
    }
}
