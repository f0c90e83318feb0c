package unnamed

/**
 * Both members are abstract, so every implementation supplies the refinement and the captured
 * flag.
 */
interface TypeRefiner {
    abstract fun refineType(type: AbstractKotlinType): AbstractKotlinType
    abstract val isCaptured: Boolean
}
