/*
 * Appends any number of strings in order and returns the builder for chaining.
 */
package unnamed

fun StringBuilder.appendAll(vararg value: String): StringBuilder {
    value.forEach { append(it) }
    return this
}
