package unnamed

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as KotlinTypeBase

/**
 * Plain alias; both functions return type.withNullability().
 */
fun makeNotNull(type: KotlinTypeBase): KotlinTypeBase = makeDefinitelyNotNull(type)

fun makeDefinitelyNotNull(type: KotlinTypeBase): KotlinTypeBase = type.withNullability()
