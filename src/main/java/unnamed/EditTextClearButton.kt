package unnamed

import android.widget.EditText

/** Hides the field's clear icon (its end drawable), keeping the other compound drawables. */
fun EditText.hideClearButton() {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelative(drawables[0], drawables[1], null, drawables[3])
}
