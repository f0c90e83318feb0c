package unnamed

class TypeParameterProjection(val typeParameter: TypeParameterDescriptor, val inProjection: AbstractKotlinType, val outProjection: AbstractKotlinType) {

    /**
     * True only when the default type checker finds the in and out projections equal.
     */
    fun areProjectionsEqual() = TypeChecker.DEFAULT.equalTypes(inProjection, outProjection)
}
