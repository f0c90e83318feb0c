package unnamed

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import th.co.fensalia.android.dtacone.R

/** Holds the app's text typeface, loaded once, and puts it on text views. */
object TypefaceCache {
    private var cached: Typeface? = null

    @JvmStatic
    fun getTypeface(context: Context): Typeface? =
        cached ?: FontUtils.getFont(context.applicationContext ?: context, R.font.prompt_regular).also { cached = it }

    @JvmStatic
    fun get(context: Context): Typeface? = getTypeface(context)

    @JvmStatic
    fun getDefault(context: Context): Typeface? = getTypeface(context)

    /** Sets the app typeface on the view, keeping the text style (bold, italic) it already has. */
    @JvmStatic
    fun apply(view: TextView, context: Context, attrs: AttributeSet?) {
        applyTypeface(view, getTypeface(context), attrs)
    }

    @JvmStatic
    fun applyTypeface(view: View, context: Context?, attrs: AttributeSet?) {
        val ctx = context ?: view.context
        applyTypeface(view, getTypeface(ctx), attrs)
    }

    /** A TextView gets the typeface; a ViewGroup passes it on to every child. */
    @JvmStatic
    fun applyTypeface(view: View, typeface: Typeface?, attrs: AttributeSet?) {
        if (typeface == null) return
        when (view) {
            is TextView -> view.setTypeface(typeface, view.typeface?.style ?: Typeface.NORMAL)
            is ViewGroup -> for (i in 0 until view.childCount) applyTypeface(view.getChildAt(i), typeface, attrs)
        }
    }
}
