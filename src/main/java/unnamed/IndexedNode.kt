/*
 * Node contract for getting and setting a nullable parent tree node and an integer index.
 */
package unnamed

internal interface IndexedNode {
    fun setParent(parent: TreeNode<*>?)

    fun getParent(): TreeNode<*>?

    fun setIndex(index: Int)

    fun getIndex(): Int
}
