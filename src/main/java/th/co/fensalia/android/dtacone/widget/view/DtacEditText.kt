/*
 * Edit text that sets the regular app font and then lets font attributes from XML override it. It
 * saves its text, enabled flag and visibility into a SavedState and restores them from it. Every
 * non-null setText also moves the cursor to the end of the new text.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.TextView
import th.co.fensalia.android.dtacone.R
import unnamed.BaseEditText
import unnamed.FontAttributeHelper
import unnamed.FontUtils
import unnamed.SavedState
import unnamed.StyleableIds

open class DtacEditText(context: Context, attrs: AttributeSet) : BaseEditText(context, attrs) {
    val symbolSet = "~#^|$%&*!"

    init {
        setAppTypeface(context)

        // Reads the DtacFontTextView attribute set, so both views accept the same font attributes;
        // the typed array is recycled even if applying them throws.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.DtacFontTextView)
        try {
            FontAttributeHelper.applyAttributes(a, this)
        } finally {
            a.recycle()
        }
    }

    fun setAppTypeface(context: Context) {
        typeface = FontUtils.getFont(context, R.font.prompt_regular)
    }

    /**
     * The state must be the SavedState written by onSaveInstanceState; any other Parcelable throws
     * ClassCastException here.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as unnamed.SavedState
        super.onRestoreInstanceState(savedState.superState)
        this.setText(savedState.getText())
        // The enabled flag round-trips as 1 for enabled and 0 for disabled.
        this.isEnabled = savedState.getEnabledState() == 1
        this.visibility = savedState.getVisibility()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        val savedState = unnamed.SavedState(parcelable)
        savedState.setVisibility(this.visibility)
        savedState.setText(this.text.toString())
        savedState.setEnabledState(if (this.isEnabled) 1 else 0)
        return savedState
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(text, type)

        text?.let {
            // The cursor is placed after the last character of the new text; a null text skips
            // this.
            this@DtacEditText.setSelection(this@DtacEditText.text!!.length)
            this@DtacEditText.invalidate()
        }
    }
}
