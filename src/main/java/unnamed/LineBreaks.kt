/*
 * Turn line breaks in a nullable string into spaces, with each CRLF pair becoming one space first;
 * null stays null.
 */
package unnamed

fun String?.flattenLines(): String? {
    return this.replaceCrLf().replaceNewlines()
}

fun String?.replaceNewlines(): String? {
    return this.replaceCrLf()?.let { it.replace("\n", " ", false) }
}

fun String?.replaceCrLf(): String? {
    return this?.let { it.replace("\r\n", " ", false) }
}
