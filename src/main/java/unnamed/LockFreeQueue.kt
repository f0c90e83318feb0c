package unnamed

import kotlinx.coroutines.internal.LockFreeTaskQueueCore
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free queue that moves on to the next segment once the current one is frozen.
 * All methods are thread-safe and never block.
 */
open class LockFreeQueue<E: Any>(single: Boolean) {
    companion object {
        @JvmField
        val CURRENT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    /**
     * Typed Any so CURRENT_UPDATER, built for an Any field, can compare-and-set it.
     */
    @Volatile
    private var _cur: Any = LockFreeTaskQueueCore<E>(8, single)

    /**
     * Counts only the current segment.
     */
    val size: Int get() = (_cur as LockFreeTaskQueueCore<*>).size

    /**
     * Adds a specified element to the end of this queue.
     */
    fun addLast(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val cur = this._cur as LockFreeTaskQueueCore<E>
            when (cur.addLast(element)) {
                0 -> return true // successfully queued
                // 1 means the segment is frozen. A failed CAS means another thread already
                // advanced, so the loop just rereads _cur.
                1 -> CURRENT_UPDATER.compareAndSet(this, cur, cur.next()) // put next segment and repeat loop
                2 -> return false // queue is closed, element wasn't added
            }
        }
    }

    public fun removeFirstOrNull(): E? {
        while (true) { // lock-free loop on cur
            val cur = this._cur as LockFreeTaskQueueCore<E>
            val res = cur.removeFirstOrNull()
            // REMOVE_FROZEN marks a frozen segment. A null result means the queue is empty.
            if (res !== LockFreeTaskQueueCore.REMOVE_FROZEN) return res as E?
            // segment is frozen -- move to the next one and retry
            CURRENT_UPDATER.compareAndSet(this, cur, cur.next())
        }
    }

    fun closed() {
        while (true) {
            val cur = this._cur as LockFreeTaskQueueCore<E>
            // Each frozen segment is skipped until one accepts the close.
            if (cur.close()) return
            CURRENT_UPDATER.compareAndSet(this, cur, cur.next())
        }
    }
}
