package unnamed

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType

/**
 * Throws ClassCastException unless isFlexibleType() is true.
 */
fun AbstractKotlinType.asFlexibleType(): FlexibleType = this.unwrap() as FlexibleType

fun AbstractKotlinType.isFlexibleType(): Boolean = this.unwrap() is FlexibleType

/**
 * Attributes that are not flexible are returned unchanged, serving as both bounds.
 */
fun AbstractKotlinType.lowerBoundIfFlexible(): RenderableType = when (val flexibleType = this.unwrap()) {
    is FlexibleType -> flexibleType.lowerBound
    is RenderableType -> flexibleType
    else -> throw NoWhenBranchMatchedException()
}

fun AbstractKotlinType.upperBoundIfFlexible(): RenderableType = when (val flexibleType = this.unwrap()) {
    is FlexibleType -> flexibleType.upperBound
    is RenderableType -> flexibleType
    else -> throw NoWhenBranchMatchedException()
}
