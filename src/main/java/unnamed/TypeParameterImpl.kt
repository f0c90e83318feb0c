package unnamed

import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter as TypeParameter
import kotlin.reflect.KVariance

internal class TypeParameterImpl(
    override val name: String,
    override val upperBounds: List<KType>,
    override val variance: KVariance,
    override val isReified: Boolean
) : TypeParameter {

    companion object {
        /**
         * For example, OUT with name T gives "out T"; an invariant parameter gives just its name.
         */
        fun render(typeParameter: TypeParameter): String {
            return buildString {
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
