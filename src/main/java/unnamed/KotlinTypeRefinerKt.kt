package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability as KnownKey
import kotlin.reflect.jvm.internal.impl.types.checker.Ref as ValueHolder
import kotlin.reflect.jvm.internal.impl.types.checker.TypeRefinementSupport as StateBase
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

val KotlinTypeRefinerKey = KnownKey<ValueHolder<StateBase>>("KotlinTypeRefiner")

/**
 * The result keeps the input's size and iteration order.
 */
fun KotlinTypeRefiner.refineTypes(types: Iterable<AbstractKotlinType>): List<AbstractKotlinType> =
    types.map { refineType(it) }
