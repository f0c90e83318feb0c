package unnamed

import java.io.File

/** Reads a whole file into memory, as the upload requests send it (Base64 of the bytes). */
object FileBytesUtil {
    @JvmStatic
    fun readBytes(file: File): ByteArray = file.readBytes()

    @JvmStatic
    fun toBytes(file: File): ByteArray = readBytes(file)
}
