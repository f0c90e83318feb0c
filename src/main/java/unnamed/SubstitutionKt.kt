package unnamed

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement as FlexibleTypeWithOrigin
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement as SimpleTypeWithOrigin
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement as ServiceProvider2
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

val AbstractKotlinType.origin: AbstractKotlinType?
    get() = (this as? ServiceProvider2)?.getEnhancement()

inline fun UnwrappedType.withOrigin(origin: AbstractKotlinType) = substitute(origin.origin)

inline fun UnwrappedType.transformOrigin(
    origin: AbstractKotlinType,
    transform: (AbstractKotlinType) -> AbstractKotlinType?
) = substitute(
    origin.origin?.let(
        transform
    )
)

fun UnwrappedType.substitute(origin: AbstractKotlinType?): UnwrappedType {
    if (this is ServiceProvider2) {
        return getOrigin().substitute(origin)
    }
    if (origin == null || origin == this) return this
    return when (this) {
        is RenderableType -> SimpleTypeWithOrigin(this, origin)
        is FlexibleType -> FlexibleTypeWithOrigin(this, origin)
        else -> throw NoWhenBranchMatchedException()
    }
}
