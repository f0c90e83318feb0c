/*
 * Writes each message as one line to the given file and flushes after every write.
 */
package unnamed

import java.io.File
import java.io.FileWriter
import java.io.IOException

class FileLogger(private val file: File) : Logger {
    /**
     * Opened on the first log call; FileWriter(file) replaces existing contents.
     */
    private val writer: FileWriter by lazy { FileWriter(file) }

    override fun log(message: String) {
        try {
            writer.write("$message\n")
            writer.flush()
        } catch (ignored: IOException) {
        }

    }
}
