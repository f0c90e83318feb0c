/*
 * Formats an Int for display, for example 3 gives "3", while 0 and -2 give "-".
 */
package unnamed

fun Int.toStringOrDash(): String {
    return if (this.toDouble() > 0) this.toString() else "-"
}
