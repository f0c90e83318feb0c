@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.internal.ConcurrentLinkedListNode

/**
 * ConcurrentLinkedListNode whose packed state keeps the number of pointers to it in the upper half and the
 * number of cleaned slots in the lower half. It counts as removed once the state equals
 * [maxSlots] (all slots cleaned, no pointers left) and it is not the tail.
 */
abstract class ReferenceCountedSegment<S : ReferenceCountedSegment<S>>(val id: Long, prev: S?, pointers: Int) : ConcurrentLinkedListNode<S>(prev) {
    @Volatile
    private var cleanedAndPointers: Int = pointers * POINTERS_SHIFT

    override val removed: Boolean get() = cleanedAndPointers == maxSlots && !isTail

    /**
     * Drops one pointer. True means the segment has just become removable; nothing is removed
     * here, so the caller has to act on it.
     */
    fun release(): Boolean =
        cleanedAndPointersUpdater.addAndGet(this, -POINTERS_SHIFT) == maxSlots && !isTail

    fun acquire() {
        // Counts one more cleaned slot and removes the segment when it was the last one and no
        // pointers remain.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == maxSlots && !isTail) remove()
    }

    fun tryIncPointers(): Boolean {
        while (true) { // CAS loop
            val cur = cleanedAndPointers
            // A removed segment can never regain a pointer.
            if (cur == maxSlots && !isTail) return false
            if (cleanedAndPointersUpdater.compareAndSet(this, cur, cur + POINTERS_SHIFT)) return true
        }
    }

    abstract val maxSlots: Int

    companion object {
        // One pointer, counted in the upper 16 bits of `cleanedAndPointers`
        private const val POINTERS_SHIFT = 1 shl Int.SIZE_BITS / 2

        @JvmField
        val cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(
            ReferenceCountedSegment::class.java, "cleanedAndPointers")
    }
}
