/*
 * A TabLayout that rebuilds its tabs from the ViewPager adapter's page titles after binding. It
 * then styles each tab's text view with padding, a pixel text size and a regular font, and sets
 * margins so the first and last tabs get wider outer edges.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import th.co.fensalia.android.dtacone.R
import unnamed.FontUtils

class DtacTabLayoutCustomView : TabLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * The font is loaded once per instance and reused for every tab.
     */
    private var typeface: Typeface? = FontUtils.getFont(context, R.font.regular)

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        // Tabs added by the superclass are removed so they can be added back one at a time with
        // styling.
        removeAllTabs()
        // Child 0 is treated as the tab strip, and inside each tab, child 1 is cast to the
        // TextView. This depends on TabLayout's internal view order.
        val tabViewChild = this.getChildAt(0) as ViewGroup

        // If the pager or its adapter is null, the method returns after the tabs were removed,
        // leaving no tabs.
        val adapterSize: Int = viewPager?.adapter?.count ?: return
        for (i in 0 until adapterSize) {
            this.addTab(this.newTab().setText(viewPager.adapter?.getPageTitle(i)))
            (tabViewChild.getChildAt(i) as ViewGroup).getChildAt(1).also {
                (it as TextView).setPadding(2, 0, 2, 0)
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_small))
                it.typeface = typeface
            }

            ((tabViewChild.getChildAt(i) as ViewGroup).layoutParams as ViewGroup.MarginLayoutParams).also {
                // Branch order matters: with a single tab, index 0 matches the first branch, so it
                // gets margins of 24, 0, 4, 0. All margins are raw pixels.
                when (i) {
                    0 -> {
                        it.setMargins(24, 0, 4, 0)
                    }
                    adapterSize - 1 -> {
                        it.setMargins(4, 0, 24, 0)
                    }
                    else -> {
                        it.setMargins(4, 0, 4, 0)
                    }
                }
            }

        }
    }
}
