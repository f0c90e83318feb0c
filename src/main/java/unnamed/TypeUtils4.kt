package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as TypeNullability
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType as NotNullableSimpleType

fun AbstractKotlinType.getAbbreviatedTypeOrNull(): AbbreviatedType? = unwrap() as? AbbreviatedType

val AbstractKotlinType.unabbreviatedType: RenderableType?
    get() = getAbbreviatedTypeOrNull()?.expandedType

val AbstractKotlinType.isDefinitelyNotNullType: Boolean
    get() = unwrap() is DefinitelyNotNullType

fun withAbbreviation(expandedType: RenderableType, abbreviatedType: RenderableType): RenderableType {
    // Error types are never wrapped in an abbreviation; they come back unchanged.
    if (KotlinTypeKt.isError(expandedType)) return expandedType

    return AbbreviatedType(expandedType, abbreviatedType)
}

fun NotNullableSimpleType.makeNotNullable() = NotNullableSimpleType(captureStatus, constructor, lowerType, attributes, isMarkedNullable, true)

private fun approximateIntersectionTypeConstructor(type: AbstractKotlinType): RenderableType? {
    val typeConstructor = type.constructor
    // Null for any other constructor lets callers fall through to their next option.
    if (typeConstructor !is IntersectionTypeConstructor) return null
    val newTypeConstructor = intersectTypes(typeConstructor) ?: return null
    return newTypeConstructor.createType()
}

private fun intersectTypes(typeConstructor: IntersectionTypeConstructor): IntersectionTypeConstructor? {
    var hasNullableTypes = false
    val changedSupertypes = typeConstructor.supertypes.map {
        if (TypeNullability.isNullableType(it)) {
            hasNullableTypes = true
            // Each nullable supertype goes through withNullability itself, so nested types are
            // handled the same way.
            it.unwrap().withNullability()
        }
        else {
            it
        }
    }

    // Null when no supertype was nullable, since nothing changed and the caller should try its
    // next option.
    if (!hasNullableTypes) return null

    val oldAlternative = typeConstructor.alternativeType
    // An absent alternative stays null; a present one is converted only when it is nullable.
    val newAlternative = if (oldAlternative == null) null else {
        when {
            TypeNullability.isNullableType(oldAlternative) -> oldAlternative.unwrap().withNullability()
            else -> oldAlternative
        }
    }
    return IntersectionTypeConstructor(changedSupertypes).setAlternative(newAlternative)
}

fun UnwrappedType.withNullability(correctedNullability: Boolean = false): UnwrappedType {

    // Order matters: the definitely-not-null form wins, then the intersection approximation, then
    // the plain non-nullable type; correctedNullability reaches only the first step.
    return (DefinitelyNotNullType.Companion).makeDefinitelyNotNull(this, correctedNullability) ?:
            approximateIntersectionTypeConstructor(this) ?:
            makeNullableAsSpecified(false)
}

fun RenderableType.withSimpleTypeNullability(correctedNullability: Boolean = false): RenderableType {

    return (DefinitelyNotNullType.Companion).makeDefinitelyNotNull(this, correctedNullability) ?:
            approximateIntersectionTypeConstructor(this) ?:
            makeNullableAsSpecified(false)
}
