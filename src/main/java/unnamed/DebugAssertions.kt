package unnamed

/**
 * Whether JVM assertions (-ea) are on for these classes.
 */
object DebugAssertions {
    private val enabled: Boolean = DebugAssertions::class.java.desiredAssertionStatus()

    fun isEnabled(): Boolean = enabled
}
