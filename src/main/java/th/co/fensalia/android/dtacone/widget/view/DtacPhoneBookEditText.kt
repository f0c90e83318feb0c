/*
 * Edit text that formats typed text with a phone-number watcher added at construction. Taps on its
 * drawable go to an optional listener as a right-side click, and are dropped when no listener is
 * set.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import unnamed.DrawableEditText
import unnamed.PhoneNumberTextWatcher

class DtacPhoneBookEditText(
    context: Context,
    attrs: AttributeSet
) : DrawableEditText(context, attrs) {

    private var listener: DrawableClickListener? = null

    init {
        setupWatcher()
    }

    override fun onDrawableClicked() {
        listener?.onDrawableClick(DrawableClickListener.DrawablePosition.RIGHT)
    }

    fun setupWatcher() {
        this.addTextChangedListener(PhoneNumberTextWatcher(this))
    }

    /**
     * Replaces any earlier listener.
     */
    fun setDrawableClickListener(listener: DrawableClickListener) {
        this.listener = listener
    }
}
