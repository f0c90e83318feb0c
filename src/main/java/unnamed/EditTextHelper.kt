package unnamed

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.MotionEvent
import android.widget.EditText
import androidx.core.content.ContextCompat
import th.co.fensalia.android.dtacone.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Input rules the registration forms put on their fields: masks ('9' a digit, e.g.
 * "9 9999 99999 99 9" for a citizen id), length limits, the name rule (Thai or English text,
 * CharacterFilters), required/optional fields (an emptied required field shows an error, typing
 * clears it), the e-mail rule (no spaces, e-mail keyboard, an error while not an address) and an
 * end drawable that acts as a button (clear). The screens call the same rule by several names.
 */
object EditTextHelper {

    private val watchers = WeakHashMap<EditText, MutableList<WeakReference<TextWatcher>>>()

    // ---- masks and length ----

    fun applyMask(editText: EditText, mask: String) {
        val separator = mask.firstOrNull { it != '9' && it != 'A' } ?: ' '
        setMaxLength(editText, mask.length)
        editText.addTextChangedListener(MaskTextWatcher(mask, editText, separator))
    }

    fun setMask(editText: EditText, mask: String) = applyMask(editText, mask)
    fun setInputMask(editText: EditText, mask: String) = applyMask(editText, mask)
    fun applyPattern(editText: EditText, mask: String) = applyMask(editText, mask)

    /** Keeps the field's other filters and limits it to [maxLength] characters. */
    fun setMaxLength(editText: EditText, maxLength: Int) {
        val others = editText.filters.filterNot { it is InputFilter.LengthFilter }
        editText.filters = (others + InputFilter.LengthFilter(maxLength)).toTypedArray()
    }

    fun applyMaxLength(editText: EditText, maxLength: Int) = setMaxLength(editText, maxLength)

    // ---- names ----

    /** A name or surname: only Thai or English text, and typing clears the field's error. */
    fun applyNameFilter(editText: EditText) {
        addFilter(editText, CharacterFilters.getThaiTextFilter())
        addTextWatcher(editText)
    }

    fun restrictInput(editText: EditText) = applyNameFilter(editText)
    fun setupNameInput(editText: EditText) = applyNameFilter(editText)
    fun applyNameInput(editText: EditText) = applyNameFilter(editText)
    fun setupEditText(editText: EditText) = applyNameFilter(editText)
    fun addNameTextWatcher(editText: EditText) = applyNameFilter(editText)

    /** A name field with a clear button at its end while it holds text. */
    fun applyClearable(editText: EditText) {
        applyNameFilter(editText)
        val showClear = { setDrawableEnd(editText, if (editText.text.isNullOrEmpty()) 0 else android.R.drawable.ic_menu_close_clear_cancel) }
        showClear()
        track(editText, afterChange { showClear() })
        setOnDrawableEndClick(editText) { it.text.clear() }
    }

    fun setupClearable(editText: EditText) = applyClearable(editText)
    fun setupClearButton(editText: EditText) = applyClearable(editText)

    // ---- required / optional ----

    /** The field must be filled: emptying it shows an error, filling it clears the error. */
    fun setRequired(editText: EditText) {
        track(editText, afterChange {
            editText.error = if (it.isBlank()) editText.context.getString(R.string.edit_text_required) else null
        })
    }

    fun addRequiredValidator(editText: EditText) = setRequired(editText)

    /** The field may stay empty: typing clears an error shown on it. */
    fun setOptional(editText: EditText) = addTextWatcher(editText)

    fun addOptionalValidator(editText: EditText) = setOptional(editText)

    fun addTextWatcher(editText: EditText) {
        track(editText, afterChange { editText.error = null })
    }

    fun addChangeWatcher(editText: EditText) = addTextWatcher(editText)
    fun validateField(editText: EditText) = addTextWatcher(editText)
    fun setupTextInput(editText: EditText) = addTextWatcher(editText)
    fun setupInputListener(editText: EditText) = addTextWatcher(editText)

    /** Removes the watchers this helper added to the field and clears its error. */
    fun removeTextWatcher(editText: EditText) {
        watchers.remove(editText)?.forEach { ref -> ref.get()?.let { editText.removeTextChangedListener(it) } }
        editText.error = null
    }

    fun reset(editText: EditText) = removeTextWatcher(editText)

    fun enableField(editText: EditText) {
        editText.isEnabled = true
    }

    fun disableField(editText: EditText) {
        editText.isEnabled = false
    }

    // ---- e-mail ----

    /** An e-mail field: no spaces can be typed. */
    fun disableSpaces(editText: EditText) = addFilter(editText, InputFilter { source, start, end, _, _, _ ->
        if ((start until end).any { Character.isWhitespace(source[it]) })
            source.subSequence(start, end).filterNot { Character.isWhitespace(it) } else null
    })

    fun initInputFilter(editText: EditText) = disableSpaces(editText)
    fun addInputFilters(editText: EditText) = disableSpaces(editText)

    fun initInputType(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    /** An e-mail field: the e-mail keyboard, and an error while the text is not an address. */
    fun addValidation(editText: EditText) {
        initInputType(editText)
        track(editText, afterChange {
            editText.error = if (it.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(it).matches()) null
            else editText.context.getString(R.string.edit_text_invalid_email)
        })
    }

    /** Clears the field when it gets the focus, for a new entry. */
    fun clearOnFocus(editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) editText.text.clear() }
    }

    // ---- end drawable ----

    fun setDrawableEnd(editText: EditText, drawableRes: Int) {
        val drawables = editText.compoundDrawablesRelative
        val end = if (drawableRes == 0) null else ContextCompat.getDrawable(editText.context, drawableRes)
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3])
    }

    fun setRightDrawable(editText: EditText, drawableRes: Int) = setDrawableEnd(editText, drawableRes)
    fun setClearDrawable(editText: EditText, drawableRes: Int) = setDrawableEnd(editText, drawableRes)

    /** Runs [onClick] when a tap ends on the field's end drawable. */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnDrawableEndClick(editText: EditText, onClick: (EditText) -> Unit) {
        editText.setOnTouchListener { _, event ->
            val end = editText.compoundDrawablesRelative[2]
            if (event.action == MotionEvent.ACTION_UP && end != null &&
                event.x >= editText.width - editText.paddingRight - end.bounds.width()) {
                onClick(editText)
                true
            } else false
        }
    }

    fun setOnRightDrawableClick(editText: EditText, onClick: (EditText) -> Unit) = setOnDrawableEndClick(editText, onClick)
    fun setOnClearListener(editText: EditText, onClick: (EditText) -> Unit) = setOnDrawableEndClick(editText, onClick)

    private fun addFilter(editText: EditText, filter: InputFilter) {
        editText.filters = editText.filters + filter
    }

    private fun track(editText: EditText, watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
        watchers.getOrPut(editText) { mutableListOf() }.add(WeakReference(watcher))
    }

    private fun afterChange(action: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = action(s?.toString() ?: "")
    }
}
