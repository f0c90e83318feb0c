/*
 * Edit text that formats input through the mask "AA9-9999999-99" with '-' as separator, uses the
 * regular app font, and forwards drawable clicks to an optional listener as a right-side click.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import unnamed.DrawableEditText
import unnamed.FontUtils
import unnamed.MaskTextWatcher

class DtacLaserIdEditText(
    context: Context,
    attrs: AttributeSet
) : DrawableEditText(context, attrs) {

    /**
     * Null until setDrawableClickListener is called.
     */
    private var listener: DrawableClickListener? = null

    init {
        setupInputFormat(context)
    }

    private fun setupInputFormat(context: Context) {
        this.addTextChangedListener(MaskTextWatcher("AA9-9999999-99", this, '-'))
        typeface = FontUtils.getFont(context, R.font.prompt_regular)
    }

    override fun onDrawableClicked() {
        // With no listener set, the click is dropped.
        listener?.onDrawableClick(DrawableClickListener.DrawablePosition.RIGHT)
    }

    fun setDrawableClickListener(listener: DrawableClickListener) {
        this.listener = listener
    }

    companion object
}
