/*
 * Edit text with a clear icon that shows only while the field is focused and holds text, and that
 * empties the field when tapped. XML flags choose whether a phone-number watcher is added and
 * whether input is forced to capitals. The icon is updated on both focus changes and text changes.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.util.AttributeSet
import th.co.fensalia.android.dtacone.R
import unnamed.DrawableEditText
import unnamed.PhoneNumberTextWatcher
import unnamed.StringValidator
import unnamed.StyleableIds

open class DtacNewClearableEditText(
        context: Context,
        attrs: AttributeSet
) : DrawableEditText(context, attrs) {

    private var allCaps = false
    private var showClearIcon = true
    private var textWatcherEnabled = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.DtacClearableEditText, 0, 0)
        try {
            // Flags are read by index within the DtacClearableEditText attribute set. By default
            // capitals and the watcher are off and the clear icon is on.
            allCaps = typedArray.getBoolean(1, false)
            showClearIcon = typedArray.getBoolean(4, true)
            textWatcherEnabled = typedArray.getBoolean(0, false)
        } finally {
            typedArray.recycle()
        }

        // Must run after the flags are read, since setupFilters only acts on them.
        setupFilters()
    }

    override fun onDrawableClicked() = clearText()

    fun setupFilters() {
        if (textWatcherEnabled) {
            this.addTextChangedListener(PhoneNumberTextWatcher(this))
        }
        if (allCaps) {
            // Replaces every filter already set, including any length limit from XML, with the
            // capitals filter alone.
            filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        }
    }

    fun clearText() = this.setText("")

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (showClearIcon) {
            // Shown only when the field gains focus with text in it; losing focus hides it.
            setDrawableVisible(R.drawable.ic_close_circle, (focused && StringValidator.isNotEmpty(text)), null)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Acts only once a right drawable exists, keeping the icon in step as text is typed or
        // cleared.
        if (rightDrawable != null && showClearIcon) {
            setDrawableVisible(
                    R.drawable.ic_close_circle,
                    (isFocused && StringValidator.isNotEmpty(this@DtacNewClearableEditText.text)),
                    null
            )
        }
    }
}
