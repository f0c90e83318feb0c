package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker as TypeChecker

class TypeParameterProjection(val typeParameter: TypeParameterDescriptor, val inProjection: AbstractKotlinType, val outProjection: AbstractKotlinType) {

    /**
     * True only when the default type checker finds the in and out projections equal.
     */
    fun areProjectionsEqual() = TypeChecker.DEFAULT.equalTypes(inProjection, outProjection)
}
