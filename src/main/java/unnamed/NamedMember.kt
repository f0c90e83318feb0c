package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement as AnnotatedElement
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * An element that carries both annotations and a Name.
 */
interface NamedMember : AnnotatedElement {
    val name: Name
}
