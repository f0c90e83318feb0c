/*
 * Builds a centred long toast whose view is a padded, white-on-dark TextView. The single shared
 * instance only carries the typeface: setTypeface on getInstance() stores it, and makeToast reads
 * it on each call. Toasts made before the font is set keep the system font.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * A long toast in the middle of the screen, its text in the typeface the app set once
 * ([setTypeface]; the system font until then).
 */
class ToastUtil private constructor() {

    private var typeface: Typeface? = null

    fun setTypeface(typeface: Typeface) {
        this.typeface = typeface
    }

    companion object {
        private val INSTANCE = ToastUtil()

        @JvmStatic
        fun getInstance(): ToastUtil = INSTANCE

        @JvmStatic
        fun makeToast(context: Context, text: String): Toast {
            val message = TextView(context).apply {
                this.text = text
                INSTANCE.typeface?.let { typeface = it }
                setTextColor(Color.WHITE)
                // An alpha of 204 out of 255 makes this dark grey about 80% opaque.
                setBackgroundColor(Color.argb(204, 33, 33, 33))
                // 16 dp is converted to pixels, so at density 2.0 the padding is 32 px at the
                // sides and 16 px at the top and bottom.
                val padding = (16 * context.resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            @Suppress("DEPRECATION")
            return Toast(context).apply {
                duration = Toast.LENGTH_LONG
                setGravity(Gravity.CENTER, 0, 0)
                view = message
            }
        }
    }
}
