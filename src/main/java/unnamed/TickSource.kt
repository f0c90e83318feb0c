/*
 * Abstract holder of a Long timestamp; subclasses decide how it is produced.
 */
package unnamed

internal abstract class TickSource {

    abstract val timestamp: Long
}
