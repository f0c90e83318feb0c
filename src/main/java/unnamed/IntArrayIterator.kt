/*
 * Walks an IntArray in order as primitive ints. Past the end it throws NoSuchElementException and
 * moves the position back, so hasNext stays false.
 */
package unnamed

import java.util.NoSuchElementException

class IntArrayIterator(private val array: IntArray): IntIterator()  {
  private var position = 0


  override fun nextInt(): Int {
    return try {
      array[position++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      --position
      throw NoSuchElementException(e.message)
    }
  }

  override fun hasNext(): Boolean {
    return position < array.size
  }
}
