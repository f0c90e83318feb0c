@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.Incomplete as ScopeHandle
import kotlinx.coroutines.NodeList as LinkedNodeList

/**
 * A state with no node list, so list always returns null.
 */
internal class EmptyState(override val isActive: Boolean) :
    ScopeHandle {

    override val list: LinkedNodeList?
        get() = null

    override fun toString(): String {
        return "Empty{" + (if (isActive) "Active" else "New") + '}'
    }
}
