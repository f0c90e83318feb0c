package th.co.fensalia.android.dtacone.extension.view

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens a file the app saved (a receipt or contract PDF in its files directory) in whatever viewer
 * the device offers, handed over through the app's FileProvider with read permission.
 */
fun Activity.openFile(file: File) {
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "application/pdf"
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, type)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, null))
}

/** A saved PDF (a receipt), opened as [openFile] does. */
fun Activity.openPdf(file: File) = openFile(file)
