/*
 * Converts dp to pixels by multiplying by the display density, without rounding: 16dp at density
 * 2.0 gives 32.0.
 */
package unnamed

import android.content.Context

class DensityUtils {

    companion object {

        fun dpToPx(context: Context, dp : Float ):Float{
            val density : Float = context.resources.displayMetrics.density
            return (dp * density)
        }

    }

}
