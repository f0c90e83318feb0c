/*
 * Wraps a SimpleType so that it reports itself as a non-null type parameter, and keeps that marker
 * through substitution and copying. A nullable or type-parameter replacement loses its nullability
 * and is wrapped again only when it is still a type parameter. Making the type nullable drops the
 * wrapper, while replacing attributes or the delegate keeps it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.NotNullTypeParameter
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

@Suppress("SpellCheckingInspection")
class DelegatingSimpleType(private val delegate: SimpleType) : kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType(), NotNullTypeParameter {
    override fun getDelegate() = delegate

    /**
     * Example: a nullable String replacement comes back as plain String. A nullable type parameter
     * T comes back as T inside a new DelegatingSimpleType. A non-null String is returned as it is.
     */
    override fun substitutionResult(replacement: KotlinType): KotlinType {
        val unwrapped = replacement.unwrap()
        // Only types passing isTypeParameter() or nullable ones are rewritten; everything else is returned
        // unwrapped and unchanged.
        return if (TypeUtilsKt.isTypeParameter(unwrapped) || TypeUtils.isNullableType(unwrapped)) {
            // A flexible replacement has its lower and upper bounds processed separately, and the
            // original enhancement is attached again to the rebuilt flexible type.
            when (unwrapped) {
                is SimpleType -> unwrapped.approximateDelegate()
                is FlexibleType -> TypeWithEnhancementKt.wrapEnhancement(
                    KotlinTypeFactory.flexibleType(unwrapped.lowerBound.approximateDelegate(), unwrapped.upperBound.approximateDelegate()),
                    TypeWithEnhancementKt.getEnhancement(unwrapped)
                )
                else -> throw IllegalStateException("Incorrect type: $unwrapped")
            }
        } else {
            unwrapped
        }
    }

    override fun isMarkedNullable() = false

    override fun isTypeParameter() = true

    override fun makeNullableAsSpecified(nullable: Boolean): SimpleType {
        // Asking for nullability returns the delegate made nullable, without the wrapper, so the
        // non-null marker is lost. Asking for non-null keeps this instance.
        return if (nullable) delegate.makeNullableAsSpecified(true) else this
    }

    /**
     * The calls inside resolve against the extension receiver, which is the type being
     * approximated, not this wrapper.
     */
    fun SimpleType.approximateDelegate(): SimpleType {
        val nonNullable = makeNullableAsSpecified(false)
        // Nullability is stripped first; a new wrapper is added only when the receiver passes isTypeParameter().
        if (!TypeUtilsKt.isTypeParameter(this)) return nonNullable
        return DelegatingSimpleType(nonNullable)
    }

    override fun replaceAttributes(newAttributes: TypeAttributes) = DelegatingSimpleType(delegate.replaceAttributes(newAttributes))

    override fun replaceDelegate(delegate: SimpleType) = DelegatingSimpleType(delegate)
}
