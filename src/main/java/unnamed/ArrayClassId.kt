/*
 * Pairs a class id with an array nesting depth; depth 2 prints as kotlin/Array<kotlin/Array<id>>,
 * depth 0 as the bare id.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class ArrayClassId(val classId: ClassId, val arrayDepth: Int) {
    override fun toString(): String =
        buildString {
            repeat(arrayDepth) { append("kotlin/Array<") }
            append(classId)
            repeat(arrayDepth) { append(">") }
        }
}
