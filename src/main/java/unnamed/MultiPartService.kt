package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Builds the multipart pieces of the upload endpoints: text and JSON parts, and image parts read
 * from the app's files directory (DatabaseFiles) by file name.
 */
open class MultiPartService @Inject constructor(private val fileUtil: DatabaseFiles) {

    /**
     * The image file [fileName] (a name in the files directory, or a full path as the profile
     * picture's upload gives) as form field [partName], re-encoded as JPEG at [quality] (PNG files stay PNG).
     */
    fun createPart(fileName: String, partName: String, quality: Int = 100): MultipartBody.Part {
        val file = if (fileName.startsWith("/")) java.io.File(fileName) else fileUtil.getFile(fileName)
        val png = fileName.endsWith(".png", ignoreCase = true)
        val bytes = if (quality >= 100 || png) file.readBytes() else {
            val bitmap = BitmapFactory.decodeFile(file.path)
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            out.toByteArray()
        }
        val body = RequestBody.create(MediaType.parse(if (png) "image/png" else "image/jpeg"), bytes)
        return MultipartBody.Part.createFormData(partName, file.name, body)
    }

    /** [createPart] as a one-item stream, built when subscribed. */
    fun getRequestMultipart(fileName: String, partName: String, quality: Int = 100): io.reactivex.Observable<MultipartBody.Part> =
        io.reactivex.Observable.fromCallable { createPart(fileName, partName, quality) }

    fun imagePart(fileName: String, partName: String, quality: Int = 100): MultipartBody.Part =
        createPart(fileName, partName, quality)

    /** A plain-text part (a number, an id). */
    fun createRequestBody(text: String?): RequestBody =
        RequestBody.create(MediaType.parse("text/plain"), text ?: "")

    fun textBody(text: String?): RequestBody = createRequestBody(text)

    fun phoneToRequestBody(phoneNumber: String?): RequestBody = createRequestBody(phoneNumber)

    /** A JSON part (a request object already written by Gson). */
    fun toRequestBody(json: String): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

    fun jsonBody(json: String): RequestBody = toRequestBody(json)

    fun textToRequestBody(json: String): RequestBody = toRequestBody(json)
}
