/*
 * Attaches an enhancement type to an unwrapped type. origin reads the enhancement held by a
 * TypeWithEnhancement, and withOrigin and transformOrigin pass it to substitute, with
 * transformOrigin applying the transform first.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

val KotlinType.origin: KotlinType?
    get() = (this as? TypeWithEnhancement)?.getEnhancement()

inline fun UnwrappedType.withOrigin(origin: KotlinType) = substitute(origin.origin)

inline fun UnwrappedType.transformOrigin(
    origin: KotlinType,
    transform: (KotlinType) -> KotlinType?
) = substitute(
    origin.origin?.let(
        transform
    )
)

fun UnwrappedType.substitute(origin: KotlinType?): UnwrappedType {
    if (this is TypeWithEnhancement) {
        // An already enhanced type is unwrapped recursively first, so the new enhancement replaces
        // the old one instead of nesting.
        return getOrigin().substitute(origin)
    }
    // For an enhanced input with a null origin, the result is therefore its bare origin without
    // any enhancement.
    if (origin == null || origin == this) return this
    return when (this) {
        is SimpleType -> SimpleTypeWithEnhancement(this, origin)
        is FlexibleType -> FlexibleTypeWithEnhancement(this, origin)
        else -> throw NoWhenBranchMatchedException()
    }
}
