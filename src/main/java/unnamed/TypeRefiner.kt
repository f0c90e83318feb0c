package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

/**
 * Both members are abstract, so every implementation supplies the refinement and the captured
 * flag.
 */
interface TypeRefiner {
    abstract fun refineType(type: AbstractKotlinType): AbstractKotlinType
    abstract val isCaptured: Boolean
}
