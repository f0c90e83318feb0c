package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

fun AbstractKotlinType.getSimpleReferenceOrNull(): TypeRefiner? {
    val refiner = attributes as? TypeRefiner
    return if (refiner != null && refiner.isCaptured) refiner else null
}

fun AbstractKotlinType.isSimpleReference(): Boolean {
    return (attributes as? TypeRefiner)?.isCaptured ?: false
}
