/*
 * Expands an inline class type into the type that actually represents it, following nested inline
 * classes and the upper bounds of type parameters. A set of type constructors that have already
 * been visited is shared across the recursion, and meeting one again returns null, which every
 * caller passes up. Nullability is rebuilt at each level so that a nullable inline type stays
 * distinguishable from its nullable underlying value.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

fun TypeSystemCommonBackendContext.expandInlineType(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? =
    expandInlineTypeRecursive(inlineClassType, HashSet<TypeConstructorMarker>())

fun TypeSystemCommonBackendContext.expandInlineTypeRecursive(inlineClassType: KotlinTypeMarker, visited: HashSet<TypeConstructorMarker>): KotlinTypeMarker? {
    val constructor = typeConstructor(inlineClassType)
    // HashSet.add returns false for a constructor already seen, which marks a cycle such as an
    // inline class that wraps itself.
    if (!visited.add(constructor)) return null

    // For a type parameter, its representative upper bound is expanded. For example, T? with T :
    // Int expands to a primitive while the bound is primitive, so the result is Int?.
    getTypeParameterClassifier(constructor)?.let { projection ->
        val upperBound = getRepresentativeUpperBound(projection)
        val expanded = expandInlineTypeRecursive(upperBound, visited) ?: return null

        val upperBoundIsInlineOrNullable = isInlineClass(typeConstructor(upperBound)) ||
                upperBound is SimpleTypeMarker && isPrimitiveType(upperBound)

        return if (expanded is SimpleTypeMarker && isPrimitiveType(expanded) &&
            isNullableType(inlineClassType) && upperBoundIsInlineOrNullable) {
            makeNullable(upperBound)
        } else if (!isNullableType(expanded) && isMarkedNullable(inlineClassType)) {
            makeNullable(expanded)
        } else {
            expanded
        }
    }

    // A type that is not an inline class is already fully expanded and ends the recursion
    // unchanged.
    if (!isInlineClass(constructor)) return inlineClassType

    val underlyingType =
        getUnsubstitutedUnderlyingType(inlineClassType) ?: return null

    val fullUnderlyingType = expandInlineTypeRecursive(underlyingType, visited) ?: return null

    // A non-null inline type becomes its underlying type. A nullable inline type over a nullable or
    // primitive type stays as is, because the underlying type alone cannot tell the two nulls
    // apart. Otherwise the underlying type is made nullable.
    return if (!isNullableType(inlineClassType)) fullUnderlyingType
            else if (isNullableType(fullUnderlyingType) || fullUnderlyingType is SimpleTypeMarker && isPrimitiveType(fullUnderlyingType)) {
                inlineClassType
            } else {
                makeNullable(fullUnderlyingType)
            }
}
