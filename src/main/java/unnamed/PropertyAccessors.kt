/*
 * Extension flag that is true when the property descriptor has no getter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

val PropertyDescriptor.hasNoGetter: Boolean
    get() = getter == null
