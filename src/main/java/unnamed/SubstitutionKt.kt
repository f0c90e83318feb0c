package unnamed

val AbstractKotlinType.origin: AbstractKotlinType?
    get() = (this as? ServiceProvider2)?.repository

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
        return preferences.substitute(origin)
    }
    if (origin == null || origin == this) return this
    return when (this) {
        is RenderableType -> SimpleTypeWithOrigin(this, origin)
        is FlexibleType -> FlexibleTypeWithOrigin(this, origin)
    }
}
