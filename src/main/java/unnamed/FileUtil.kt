package unnamed

import android.content.Context
import java.io.File
import javax.inject.Inject
import rx.Observable

/**
 * The registration files (photos, signatures) in the app's files directory, by name, as
 * [BitmapUtil] saves them: whether one is there, the file itself, deleting one, and which of a
 * list of names are there or missing.
 */
open class FileUtil @Inject constructor(private val context: Context) {

    open fun getFile(name: String?): File? =
        name?.let { if (it.startsWith("/")) File(it) else File(context.filesDir, it) }?.takeIf { it.exists() }

    fun hasFile(name: String?): Boolean = getFile(name) != null

    fun fileExists(name: String?): Boolean = hasFile(name)

    fun isFileExist(name: String?): Boolean = hasFile(name)

    /** Deletes the file [name]; true when it was there and is gone. */
    fun deleteFile(name: String?): Boolean = getFile(name)?.delete() ?: false

    fun deleteImage(name: String?): Boolean = deleteFile(name)

    /** The names in [names] that have a file, in their order. */
    fun getExistingFiles(names: List<String>?): Observable<List<String>> =
        Observable.just(names.orEmpty().filter { hasFile(it) })

    /** The names in [names] that have no file yet, in their order. */
    fun getMissingFiles(names: List<String>?): Observable<List<String>> =
        Observable.just(names.orEmpty().filterNot { hasFile(it) })

    fun getImageNameExist(names: List<String>?): Observable<List<String>> = getExistingFiles(names)

    fun getImageNameNonExist(names: List<String>?): Observable<List<String>> = getMissingFiles(names)

    fun getImageNames(names: List<String>?): Observable<List<String>> = getExistingFiles(names)

    companion object {
        /** The file name of [path] without its folders ("a/b/face.jpg" -> "face.jpg"). */
        @JvmStatic
        fun getBaseName(path: String?): String = path?.substringAfterLast('/') ?: ""
    }
}
