/*
 * Clearable edit text that formats input through a mask, by default groups of 1, 4, 5, 2 and 1
 * characters separated by spaces. XML attributes can replace the mask and separator before the
 * mask watcher is added. A click on its drawable goes to an optional listener as a right-side
 * click.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import unnamed.AppConfig
import unnamed.MaskTextWatcher
import unnamed.StyleableIds
import unnamed.TypefaceCache

class DtacIdCardEditText(context: Context, attrs: AttributeSet) :
    DtacClearableEditText(context, attrs) {

    var listener: DrawableClickListener? = null

    var mask: String = "X XXXX XXXXX XX X"
    var maskSeparator: Char = ' '

    init {
        loadAttributes(context, attrs)
        // Attributes must load first, because setupMask builds the watcher from the mask and
        // separator values current at that moment.
        setupMask()
    }

    override fun onDrawableClicked() {
        listener?.onDrawableClick(DrawableClickListener.DrawablePosition.RIGHT)
    }

    fun setupMask() {
        this.addTextChangedListener(MaskTextWatcher(mask, this, maskSeparator))
        TypefaceCache.applyTypeface(this, AppConfig.getInstance().getTypeface(), null)
    }

    fun setDrawableClickListener(listener: DrawableClickListener) {
        this.listener = listener
    }

    fun loadAttributes(context: Context, set: AttributeSet) {
        val a = context.obtainStyledAttributes(set, StyleableIds.DtacIdCardEditText, 0, 0)
        try {
            // A missing mask attribute keeps the default mask.
            mask = a.getString(0)
                ?: mask
            // The separator is the first character of the attribute string; an empty string
            // throws, the exception is caught, and the default space remains.
            maskSeparator =
                a.getString(1)
                    ?.toCharArray()
                    ?.get(0)
                    ?: maskSeparator
        } catch (e: Exception) {
        } finally {
            a.recycle()
        }
    }
}
