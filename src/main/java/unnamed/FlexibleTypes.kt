package unnamed

/**
 * Throws ClassCastException unless isFlexibleType() is true.
 */
fun AbstractKotlinType.asFlexibleType(): FlexibleType = this.attributes as FlexibleType

fun AbstractKotlinType.isFlexibleType(): Boolean = this.attributes is FlexibleType

/**
 * Attributes that are not flexible are returned unchanged, serving as both bounds.
 */
fun AbstractKotlinType.lowerBoundIfFlexible(): RenderableType = when (val flexibleType = this.attributes) {
    is FlexibleType -> flexibleType.lowerBound
    is RenderableType -> flexibleType
}

fun AbstractKotlinType.upperBoundIfFlexible(): RenderableType = when (val flexibleType = this.attributes) {
    is FlexibleType -> flexibleType.upperBound
    is RenderableType -> flexibleType
}
