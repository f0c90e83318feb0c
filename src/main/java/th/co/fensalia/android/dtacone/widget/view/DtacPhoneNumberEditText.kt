/*
 * Clearable edit text that adds one phone-number text watcher during construction, on top of its
 * clearable base's own behavior.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import unnamed.PhoneNumberTextWatcher

class DtacPhoneNumberEditText(
    context: Context,
    attrs: AttributeSet
) : DtacClearableEditText(context, attrs) {

    init {
        setupWatcher()
    }

    fun setupWatcher() {
        this.addTextChangedListener(PhoneNumberTextWatcher(this))
    }
}
