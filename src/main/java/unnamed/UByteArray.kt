/*
 * Read-only Collection of UByte backed by a ByteArray, with each stored byte read as unsigned, so
 * -1 comes out as 255. contains and containsAll scan the whole array linearly. The nested iterator
 * walks indices from zero and throws NoSuchElementException with the failing index once it passes
 * the end.
 */
package unnamed

import java.util.NoSuchElementException

@JvmInline
value class UByteArray @PublishedApi internal constructor(private val storage: ByteArray) : Collection<UByte> {
    override val size: Int get() = storage.size

    override operator fun iterator(): Iterator<UByte> = UByteArrayIterator(storage)

    override fun contains(element: UByte): Boolean {
        return storage.any { it.toUByte() == element }
    }

    override fun containsAll(elements: Collection<UByte>): Boolean {
        return elements.all { contains(it) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    class UByteArrayIterator(private val array: ByteArray) : Iterator<UByte> {
        private var index = 0

        public fun nextByte(): UByte {
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUByte()
        }

        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next() = nextByte()
    }
}
