/*
 * A circular node list whose head is its own scope and always reports itself active; in debug
 * builds toString prints only its JobHandle nodes.
 */
package unnamed

internal class LinkedNodeList : ListHead(), ScopeHandle {
    override val scope:LinkedNodeList
        get() = this
    override val isActive: Boolean
        get() = true

    fun formatWithLabel(label:String): String = buildString {
        append("List{")
        append(label)
        append("}[")
        var first = true
        var cur = getNext() as Linked<*>
        // The walk ends when it returns to the head; other node types are skipped.
        while (cur != this@LinkedNodeList) {
            when (cur) {
                is JobHandle -> {
                    if (first) first = false else append(", ")
                    append(cur)
                }
            }
            cur = cur.getNextNode()
        }
        append("]")
    }

    override fun toString(): String = if (DebugSettings.isDebug) formatWithLabel("Active") else super.toString()
}
