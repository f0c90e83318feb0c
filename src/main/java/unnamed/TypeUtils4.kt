/*
 * Extensions over kotlin-reflect's internal type model that unwrap abbreviations, test for
 * definitely-not-null types, wrap expanded types in an abbreviation, copy captured types and strip
 * nullability. Both withNullability variants try three steps in order. First they make the type
 * definitely not null; failing that, they rebuild an intersection whose nullable supertypes are
 * made non-null; failing that, they mark the type itself not nullable. The intersection step
 * recurses into withNullability for each nullable supertype.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType

/**
 * The safe cast yields null for any type that is not an abbreviation after unwrapping.
 */
fun KotlinType.getAbbreviatedTypeOrNull(): AbbreviatedType? = unwrap() as? AbbreviatedType

val KotlinType.unabbreviatedType: SimpleType?
    get() = getAbbreviatedTypeOrNull()?.expandedType

val KotlinType.isDefinitelyNotNullType: Boolean
    get() = unwrap() is DefinitelyNotNullType

fun withAbbreviation(expandedType: SimpleType, abbreviatedType: SimpleType): SimpleType {
    // Error types are never wrapped in an abbreviation; they come back unchanged.
    if (KotlinTypeKt.isError(expandedType)) return expandedType

    return AbbreviatedType(expandedType, abbreviatedType)
}

/**
 * Copies every field of the captured type and passes true as the last constructor argument.
 */
fun NewCapturedType.makeNotNullable() = NewCapturedType(captureStatus, constructor, lowerType, attributes, isMarkedNullable, true)

private fun approximateIntersectionTypeConstructor(type: KotlinType): SimpleType? {
    val typeConstructor = type.constructor
    if (typeConstructor !is IntersectionTypeConstructor) return null
    val newTypeConstructor = intersectTypes(typeConstructor) ?: return null
    return newTypeConstructor.createType()
}

/**
 * Example: supertypes A? and B become withNullability(A) and B. Supertypes A and B return null, so
 * the caller falls through to makeNullableAsSpecified(false).
 */
private fun intersectTypes(typeConstructor: IntersectionTypeConstructor): IntersectionTypeConstructor? {
    var hasNullableTypes = false
    val changedSupertypes = typeConstructor.supertypes.map {
        if (TypeUtils.isNullableType(it)) {
            hasNullableTypes = true
            it.unwrap().withNullability()
        }
        else {
            it
        }
    }

    if (!hasNullableTypes) return null

    val oldAlternative = typeConstructor.alternativeType
    // The alternative type gets the same treatment, and a missing one stays null.
    val newAlternative = if (oldAlternative == null) null else {
        when {
            TypeUtils.isNullableType(oldAlternative) -> oldAlternative.unwrap().withNullability()
            else -> oldAlternative
        }
    }
    return IntersectionTypeConstructor(changedSupertypes).setAlternative(newAlternative)
}

fun UnwrappedType.withNullability(correctedNullability: Boolean = false): UnwrappedType {

    return (DefinitelyNotNullType.Companion).makeDefinitelyNotNull(this, correctedNullability) ?:
            approximateIntersectionTypeConstructor(this) ?:
            makeNullableAsSpecified(false)
}

fun SimpleType.withSimpleTypeNullability(correctedNullability: Boolean = false): SimpleType {

    return (DefinitelyNotNullType.Companion).makeDefinitelyNotNull(this, correctedNullability) ?:
            approximateIntersectionTypeConstructor(this) ?:
            makeNullableAsSpecified(false)
}
