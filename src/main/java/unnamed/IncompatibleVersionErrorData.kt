/*
 * Holds the actual and expected versions together with a file path and ClassId.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class IncompatibleVersionErrorData<T> (
    val actualVersion: T,
    val expectedVersion: T,
    val filePath: String,
    val classId: ClassId
)
