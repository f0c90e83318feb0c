package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource (res/font) as a Typeface; null when the resource cannot be loaded. */
object FontUtils {
    @JvmStatic
    fun getFont(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)

    @JvmStatic
    fun getTypeface(context: Context, fontRes: Int): Typeface? = getFont(context, fontRes)
}
