package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType as DelegatingTypeBase
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as FlexibleKotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.NotNullTypeParameter as MarkerInterface
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as KotlinTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as TypeChecks
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt as TypeEnhancements
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

@Suppress("SpellCheckingInspection")
class DelegatingSimpleType(private val delegate: RenderableType) : DelegatingTypeBase(), MarkerInterface {
    override fun getDelegate() = delegate

    override fun substitutionResult(replacement: AbstractKotlinType): AbstractKotlinType {
        val unwrapped = replacement.unwrap()
        // Only types passing isTypeParameter() or nullable ones are rewritten; everything else is returned
        // unwrapped and unchanged.
        return if (TypeUtilsKt.isTypeParameter(unwrapped) || TypeChecks.isNullableType(unwrapped)) {
            // Flexible types have both bounds approximated and keep their original enhancement;
            // any other kind throws.
            when (unwrapped) {
                is RenderableType -> unwrapped.approximateDelegate()
                is FlexibleKotlinType -> TypeEnhancements.wrapEnhancement(
                    KotlinTypeFactory.flexibleType(unwrapped.lowerBound.approximateDelegate(), unwrapped.upperBound.approximateDelegate()),
                    TypeEnhancements.getEnhancement(unwrapped)
                )
                else -> throw IllegalStateException("Incorrect type: $unwrapped")
            }
        } else {
            unwrapped
        }
    }

    /**
     * Never reports itself as marked nullable; nullability is handed to the delegate instead.
     */
    override fun isMarkedNullable() = false

    override fun isTypeParameter() = true

    override fun makeNullableAsSpecified(nullable: Boolean): RenderableType {
        // Asking for nullable drops this wrapper and returns the nullable delegate; non-null
        // returns this.
        return if (nullable) delegate.makeNullableAsSpecified(true) else this
    }

    fun RenderableType.approximateDelegate(): RenderableType {
        val nonNullable = makeNullableAsSpecified(false)
        // Nullability is stripped first; a new wrapper is added only when the receiver passes isTypeParameter().
        if (!TypeUtilsKt.isTypeParameter(this)) return nonNullable
        return DelegatingSimpleType(nonNullable)
    }

    override fun replaceAttributes(newAttributes: KotlinTypeAttributes) = DelegatingSimpleType(delegate.replaceAttributes(newAttributes))

    override fun replaceDelegate(delegate: RenderableType) = DelegatingSimpleType(delegate)
}
