package unnamed

import android.text.InputFilter
import android.widget.EditText

/** Caps the text at [max] characters, keeping the other filters the field already has. */
fun EditText.limitLength(max: Int) {
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(max)
}
