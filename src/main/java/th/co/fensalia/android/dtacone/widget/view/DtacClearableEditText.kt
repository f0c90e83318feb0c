package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet

/**
 * The clearable text field of the forms (attributes from the DtacClearableEditText styleable, see
 * DtacNewClearableEditText), with what the forms read and set on it: the text without surrounding
 * spaces, a length limit and clearing.
 */
open class DtacClearableEditText(context: Context, attrs: AttributeSet) : DtacNewClearableEditText(context, attrs) {

    fun getTrimmedText(): String = text?.toString()?.trim() ?: ""

    /** Caps the length, keeping the other filters (such as all caps) in place. */
    fun setMaxLength(maxLength: Int) {
        filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(maxLength)
    }

    fun clear() = clearText()
}
