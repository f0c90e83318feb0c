package unnamed

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds and shows a dialog from the provided [DialogData].
 *
 * @param dialogData Contains dialog title, message, and button texts.
 * @param onPositiveClicked Callback invoked when the positive button is clicked.
 * @param onNegativeClicked Callback invoked when the negative button is clicked.
 */
fun Context.showDialog(
    dialogData: DialogData,
    onPositiveClicked: (() -> Unit)?,
    onNegativeClicked: (() -> Unit)?
) {
        // A null callback leaves its button with no action beyond the builder's own handling.
        MaterialAlertDialogBuilder(this)
            .setTitle(dialogData.title)
            .setMessage(dialogData.message)
            .setPositiveButton(dialogData.positiveButtonText) { dialog, _ ->
                onPositiveClicked?.invoke()
            }
            .setNegativeButton(dialogData.negativeButtonText) { dialog, _ ->
                onNegativeClicked?.invoke()
            }
            .show()
}
