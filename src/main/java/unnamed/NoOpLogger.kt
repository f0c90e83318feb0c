/*
 * A Logger whose log accepts messages and discards them.
 */
package unnamed

class NoOpLogger : Logger {
    override fun log(message: String) {}
}
