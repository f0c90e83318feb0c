/*
 * Reads debug switches from system properties once, when the object is first initialised, and
 * keeps a shared atomic counter.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.internal.systemProp

public object DebugFlags {
    public const val ASSERTIONS_ENABLED: Boolean = false
    public const val DEBUG_PROPERTY_NAME: String = "kotlinx.coroutines.debug"
    /**
     * A missing or auto value falls back to ASSERTIONS_ENABLED, which is false; on or an empty
     * value enables it, off disables it, and anything else fails initialisation.
     */
    public val DEBUG: Boolean = when(val value = systemProp(DEBUG_PROPERTY_NAME)) {
        null -> ASSERTIONS_ENABLED
        "auto" -> ASSERTIONS_ENABLED
        "on" -> true
        "" -> true
        "off" -> false
        else -> error("System property '$DEBUG_PROPERTY_NAME' has unrecognized value '$value'")
    }
    private const val STACK_TRACE_RECOVERY_PROPERTY_NAME = "kotlinx.coroutines.stacktrace.recovery"
    /**
     * Recovery is on only when DEBUG is on and its own property is absent or true.
     */
    public val RECOVER_STACK_TRACES: Boolean =
        DEBUG && systemProp(STACK_TRACE_RECOVERY_PROPERTY_NAME, true)
    public val debugCounter: AtomicLong = AtomicLong(0)
}
