package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter as TypeRefiner
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType as UnwrappedTypeImpl
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as RawType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt as SimpleTypeHelper
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType
import kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt as NotNullTypes
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference as ErrorType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as Attributes
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as NullabilityUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType as FlexibleType
import kotlin.reflect.jvm.internal.impl.types.checker.NewTypeVariableConstructor as IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker as DefinitelyNotNullMarker

/**
 * Wraps a type that is known not to be null, shown as "T & Any".
 */
class DefinitelyNotNullType : UnwrappedTypeImpl, TypeRefiner, DefinitelyNotNullMarker {

    val original: RenderableType

    private val nullable: Boolean

    companion object Companion {
        fun isDefinitelyNotNullCandidate(type: UnwrappedType): Boolean {
            // Only intersection types, type parameters, flexible types and error types can be
            // wrapped.
            return ((type.constructor is IntersectionTypeConstructor)
                    || (type.constructor.declarationDescriptor is TypeParameterDescriptor)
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
                    DefinitelyNotNullType(SimpleTypeHelper.lowerIfFlexible(type).makeNullableAsSpecified(false), nullable)
                }
            }
        }

        fun needsDefinitelyNotNull(type: UnwrappedType, nullable: Boolean): Boolean {
            if (!isDefinitelyNotNullCandidate(type)) {
                return false
            }
            if (type is ErrorType) {
                return NullabilityUtils.isNullableType(type)
            }
            val descriptor = type.constructor.declarationDescriptor as? TypeParameterDescriptorImpl
            // An uninitialized type parameter has unknown bounds, so it is always wrapped.
            if (descriptor != null && !descriptor.isInitialized) {
                return true
            }
            // When nullable is requested, a type parameter is wrapped only if it is itself
            // nullable.
            if (nullable && type.constructor.declarationDescriptor is TypeParameterDescriptor) {
                return NullabilityUtils.isNullableType(type)
            }
            return !StrictTypeChecker.isCompatible(type)
        }
    }

    private constructor(delegate: RenderableType, nullable: Boolean) : super() {
        this.original = delegate
        this.nullable = nullable
    }


    override fun substitutionResult(replacement: AbstractKotlinType): AbstractKotlinType {
        return NotNullTypes.makeDefinitelyNotNullOrNotNull(replacement.unwrap(), nullable)
    }

    /**
     * Making it nullable drops the wrapper and returns a nullable delegate; false keeps this
     * unchanged.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): RenderableType {
        return if (newNullability) getDelegate().makeNullableAsSpecified(newNullability)
        else this
    }

    override fun replaceAttributes(newAttributes: Attributes): RenderableType {
        // The nullable flag is kept across the rebuild.
        return DefinitelyNotNullType(getDelegate().replaceAttributes(newAttributes), nullable)
    }

    override fun getDelegate(): RenderableType {
        return original
    }

    override fun replaceDelegate(delegate: RenderableType): DefinitelyNotNullType {
        return DefinitelyNotNullType(delegate, nullable)
    }

    override fun toString(): String {
        return "${getDelegate()} & Any"
    }

    override fun isTypeParameter(): Boolean {
        return getDelegate().constructor is IntersectionTypeConstructor
                || getDelegate().constructor.declarationDescriptor is TypeParameterDescriptor
    }

    /**
     * A definitely-not-null type is never marked nullable.
     */
    override fun isMarkedNullable(): Boolean {
        return false
    }

}
