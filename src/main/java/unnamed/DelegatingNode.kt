/*
 * A delegatable node that also exposes the DelegatableNode it delegates to.
 */
package unnamed

interface DelegatingNode : DelegatableNode {
    fun getDelegate(): DelegatableNode
}
