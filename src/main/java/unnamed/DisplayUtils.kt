package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.Display
import android.view.WindowManager

/** The device's default display, and dp sizes in pixels on it. */
object DisplayUtils {

    fun getDisplay(context: Context): Display =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
