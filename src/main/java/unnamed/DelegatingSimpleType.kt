package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.typeUtil.q

@Suppress("SpellCheckingInspection")
class DelegatingSimpleType(override val delegate: RenderableType) : DelegatingTypeBase(), MarkerInterface {
    override fun refineType(replacement: AbstractKotlinType): AbstractKotlinType {
        val unwrapped = replacement.unwrap()
        // Only types passing q() or nullable ones are rewritten; everything else is returned
        // unwrapped and unchanged.
        return if (unwrapped.q() || TypeChecks.isNullableType(unwrapped)) {
            // Flexible types have both bounds approximated and keep their original enhancement;
            // any other kind throws.
            when (unwrapped) {
                is RenderableType -> unwrapped.approximateDelegate()
                is FlexibleKotlinType -> TypeEnhancements.wrapWithEnhancement(
                    KotlinTypeFactory.d(unwrapped.lowerBound.approximateDelegate(), unwrapped.upperBound.approximateDelegate()),
                    TypeEnhancements.enhancementOf(unwrapped)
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

    override fun isCaptured() = true

    override fun makeNullableType(nullable: Boolean): UnwrappedKotlinType {
        return withNullability(nullable)
    }

    override fun withNullability(nullable: Boolean): RenderableType {
        // Asking for nullable drops this wrapper and returns the nullable delegate; non-null
        // returns this.
        return if (nullable) delegate.withNullability(true) else this
    }

    override fun withAttributes(newAttributes: KotlinTypeAttributes): RenderableType {
        return copyWithAttributes(newAttributes)
    }

    fun RenderableType.approximateDelegate(): RenderableType {
        val nonNullable = withNullability(false)
        // Nullability is stripped first; a new wrapper is added only when the receiver passes q().
        if (!q()) return nonNullable
        return DelegatingSimpleType(nonNullable)
    }

    override fun copyWithAttributes(newAttributes: KotlinTypeAttributes) = DelegatingSimpleType(delegate.withAttributes(newAttributes))

    override fun replaceDelegate(delegate: RenderableType) = DelegatingSimpleType(delegate)
}
