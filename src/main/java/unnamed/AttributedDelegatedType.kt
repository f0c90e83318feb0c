package unnamed

class AttributedDelegatedType(delegate: RenderableType, private val attributes: TypeAttributes) : DelegatingType(delegate) {
    override fun getAttributes(): TypeAttributes {
        return attributes
    }

    /**
     * The same attributes are kept when only the delegate changes.
     */
    override fun withDelegate(delegate: RenderableType): AttributedDelegatedType {
        return AttributedDelegatedType(delegate, getAttributes())
    }
}
