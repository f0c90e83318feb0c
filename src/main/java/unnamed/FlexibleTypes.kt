/*
 * Extension helpers that unwrap a Kotlin type and either treat it as a flexible type or reduce it
 * to one of its bounds; a simple type passes through both bound helpers unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * The cast is unchecked, so a type that is not flexible throws ClassCastException; call
 * isFlexibleType first when unsure.
 */
fun KotlinType.asFlexibleType(): FlexibleType = this.unwrap() as FlexibleType

fun KotlinType.isFlexibleType(): Boolean = this.unwrap() is FlexibleType

/**
 * Any unwrapped type that is neither flexible nor simple throws NoWhenBranchMatchedException; the
 * same holds for upperBoundIfFlexible.
 */
fun KotlinType.lowerBoundIfFlexible(): SimpleType = when (val flexibleType = this.unwrap()) {
    is FlexibleType -> flexibleType.lowerBound
    is SimpleType -> flexibleType
    else -> throw NoWhenBranchMatchedException()
}

fun KotlinType.upperBoundIfFlexible(): SimpleType = when (val flexibleType = this.unwrap()) {
    is FlexibleType -> flexibleType.upperBound
    is SimpleType -> flexibleType
    else -> throw NoWhenBranchMatchedException()
}
