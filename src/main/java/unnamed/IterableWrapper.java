/*
 * Holds one value and returns a fresh IterableIterator over this wrapper on each iterator() call.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterable over a wrapped value.
 */
public final class IterableWrapper implements Iterable{
  public final Object value;

  public IterableWrapper(Object value) {
    this.value = value;
  }

  @Override
  public final Iterator iterator() {
    return new IterableIterator(this);
  }
}
