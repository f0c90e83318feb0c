/*
 * Text for a dialog; either button label may be null.
 */
package unnamed

data class DialogData(
    val title: String,
    val message: String,
    val positiveButtonText: String?,
    val negativeButtonText: String?
)
