/*
 * Passes the receiver to StringFormatter.format and returns its result.
 */
package unnamed

fun String.normalize(): String {
    return StringFormatter.format(this)
}
