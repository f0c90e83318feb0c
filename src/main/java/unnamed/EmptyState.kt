package unnamed

/**
 * A state with no node list, so getScope always returns null.
 */
internal class EmptyState(override val isActive: Boolean) :
    ScopeHandle {

    override fun getScope(): LinkedNodeList? {
        return null
    }

    override fun toString(): String {
        return "Empty{" + (if (isActive) "Active" else "New") + '}'
    }
}
