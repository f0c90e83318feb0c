/*
 * Item list source that reports no items, is disabled and belongs to no source file; reading
 * header or calling evaluate throws NullPointerException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class Resolver : ItemListSource {
    override val items: List<ListItem> get() = emptyList()
    override val header: ListHeader get() = throw NullPointerException()
    override val isEnabled: Boolean get() = false
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    fun evaluate(expression: Expression): String {
        throw NullPointerException()
    }

    companion object
}
