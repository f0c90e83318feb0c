package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as q77
import kotlin.reflect.jvm.internal.impl.name.ClassId as i87
import kotlin.reflect.jvm.internal.impl.name.Name as m87

/**
 * Builds i87 from a(index) and b(index), both read at the same index.
 */
internal fun q77.toClassId(index: Int): i87 =
        i87.fromString(getQualifiedClassName(index), isLocalClassName(index))

internal fun q77.toClassName(index: Int): m87 =
        m87.guessByFirstCharacter(getString(index))
