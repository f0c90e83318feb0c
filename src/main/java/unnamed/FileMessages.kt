package unnamed

import java.io.File

fun format(file: File, otherFile: File?, exception: String?): String {
    return formatMessage(file, otherFile, exception)
}

/**
 * Builds a message from the file, the other file if given, and the reason if given.
 */
fun formatMessage(file: File, otherFile: File?, exception: String?): String {
    val sb = StringBuilder(file.toString())
    if (otherFile != null) {
        sb.append(" -> $otherFile")
    }
    if (exception != null) {
        sb.append(": $exception")
    }
    return sb.toString()
}
