package unnamed

import kotlin.reflect.KVariance

internal class TypeParameterImpl : TypeParameter {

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
