/*
 * Holds a single shared empty array of nullable Continuation<Unit> entries.
 */
package unnamed

import kotlin.coroutines.Continuation

object EmptyArrayHolder {
    @JvmField
    val EMPTY_ARRAY: Array<Continuation<Unit>?> =
        arrayOfNulls<Continuation<Unit>>(0)
}
