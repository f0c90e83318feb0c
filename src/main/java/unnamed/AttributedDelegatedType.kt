/*
 * Wraps a SimpleType so it reports the given TypeAttributes instead of its delegate's, leaving the
 * rest to DelegatingSimpleTypeImpl.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

class AttributedDelegatedType(delegate: SimpleType, private val attributes: TypeAttributes) : DelegatingSimpleTypeImpl(delegate) {
    override fun getAttributes(): TypeAttributes {
        return attributes
    }

    /**
     * Carries the stored attributes onto the new delegate, so swapping the delegate never drops
     * them.
     */
    override fun replaceDelegate(delegate: SimpleType): AttributedDelegatedType {
        return AttributedDelegatedType(delegate, getAttributes())
    }
}
