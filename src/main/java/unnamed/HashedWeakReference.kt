package unnamed

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Keeps the referent's hash usable after the referent has been cleared.
 */
class HashedWeakReference<T>(
    referent: T?,
    queue: ReferenceQueue<T?>
) : WeakReference<T?>(referent, queue) {
    // Hash code of the referent taken at creation, 0 for a null referent
    val hash: Int = referent?.hashCode() ?: 0
}
