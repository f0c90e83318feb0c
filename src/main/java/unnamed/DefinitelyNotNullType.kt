package unnamed

/**
 * Wraps a type that is known not to be null, shown as "T & Any".
 */
class DefinitelyNotNullType : UnwrappedTypeImpl, TypeRefiner, DefinitelyNotNullMarker {

    val delegate: RenderableType

    private val nullable: Boolean

    companion object Companion {
        fun isDefinitelyNotNullCandidate(type: UnwrappedType): Boolean {
            // Only intersection types, type parameters, flexible types and error types can be
            // wrapped.
            return ((type.constructor is IntersectionTypeConstructor)
                    || (type.constructor.descriptor is TypeParameterDescriptor)
                    || (type is FlexibleType || type is ErrorType))
        }

        /**
         * An existing wrapper is returned as is; null means no wrapper is needed.
         */
        fun makeDefinitelyNotNull(type: UnwrappedType, nullable: Boolean = false): DefinitelyNotNullType? {
            return when {
                (type is DefinitelyNotNullType) -> type
                !needsDefinitelyNotNull(type, nullable) -> null
                else -> {
                    if (type is RawType) {
                        // Both bounds are expected to share one constructor; the result is not used.
                        type.lowerBound.constructor == type.upperBound.constructor
                    }
                    // The stored delegate always has its nullability set to false.
                    DefinitelyNotNullType(SimpleTypeHelper.toSimpleType(type).withNullability(false), nullable)
                }
            }
        }

        fun needsDefinitelyNotNull(type: UnwrappedType, nullable: Boolean): Boolean {
            if (!isDefinitelyNotNullCandidate(type)) {
                return false
            }
            if (type is ErrorType) {
                return NullabilityUtils.isNullable(type)
            }
            val descriptor = type.constructor.descriptor as? TypeParameterDescriptorImpl
            // An uninitialized type parameter has unknown bounds, so it is always wrapped.
            if (descriptor != null && !descriptor.isInitialized) {
                return true
            }
            // When nullable is requested, a type parameter is wrapped only if it is itself
            // nullable.
            if (nullable && type.constructor.descriptor is TypeParameterDescriptor) {
                return NullabilityUtils.isNullable(type)
            }
            return !StrictTypeChecker.isCompatible(type)
        }
    }

    private constructor(delegate: RenderableType, nullable: Boolean) : super() {
        this.delegate = delegate
        this.nullable = nullable
    }


    override fun refineType(replacement: AbstractKotlinType): AbstractKotlinType {
        return NotNullTypes.makeNotNull(replacement.unwrap(), nullable)
    }

    override fun makeNullableAsSpecified(newNullability: Boolean): UnwrappedType {
        return withNullability(newNullability)
    }

    override fun replaceAttributes(newAttributes: Attributes): UnwrappedType {
        return withAttributes(newAttributes)
    }

    /**
     * Making it nullable drops the wrapper and returns a nullable delegate; false keeps this
     * unchanged.
     */
    override fun withNullability(newNullability: Boolean): RenderableType {
        return if (newNullability) unwrapDelegate().withNullability(newNullability)
        else this
    }

    override fun withAttributes(newAttributes: Attributes): RenderableType {
        // The nullable flag is kept across the rebuild.
        return DefinitelyNotNullType(unwrapDelegate().withAttributes(newAttributes), nullable)
    }

    override fun unwrapDelegate(): RenderableType {
        return delegate
    }

    override fun replaceDelegate(delegate: RenderableType): DefinitelyNotNullType {
        return DefinitelyNotNullType(delegate, nullable)
    }

    override fun toString(): String {
        return "${unwrapDelegate()} & Any"
    }

    override fun isCaptured(): Boolean {
        return unwrapDelegate().constructor is IntersectionTypeConstructor
                || unwrapDelegate().constructor.descriptor is TypeParameterDescriptor
    }

    /**
     * A definitely-not-null type is never marked nullable.
     */
    override fun isMarkedNullable(): Boolean {
        return false
    }

}
