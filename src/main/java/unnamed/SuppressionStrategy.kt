package unnamed

/**
 * How a suppressed exception is recorded: through the platform's Throwable.addSuppressed.
 */
open class SuppressionStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        (cause as java.lang.Throwable).addSuppressed(exception)
    }

    companion object {
        @JvmField
        val instance: SuppressionStrategy = SuppressionStrategy()
    }
}
