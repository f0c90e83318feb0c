/*
 * Reformats an EditText's text through a mask on every edit, acting as its TextWatcher. Each
 * onTextChanged sends the new text through applyMask, which uses a lazily built MaskFormatter from
 * the unnamed package. It then writes the result back and restores the cursor. The watcher
 * detaches itself while setting the text, so its own write does not trigger it again.
 */
package th.co.fensalia.android.dtacone.extension.format

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import unnamed.MaskFormatter

class MaskFormatter(private val format: String, private val editText: EditText): TextWatcher {
    private val formatter = lazy { MaskFormatter(format) }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs three steps in fixed order: an optional emptyIfSingle on delete, then stripMask, then
     * applyMask.
     */
    fun applyMask(text: String, isPressedDelete: Boolean): String {
        val formatText = text
                .run { if(isPressedDelete) formatter.value.emptyIfSingle(text) else text }
                .run { formatter.value.stripMask(this) }
                .run { formatter.value.applyMask(this) }

        return formatText
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val currentText = s.toString()
        var defaultSelection = editText.selectionStart
        // Any edit that removed characters counts as a delete, even if it also inserted some.
        val isPressedDelete = before > 0

        // When typing at the end, keep the cursor after any mask character that gets inserted
        if(isPressedDelete.not() && defaultSelection == currentText.length)
            defaultSelection = defaultSelection.inc()

        val formatText = applyMask(currentText, isPressedDelete)

        editText.apply {
            removeTextChangedListener(this@MaskFormatter)
            setText(formatText)
            // Clamps the cursor to the new length, so a selection of 5 on a four-character result
            // lands at 4.
            setSelection(if(defaultSelection > formatText.length) formatText.length else defaultSelection)
            addTextChangedListener(this@MaskFormatter)
        }
    }
}
