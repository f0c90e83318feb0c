package unnamed

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** The file-system path behind a file:// or MediaStore content:// Uri (null when it has none). */
object UriUtils {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        if (!"content".equals(uri.scheme, ignoreCase = true)) return null
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
            val column = c.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && c.moveToFirst()) return c.getString(column)
        }
        return null
    }
}
