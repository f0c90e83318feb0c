/*
 * Abstract DeprecationInfo base whose deprecation propagates to overriding declarations.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationInfo

abstract class EnabledByDefault : DeprecationInfo() {
    override fun getPropagatesToOverrides(): Boolean = true
}
