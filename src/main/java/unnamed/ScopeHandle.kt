package unnamed

/**
 * Both members are read-only here, and nothing in this interface changes isActive or scope.
 */
public interface ScopeHandle {
    public val isActive: Boolean
    public val scope: LinkedNodeList
}
