/*
 * Marks a Java structure element that also carries a Kotlin Name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedMember : JavaElement {
    val name: Name
}
