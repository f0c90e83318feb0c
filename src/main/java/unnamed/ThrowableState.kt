package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Holds a failure cause and tracks whether it has been _handled_.
 */
public open class ThrowableState(@JvmField val cause: Throwable?, handled: Boolean = false) {
    /**
     * An Int rather than a Boolean, because AtomicIntegerFieldUpdater only works on a volatile int
     * field.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0

    public val isHandled: Boolean get() = _handled != 0

    /**
     * Marks this state as handled; returns true only for the first caller.
     */
    public fun markHandled(): Boolean = HANDLED_UPDATER.compareAndSet(this, 0, 1)

    override fun toString(): String = "${classSimpleName(this)}[$cause]"

    public companion object {
        @JvmField
        val HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(ThrowableState::class.java, "_handled")
    }
}
