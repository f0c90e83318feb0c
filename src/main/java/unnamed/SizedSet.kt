package unnamed

import java.util.AbstractSet

/**
 * A [MutableSet] with ability to check its [size].
 */
abstract class SizedSet<E> : AbstractSet<E>() {
  abstract override val size: Int
  /**
   * java.util.AbstractSet's inherited add throws UnsupportedOperationException, so subclasses must
   * supply add.
   */
  abstract override fun add(element: E): Boolean
}
