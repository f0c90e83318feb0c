@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.NodeList

/**
 * A state with no node list, so list always returns null.
 */
internal class EmptyState(override val isActive: Boolean) :
    Incomplete {

    override val list: NodeList?
        get() = null

    override fun toString(): String {
        return "Empty{" + (if (isActive) "Active" else "New") + '}'
    }
}
