package unnamed

import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText

/**
 * Installs its own input filters on the field and rewrites the text into 3-3-4 dashed groups as
 * the user types.
 */
class PhoneNumberFormatter2 (vEdt : EditText) : TextWatcher {

    /**
     * Edits made inside afterTextChanged fire this watcher again, and this flag makes those nested
     * calls return at once.
     */
    private var formatting: Boolean
    private var dashDeleted: Boolean
    private var deletePosition: Int = 0
    private var deleteBeforeDash: Boolean = false
    /**
     * Ten digits plus two dashes: "081-234-5678" is 12 characters.
     */
    private val maxLength =12

    init {
        // Assigning the array replaces any filters already set on the field.
        vEdt.filters = arrayOf(
            PhoneNumberInputFilter(),
            InputFilter.LengthFilter(maxLength)
        )
        formatting = false
        dashDeleted = false;
    }

    // Called to notify you that somewhere within text, the text has been replaced by another.

    override fun afterTextChanged(editableText: Editable) {
        //If we are already formatting, ignore.
        if (formatting) {
            return
        }

        formatting = true

        //Handle dash deletion.
        if (dashDeleted && deletePosition > 0) {
            if (deleteBeforeDash && deletePosition - 1 < editableText.length) {
                editableText.delete(deletePosition - 1, deletePosition)
            } else if (!deleteBeforeDash && deletePosition < editableText.length) {
                editableText.delete(deletePosition, deletePosition + 1)
            }
        }

        //Add missing dash, convert pattern etc.
        val editableTextLength = editableText.length
        // we only need to operate if the length is from 2 to 12
        if (editableTextLength in 2..12){

            // Only digits are left once dashes, spaces and plus signs are stripped.
            val extractedString = editableText.toString()
                .replace("[- ]".toRegex(), "")
                .replace("\\+".toRegex(), "")


            var extractedStringBuff = StringBuffer(extractedString)
            //Format start
            var diff = 0
            // Index 1 exists because the length is at least 2 here.
            if (editableText.toString()[1] == '0') {
                editableText.delete(1, 2)
            }

            // A leading 66 becomes 0. For example, "66812345678" gives "0812345678".
            if (extractedStringBuff.length >= 2 && "66" == extractedStringBuff.substring(0, 2)) {
                diff = 2
                extractedStringBuff = extractedStringBuff.replace(0, diff, "0")
                diff = editableText.length
            }



            // "0812345678" becomes "081-234-5678". Setting diff to the full length makes the
            // replace below cover the whole text.
            if (extractedStringBuff.length == 10){
                extractedStringBuff.insert(3, "-")
                extractedStringBuff.insert(7, "-")
                diff = editableText.length
            }

            // When diff is 0, no rewrite is needed.
            if (diff != 0) {
                editableText.replace(0, diff, extractedStringBuff.toString())
            }
        }

        // The dash is added ahead of the next group ("081" becomes "081-"), whenever the length is
        // exactly 3 or 7.
        if (editableText.length == 3 || editableText.length == 7) {
            editableText.append('-')
        }

        formatting = false
    }

    // Called to notify you that somewhere within s, the count characters beginning at start are about to be replaced by new text with length after.
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        //If we are already formatting, ignore.
        if (formatting) {
            return
        }

        //Store some current state before making any changes.
        val selectionStart = Selection.getSelectionStart(charSequence)
        val selectionEnd = Selection.getSelectionEnd(charSequence)
        // This is true only for a collapsed cursor, so deleting a selected range is never treated
        // as a dash deletion.
        val containsSelection = selectionStart == selectionEnd

        // This matches exactly one character removed with nothing inserted, where that character
        // is a dash.
        if (charSequence.length > 1
            && count == 1
            && after == 0
            && charSequence[start] == '-'
            && containsSelection
        ) {
            dashDeleted = true
            deletePosition = start
            // A cursor just after the dash means backspace.
            if (selectionStart == start + 1) {
                deleteBeforeDash = true
            } else {
                deleteBeforeDash = false
            }
        } else {
            // Any other change clears the flag, so an old deletePosition is never reused.
            dashDeleted = false
        }
    }

    // Called to notify you that somewhere within text, count characters beginning at start have just replaced old text that had length before.
    // but the text you’re passed in onTextChanged is the new text.
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }
}
