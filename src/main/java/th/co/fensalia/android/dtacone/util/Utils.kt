package th.co.fensalia.android.dtacone.util

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.util.Base64
import java.io.File

/**
 * The receipt files of the success and signature screens: a receipt the service sends as Base64
 * is written to a file in the app's files directory (to open it in a PDF viewer), a receipt made
 * on the device puts each photo on a page of a PDF, and the files are deleted when the screen is
 * done with them.
 */
class Utils {

    /** Writes the decoded [base64] as [fileName]; null when it is not Base64. */
    fun saveFile(context: Context, fileName: String, base64: String): File? {
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return File(context.filesDir, fileName).apply { writeBytes(bytes) }
    }

    fun createFile(context: Context, fileName: String, base64: String): File? = saveFile(context, fileName, base64)
    fun saveBase64ToFile(context: Context, fileName: String, base64: String): File? = saveFile(context, fileName, base64)
    fun saveToFile(context: Context, fileName: String, base64: String): File? = saveFile(context, fileName, base64)

    /** receipt.pdf with one page per readable image, each page the image's size; null when none is. */
    fun createReceiptFile(context: Context, listImagePath: List<String>): File? {
        val document = PdfDocument()
        try {
            listImagePath.mapNotNull { BitmapFactory.decodeFile(it) }.forEachIndexed { index, bitmap ->
                val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create())
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(page)
            }
            if (document.pages.isEmpty()) return null
            val file = File(context.filesDir, "receipt.pdf")
            file.outputStream().use { document.writeTo(it) }
            return file
        } finally {
            document.close()
        }
    }

    fun deleteFile(file: File): Boolean = file.delete()

    fun deleteAfter(file: File): Boolean = deleteFile(file)
}
