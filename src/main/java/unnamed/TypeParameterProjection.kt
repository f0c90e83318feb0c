/*
 * Holds a type parameter with its in and out projection types, and reports whether the two types
 * are equal under the default Kotlin type checker.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

class TypeParameterProjection(val typeParameter: TypeParameterDescriptor, val inProjection: KotlinType, val outProjection: KotlinType) {

    fun areProjectionsEqual() = KotlinTypeChecker.DEFAULT.equalTypes(inProjection, outProjection)
}
