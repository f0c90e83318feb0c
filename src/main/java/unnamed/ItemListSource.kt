/*
 * Describes a list section: its items, header and enabled state.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

interface ItemListSource: SourceElement {
    val items: List<ListItem>

    val header: ListHeader

    val isEnabled: Boolean
}
