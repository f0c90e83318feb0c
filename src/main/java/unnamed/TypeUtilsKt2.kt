/*
 * Both functions count a type as matching only when its attributes are a TypeRefiner whose
 * isCaptured flag is true.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

fun KotlinType.getSimpleReferenceOrNull(): TypeRefiner? {
    val refiner = attributes as? TypeRefiner
    return if (refiner != null && refiner.isCaptured) refiner else null
}

fun KotlinType.isSimpleReference(): Boolean {
    return (attributes as? TypeRefiner)?.isCaptured ?: false
}
