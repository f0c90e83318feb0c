/*
 * Holds a type parameter's name, bounds, variance and reified flag as a KTypeParameter, and
 * renders any KTypeParameter as its variance prefix followed by its name.
 */
package unnamed

import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

internal class TypeParameterImpl(
    override val name: String,
    override val upperBounds: List<KType>,
    override val variance: KVariance,
    override val isReified: Boolean
) : KTypeParameter {

    companion object {
        fun render(typeParameter: KTypeParameter): String {
            return buildString {
                // Only IN and OUT add a prefix, giving "in T" or "out T"; an invariant parameter
                // renders as just "T", and bounds and reified are never shown.
                when (typeParameter.variance) {
                    KVariance.IN -> append("in ")
                    KVariance.OUT -> append("out ")
                    else -> {}
                }
                append(typeParameter.name)
            }
        }
    }
}
