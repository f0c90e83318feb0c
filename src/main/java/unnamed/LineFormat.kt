/*
 * Tab-indented line formatting that uses the platform line separator.
 */
package unnamed

val lineSeparator = System.getProperty("line.separator")

fun indentValue(value: Any?): String {
    return "\t\t${value ?: "null"}${lineSeparator}"
}

fun Set<*>.formatSetLines(): String {
    return buildString {
        // The mapped list is appended through its toString, so the set {a, b} gives "[<sep>\t\ta,
        // <sep>\t\tb]", brackets and comma included.
        append(map { "${lineSeparator}\t\t$it" })
        append(lineSeparator)
    }
}
