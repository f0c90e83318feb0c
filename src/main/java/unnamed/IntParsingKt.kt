/*
 * Keeps, in order, the trimmed strings that parse as Int; for example [" 7", "x"] gives [7].
 */
package unnamed

fun List<String>.parseIntegers(): List<Int> {
    val result = mutableListOf<Int>()
    for (item in this) {
        item.trim().toIntOrNull()?.let { result.add(it) }
    }
    return result
}
