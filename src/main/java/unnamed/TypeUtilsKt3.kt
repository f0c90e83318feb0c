package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt as TypeChecks
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as TypeWrapper
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType as ErrorTypeValue

fun AbstractKotlinType.isTypeParameterLike(): Boolean {
    val type = unwrap()
    // True for an error type, directly or wrapped once in TypeWrapper.
    return type is ErrorTypeValue || type is TypeWrapper && type.delegate is ErrorTypeValue
}

fun AbstractKotlinType.isInlineClassLike(): Boolean {
    return TypeChecks.isInlineClassType(this)
}
