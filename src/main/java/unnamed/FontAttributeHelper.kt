package unnamed

import android.content.res.TypedArray
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/**
 * Applies the font attributes of the DtacFontTextView styleable (StyleableIds.FONT_ATTRS) to a
 * text view: index 0 is a font resource, index 1 a text style (normal, bold, italic).
 */
object FontAttributeHelper {
    @JvmStatic
    fun apply(typedArray: TypedArray, view: TextView) {
        val style = typedArray.getInt(1, view.typeface?.style ?: Typeface.NORMAL)
        val fontRes = typedArray.getResourceId(0, 0)
        val font = if (fontRes != 0) ResourcesCompat.getFont(view.context, fontRes) else null
        if (font != null) {
            view.setTypeface(font, style)
        } else if (typedArray.hasValue(1)) {
            view.setTypeface(view.typeface, style)
        }
    }

    @JvmStatic
    fun applyAttributes(typedArray: TypedArray, view: TextView) = apply(typedArray, view)
}
