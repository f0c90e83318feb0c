/*
 * Creates the default or fallback Logger, returning a new instance on every call.
 */
package unnamed

internal object StrategyFactory {

    fun createDefaultStrategy(): Logger = DefaultLogger()

    fun createFallbackStrategy(): Logger = FallbackLogger()
}
