package unnamed

/**
 * Marker type for a node of a tree holding values of type T; it declares no members.
 */
interface TreeNode<T>
