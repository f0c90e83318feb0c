package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationInfo as DeprecationRank

abstract class EnabledByDefault : DeprecationRank() {
    /**
     * Subclasses are enabled unless they override this.
     */
    override fun getPropagatesToOverrides(): Boolean = true
}
