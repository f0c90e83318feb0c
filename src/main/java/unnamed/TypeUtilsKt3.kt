package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType

fun KotlinType.isTypeParameterLike(): Boolean {
    val type = unwrap()
    // True for an error type, directly or wrapped once in FlexibleType.
    return type is ErrorType || type is FlexibleType && type.delegate is ErrorType
}

fun KotlinType.isInlineClassLike(): Boolean {
    return InlineClassesUtilsKt.isInlineClassType(this)
}
