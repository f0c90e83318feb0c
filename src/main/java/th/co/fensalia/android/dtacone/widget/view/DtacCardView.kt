/*
 * Card view that makes itself clickable and sets the theme's selectable-item background as its
 * foreground when built.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

class DtacCardView(
    context: Context,
    attrs: AttributeSet
) : CardView(context, attrs) {

    private lateinit var outValue: TypedValue

    init {
        setupSelectableBackground()
    }

    fun setupSelectableBackground() {
        outValue = TypedValue()
        this.isClickable = true
        // Turns off the extra padding that keeps content clear of rounded corners.
        preventCornerOverlap = false

        val theme = context.theme
        // Resolves the theme attribute to a resource id, following references, and getDrawable
        // then loads that id.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)
    }
}
