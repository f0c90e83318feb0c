/*
 * Immutable set of flags that describes how a type use is treated, plus optional fallback configs
 * that are chosen by variance during substitution. substitute returns the override that matches
 * the variance, or this config when that override is null. withFlexible makes a copy with flexible
 * set to true. The companion holds preset combinations, and several use DEFAULT as their lower
 * bound.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

class TypeUsageConfig(
        val nullable: Boolean = true,
        val flexible: Boolean = true,
        val typeParameter: Boolean = false,
        val notNull: Boolean = false,
        val annotated: Boolean = false,
        val lowerBound: TypeUsageConfig? = null,
        val useInner: Boolean = true,
        val inVarianceOverride: TypeUsageConfig? = lowerBound,
        val invariantOverride: TypeUsageConfig? = lowerBound,
        val skipSubstitution: Boolean = false
) {
    fun substitute(effectiveVariance: Variance, checkTypeParameter: Boolean): TypeUsageConfig {
        // A type-parameter config is returned unchanged when the caller asks for that check.
        if (typeParameter && checkTypeParameter) return this
        // For example, DEFAULT_WITH_LOWER.substitute(OUT_VARIANCE, false) yields DEFAULT, while
        // DEFAULT returns itself because all of its overrides are null.
        return when (effectiveVariance) {
                   Variance.INVARIANT -> invariantOverride
                   Variance.IN_VARIANCE -> inVarianceOverride
                   else -> lowerBound
               } ?: this
    }

    /**
     * skipSubstitution is not passed, so the copy resets it to false.
     */
    fun withFlexible() = TypeUsageConfig(
            nullable, true, typeParameter, notNull, annotated,
            lowerBound, useInner, inVarianceOverride, invariantOverride
    )

    companion object {

        val DEFAULT = TypeUsageConfig()

        val DEFAULT_NOT_NULL = TypeUsageConfig(skipSubstitution = true)

        // flexible already defaults to true, so this instance has the same field values as
        // DEFAULT.
        val DEFAULT_ALLOW_FLEXIBLE = TypeUsageConfig(flexible = true)

        val DEFAULT_WITH_LOWER = TypeUsageConfig(
                nullable = false, flexible = false,
                lowerBound = DEFAULT
        )

        val NOT_NULL_WITH_LOWER = TypeUsageConfig(
                nullable = false, flexible = false,
                lowerBound = DEFAULT_NOT_NULL,
                skipSubstitution = true
        )

        val FLEXIBLE_WITH_LOWER = TypeUsageConfig(
                nullable = false, flexible = true,
                lowerBound = DEFAULT
        )

        val NOT_NULL_MARKED = TypeUsageConfig(
                notNull = true,
                lowerBound = DEFAULT
        )

        val NOT_NULL_MARKED_WITH_LOWER = TypeUsageConfig(
                notNull = true,
                useInner = false,
                lowerBound = DEFAULT
        )

        // substitute returns this instance when checkTypeParameter is true, and DEFAULT otherwise.
        val TYPE_PARAMETER_WITH_LOWER = TypeUsageConfig(
                nullable = false, flexible = false,
                typeParameter = true,
                lowerBound = DEFAULT
        )
    }
}
