/*
 * Wraps a sequence so that iterator() works once; getAndSet clears the reference atomically, so
 * any later call throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

internal class SingleUseSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null)
                ?: throw IllegalStateException("This sequence can be consumed only once.")

        return sequence.iterator()
    }
}
