/*
 * Represents a definitely-non-null form of a type variable, type parameter, captured type or
 * builder-inference stub type, printed as "T & Any". makeDefinitelyNotNull returns an existing
 * instance unchanged and returns null when needsDefinitelyNotNull rejects the type. Otherwise it
 * wraps the type, taking the lower bound if the type is flexible and forcing it to non-null. The
 * wrapper never reports itself as marked nullable. Asking it to become nullable yields the
 * nullable delegate instead of a new wrapper, and substitution, attribute replacement and delegate
 * replacement all carry the same nullable flag forward.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewTypeVariableConstructor
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker

class DefinitelyNotNullType : kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType, CustomTypeParameter, DefinitelyNotNullTypeMarker {

    /**
     * Set only by the private constructor and returned by getDelegate.
     */
    val original: SimpleType

    /**
     * Carried unchanged into substitutionResult and into every copy made by replaceAttributes and
     * replaceDelegate.
     */
    private val nullable: Boolean

    companion object Companion {
        fun isDefinitelyNotNullCandidate(type: UnwrappedType): Boolean {
            return ((type.constructor is NewTypeVariableConstructor)
                    || (type.constructor.declarationDescriptor is TypeParameterDescriptor)
                    || (type is NewCapturedType || type is StubTypeForBuilderInference))
        }

        fun makeDefinitelyNotNull(type: UnwrappedType, nullable: Boolean = false): DefinitelyNotNullType? {
            return when {
                (type is DefinitelyNotNullType) -> type
                !needsDefinitelyNotNull(type, nullable) -> null
                else -> {
                    if (type is kotlin.reflect.jvm.internal.impl.types.FlexibleType) {
                        // Both bounds are expected to share one constructor; the result is not used.
                        type.lowerBound.constructor == type.upperBound.constructor
                    }
                    // For a flexible type such as T! this wraps the non-null lower bound T, and
                    // the result prints as "T & Any".
                    DefinitelyNotNullType(FlexibleTypesKt.lowerIfFlexible(type).makeNullableAsSpecified(false), nullable)
                }
            }
        }

        /**
         * The checks run in a fixed order, and the first match decides. A stub type is needed only
         * if it is nullable. A type parameter whose descriptor is not yet initialized is always
         * needed. When the nullable flag is set, a type parameter type is needed only if it is
         * nullable. In every other case it is needed only when StrictTypeChecker.isCompatible
         * rejects the type.
         */
        fun needsDefinitelyNotNull(type: UnwrappedType, nullable: Boolean): Boolean {
            if (!isDefinitelyNotNullCandidate(type)) {
                return false
            }
            if (type is StubTypeForBuilderInference) {
                return TypeUtils.isNullableType(type)
            }
            val descriptor = type.constructor.declarationDescriptor as? TypeParameterDescriptorImpl
            if (descriptor != null && !descriptor.isInitialized) {
                return true
            }
            if (nullable && type.constructor.declarationDescriptor is TypeParameterDescriptor) {
                return TypeUtils.isNullableType(type)
            }
            return !StrictTypeChecker.isCompatible(type)
        }
    }

    private constructor(delegate: SimpleType, nullable: Boolean) : super() {
        this.original = delegate
        this.nullable = nullable
    }


    /**
     * A substituted replacement is wrapped again, and the same nullable flag is passed to
     * makeDefinitelyNotNullOrNotNull.
     */
    override fun substitutionResult(replacement: KotlinType): KotlinType {
        return SpecialTypesKt.makeDefinitelyNotNullOrNotNull(replacement.unwrap(), nullable)
    }

    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType {
        // For a delegate T, a request for nullability returns T? and drops the wrapper; a request
        // for non-null returns this unchanged.
        return if (newNullability) getDelegate().makeNullableAsSpecified(newNullability)
        else this
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType {
        return DefinitelyNotNullType(getDelegate().replaceAttributes(newAttributes), nullable)
    }

    override fun getDelegate(): SimpleType {
        return original
    }

    override fun replaceDelegate(delegate: SimpleType): DefinitelyNotNullType {
        return DefinitelyNotNullType(delegate, nullable)
    }

    override fun toString(): String {
        return "${getDelegate()} & Any"
    }

    override fun isTypeParameter(): Boolean {
        return getDelegate().constructor is NewTypeVariableConstructor
                || getDelegate().constructor.declarationDescriptor is TypeParameterDescriptor
    }

    override fun isMarkedNullable(): Boolean {
        return false
    }

}
