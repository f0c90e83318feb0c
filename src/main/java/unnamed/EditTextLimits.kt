package unnamed

import android.text.InputFilter
import android.widget.EditText

/** Caps the text at [max] characters, keeping the filters the field already has. */
fun EditText.limitLength(max: Int) {
    filters = filters + InputFilter.LengthFilter(max)
}
