/*
 * Merges a type's nullability and mutability qualifiers with those inherited from overridden
 * declarations. Nullability is first computed from qualifiers not flagged definitely-not-null,
 * then from all of them if that yields nothing. Both nullability and mutability go through
 * chooseQualifier, which either lets this declaration win or requires all candidates to agree.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

fun JavaTypeQualifiers.mergeQualifiers(
    superQualifiers: Collection<JavaTypeQualifiers>,
    preferSuper: Boolean,
    isNotNullDefault: Boolean,
    forceNotNull: Boolean,
): JavaTypeQualifiers {
    // extractNullability skips qualifiers flagged isDefinitelyNotNull, so this first pass sees
    // only the other nullabilities.
    val explicitNullability = computeNullabilityQualifier(superQualifiers.mapNotNull(::extractNullability).toSet(), extractNullability(this), preferSuper)
    // A null here means no candidates or a conflict, so the pass is retried with every
    // nullability.
    val superNullability = explicitNullability
        ?: computeNullabilityQualifier(superQualifiers.mapNotNull(JavaTypeQualifiers::nullability).toSet(), this.nullability, preferSuper)
    val superMutability = chooseQualifier(
        superQualifiers.mapNotNull(JavaTypeQualifiers::mutability).toSet(),
        MutabilityQualifier.MUTABLE,
        MutabilityQualifier.READ_ONLY,
        this.mutability,
        preferSuper,
    )
    // takeUnless drops the nullability entirely when forceNotNull is set, or when a not-null
    // default meets NULLABLE.
    val definitelyNotNullSuper = superNullability
        .takeUnless { forceNotNull || (isNotNullDefault && it == NullabilityQualifier.NULLABLE) }

    // isDefinitelyNotNull is set only when a nullability survives and it came from the retry pass
    // rather than the first one.
    return JavaTypeQualifiers(
        definitelyNotNullSuper,
        superMutability,
        isNotNullTypeParameter = definitelyNotNullSuper == NullabilityQualifier.NOT_NULL &&
                (this.isNotNullTypeParameter || superQualifiers.any(JavaTypeQualifiers::isNotNullTypeParameter)),
        isDefinitelyNotNull = definitelyNotNullSuper != null && explicitNullability != superNullability
    )
}

fun extractNullability(qualifiers: JavaTypeQualifiers): NullabilityQualifier? =
    if (qualifiers.isDefinitelyNotNull) null else qualifiers.nullability

/**
 * Checks whether the type carries the enhanced-nullability annotation.
 */
fun TypeSystemCommonBackendContext.hasEnhancedNullability(type: KotlinTypeMarker): Boolean =
    hasAnnotation(type, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

/**
 * Without preferSuper, the result is the single value shared by all supers and this one, or null
 * when there are none or they differ. For example, supers {NOT_NULL} with this NULLABLE form a set
 * of two, which gives null.
 */
fun <T> chooseQualifier(
    annotations: Set<T>,
    onlyNotNull: T,
    onlyNullable: T,
    thisQualifier: T?,
    preferSuper: Boolean,
): T? {
    return if (preferSuper) {
        val superQualifier = when {
            annotations.contains(onlyNotNull) -> onlyNotNull
            annotations.contains(onlyNullable) -> onlyNullable
            else -> null
        }

        // This qualifier wins, and a missing one falls back to the super value, which prefers
        // onlyNotNull. The one case that gives null is supers holding onlyNotNull while this says
        // onlyNullable.
        if (superQualifier == onlyNotNull && thisQualifier == onlyNullable) null else thisQualifier ?: superQualifier
    } else annotations.toMutableSet()
        .apply { thisQualifier?.let(::add) }
        .singleOrNull()
}

/**
 * FORCE_FLEXIBILITY on this declaration overrides every super qualifier.
 */
fun computeNullabilityQualifier(
    superNullability: Set<NullabilityQualifier>,
    thisNullability: NullabilityQualifier?,
    preferSuper: Boolean,
): NullabilityQualifier? =
    if (thisNullability == NullabilityQualifier.FORCE_FLEXIBILITY) NullabilityQualifier.FORCE_FLEXIBILITY else
        chooseQualifier(superNullability, NullabilityQualifier.NOT_NULL, NullabilityQualifier.NULLABLE, thisNullability, preferSuper)
