/*
 * Renders a ClassId as a binary-style name, joining nested class names with '$'.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId

fun ClassId.render(): String = renderClassId(this)

fun renderClassId(classId: ClassId): String {
    // Nested class names are separated by '$' instead of '.'
    val moduleName = classId.relativeClassName.asString().replace('.', '$')
    // Example: package a.b with relative name Outer.Inner gives a.b.Outer$Inner, and a root
    // package gives just Outer$Inner.
    return when {
        classId.packageFqName.isRoot -> moduleName
        else -> classId.packageFqName.toString() + "." + moduleName
    }
}
