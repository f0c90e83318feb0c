package unnamed

import android.content.Context
import android.widget.Toast

/** The screens' short messages: a short toast of the text, shown by the caller. */
class ToastFactory {
    fun makeToast(context: Context?, message: String?): Toast =
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT)
}
