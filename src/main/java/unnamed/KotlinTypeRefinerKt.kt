/*
 * Declares a module capability key holding a type-refinement support reference, plus a helper that
 * refines every type of an iterable into a list, keeping order.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.types.checker.Ref
import kotlin.reflect.jvm.internal.impl.types.checker.TypeRefinementSupport
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.KotlinType

val KotlinTypeRefinerKey = ModuleCapability<Ref<TypeRefinementSupport>>("KotlinTypeRefiner")

fun KotlinTypeRefiner.refineTypes(types: Iterable<KotlinType>): List<KotlinType> =
    types.map { refineType(it) }
