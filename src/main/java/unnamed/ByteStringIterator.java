package unnamed;

import com.google.android.gms.internal.clearcut.zzbb;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteStringIterator implements Iterator {


  /**
   * The size is read once here, so iteration covers the bytes present at construction.
   */
  public final int limit;
  /** The bytes being iterated. */
  public final zzbb buffer;
  /** Current index in the bytes. */
  public int position;

  public ByteStringIterator(zzbb buffer) {
    this.buffer = buffer;
    this.position = 0;
    this.limit = buffer.size();

  }

  /**
   * @see java.util.Iterator#hasNext()
   */
  @Override
  public final boolean hasNext() {
    return this.position < this.limit;
  }

  @Override
  public final Object next() {
    // Boxing calls Byte.valueOf(byte), which does not instantiate.
    return nextByte();
  }

  @Override
  public final void remove() {
    // Bytes cannot be removed through this iterator.
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the next byte without boxing it.
   *
   * @throws NoSuchElementException when there are no more bytes
   */
  public final byte nextByte() {
    try {
      // position advances even when the access fails. An out-of-range index surfaces as
      // NoSuchElementException, as Iterator requires.
      return buffer.zzj(this.position++);
    } catch (IndexOutOfBoundsException e) {
      throw new NoSuchElementException(e.getMessage());
    }
  }
}
