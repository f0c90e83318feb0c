package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl as DelegatingType
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

class AttributedDelegatedType(delegate: RenderableType, private val attributes: TypeAttributes) : DelegatingType(delegate) {
    override fun getAttributes(): TypeAttributes {
        return attributes
    }

    /**
     * The same attributes are kept when only the delegate changes.
     */
    override fun replaceDelegate(delegate: RenderableType): AttributedDelegatedType {
        return AttributedDelegatedType(delegate, getAttributes())
    }
}
