/*
 * An annotation argument that holds nested annotation arguments as children.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument

interface GroupItem2: JavaAnnotationArgument {
    val children: List<JavaAnnotationArgument>
}
