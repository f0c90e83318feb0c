/*
 * Keeps values in a growable array addressed directly by index, where a null slot counts as empty.
 * set grows the array when needed and counts newly filled slots in size, while iteration walks the
 * whole array and skips nulls.
 */
package unnamed

import kotlin.collections.AbstractIterator

// Разреженный массив значений по индексу; пустые ячейки пропускаются при итерации.
class ArrayMap<T>  (
    var items: Array<Any?>,
    override var size: Int
) : AbstractReadOnlyList<T>() {

    constructor() : this(arrayOfNulls(20), 0)

    companion object {}

    override operator fun set(i: Int, value: T) {
        ensureCapacity(i)

        // size only grows when an empty slot is filled, so overwriting an existing value leaves it
        // unchanged.
        if (items[i] == null) size++

        items[i] = value
    }

    /**
     * An index past the array end yields null rather than throwing.
     */
    override fun get(i: Int): T = items.getOrNull(i) as T

    override fun iterator(): Iterator<T> {
        return object : AbstractIterator<T>() {
            private var index = -1

            override fun computeNext() {
                // Find the next item
                index++
                while (index < items.size && items[index] == null) {
                    index++
                }

                // If we reached the end, stop iteration.
                if (index >= items.size) {
                    done()
                } else {
                    setNext(items[index] as T)
                }
            }
        }
    }

    fun ensureCapacity(i: Int) {
        if (items.size <= i) {
            // Grows to at least double, e.g. 20 slots and index 50 give max(40, 51) = 51 slots.
            items = items.copyOf(maxOf(items.size * 2, i + 1))
        }
    }
}
