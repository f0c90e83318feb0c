package unnamed

fun AbstractKotlinType.isTypeParameterLike(): Boolean {
    val type = attributes
    // True for an error type, directly or wrapped once in TypeWrapper.
    return type is ErrorTypeValue || type is TypeWrapper && type.wrappedType is ErrorTypeValue
}

fun AbstractKotlinType.isInlineClassLike(): Boolean {
    return TypeChecks.isInlineClassType(this)
}
