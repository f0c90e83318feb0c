/*
 * Declares an activity flag and a coroutines NodeList, reached by suppressing visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.coroutines.NodeList

public interface ScopeHandle {
    public val isActive: Boolean
    public val scope: NodeList
}
