/*
 * Extension helpers on Kotlin's internal metadata NameResolver that turn a string-table index into
 * a ClassId, flagged local or not, or into a simple Name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

internal fun kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver.toClassId(index: Int): ClassId =
        ClassId.fromString(getQualifiedClassName(index), isLocalClassName(index))

internal fun kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver.toClassName(index: Int): Name =
        Name.guessByFirstCharacter(getString(index))
