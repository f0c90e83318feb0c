/*
 * Adds a name string that every implementing source element must supply.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

interface NamedSourceElement : SourceElement {
    val name: String
}
