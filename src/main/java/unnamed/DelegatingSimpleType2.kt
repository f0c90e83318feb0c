/*
 * Base class for a type that forwards to a delegate RenderableType. Changing nullability goes to
 * the delegate, and changing attributes wraps this type. Both return the same instance when
 * nothing would change.
 */
package unnamed

public abstract class DelegatingSimpleType(private val delegate: RenderableType) : UnwrappedTypeBase() {
    override fun makeNullableAsSpecified(newNullability: Boolean): UnwrappedType = withNullability(newNullability)

    override fun replaceAttributes(newAttributes: Attributes): UnwrappedType = withAttributes(newAttributes)

    /**
     * Unchanged nullability returns this. Otherwise the delegate is converted and this type's
     * current attributes are put back on the result, so they survive the change.
     */
    override fun withNullability(newNullability: Boolean): RenderableType =
        when {
            newNullability == isMarkedNullable -> this
            else -> getDelegate().withNullability(newNullability).withAttributes(getAttributes())
        }

    /**
     * The check is by identity, so an equal but distinct Attributes object still produces a new
     * AttributedDelegatedType wrapper.
     */
    override fun withAttributes(newAttributes: Attributes): RenderableType =
        when {
            newAttributes !== getAttributes() -> AttributedDelegatedType(this, newAttributes)
            else -> this
        }

    override fun getDelegate(): RenderableType = delegate
}
