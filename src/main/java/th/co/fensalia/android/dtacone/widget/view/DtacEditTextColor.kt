/*
 * Edit text with a drawable whose clicks do nothing, so the drawable is only for display.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import unnamed.DrawableEditText

class DtacEditTextColor(context: Context, attrs: AttributeSet) : DrawableEditText(context, attrs) {

    override fun onDrawableClicked() {
        // Drawable clicks are ignored
    }
}
