/*
 * Draws a two-tab switcher from an inflated layout. A click on a tab calls selectLeftTab or
 * selectRightTab, which restyle both tabs, record currentSelected and notify onSelectListener.
 * currentSelected starts at NONE, so the first selection of either tab always applies styles.
 * applyDefaultTab selects defaultTab without the callback. While lockSelectView is true, a click
 * only reports the tab and leaves styles and currentSelected unchanged.
 */
package th.co.fensalia.android.dtacone.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import th.co.fensalia.android.dtacone.R

class BigTabLayout : LinearLayout {

    interface OnTabSelectListener {
        fun onLeftTabSelected()
        fun onRightTabSelected()
    }

    enum class BigTabItem {
        LEFT_TAB,
        RIGHT_TAB,
        NONE
    }

    lateinit var leftTab: LinearLayout
    lateinit var rightTab: LinearLayout
    lateinit var rightIcon: ImageView
    lateinit var leftIcon: ImageView
    lateinit var rightTitle: TextView
    lateinit var leftTitle: TextView

    var onSelectListener: OnTabSelectListener? = null

    /**
     * Both select methods compare against this, so selecting the tab already recorded here is a
     * no-op, callback included.
     */
    var currentSelected = BigTabItem.NONE
    var defaultTab = BigTabItem.LEFT_TAB

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_select_big_tab_layout, this)
        leftTab = findViewById(R.id.defaultTab1)
        rightTab = findViewById(R.id.defaultTab2)
        leftIcon = findViewById(R.id.iconTab1)
        rightIcon = findViewById(R.id.iconTab2)
        leftTitle = findViewById(R.id.titleTab1)
        rightTitle = findViewById(R.id.titleTab2)

        // Listeners are bound only after all six lateinit views are assigned, because the click
        // handlers reach them through the style methods.
        bindClickListeners()
     }

    fun bindClickListeners() {
        leftTab.setOnClickListener { selectLeftTab() }
        rightTab.setOnClickListener { selectRightTab() }
    }

    /**
     * The left tab is recoloured with a color filter on its icon, while the right tab swaps its
     * icon drawable between enabled and disabled variants. Titles and backgrounds change the same
     * way on both sides. NONE hits the empty branch and changes nothing.
     */
    fun applySelectedStyle(item: BigTabItem) {
        when (item) {
            BigTabItem.LEFT_TAB -> {
                leftIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.blue_davy)
                )
                leftTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.blue_davy)
                )
                leftTab.setBackgroundResource(R.drawable.select_big_tab_bg_left_selected)
            }
            BigTabItem.RIGHT_TAB -> {
                rightIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.mipmap.ic_qr_code_enable)
                )
                rightTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.blue_davy)
                )
                rightTab.setBackgroundResource(R.drawable.select_big_tab_bg_right_selected)
            }
            else -> {}
        }
    }

    fun applyUnselectedStyle(item: BigTabItem) {
        when (item) {
            BigTabItem.LEFT_TAB -> {
                leftIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.gray_dark)
                )
                leftTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.gray_dark)
                )
                leftTab.setBackgroundResource(R.drawable.select_big_tab_bg_left_unselected)
            }
            BigTabItem.RIGHT_TAB -> {
                rightIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.mipmap.ic_qr_code_disabled)
                )
                rightTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.gray_dark)
                )
                rightTab.setBackgroundResource(R.drawable.select_big_tab_bg_right_unselected)
            }
            else -> {}
        }
    }

    /**
     * Blocks the visual change but not the notification: while true, currentSelected never moves,
     * so each click on the other tab calls the listener again.
     */
    var lockSelectView = false
    fun selectLeftTab(triggerEvent: Boolean = true) {
        if (currentSelected != BigTabItem.LEFT_TAB) {
            // In the locked branch the listener is called whatever triggerEvent is, so even
            // applyDefaultTab reports a tab while locked.
            if (!lockSelectView) {
                applySelectedStyle(BigTabItem.LEFT_TAB)
                applyUnselectedStyle(BigTabItem.RIGHT_TAB)
                currentSelected = BigTabItem.LEFT_TAB
                // With false the tabs are restyled silently, which lets applyDefaultTab set the
                // starting tab without it being reported as a user choice.
                if (triggerEvent) {
                    onSelectListener?.onLeftTabSelected()
                }
            } else {
                // Locked: only notify, the selection stays unchanged
                onSelectListener?.onLeftTabSelected()
            }
        }
    }

    /**
     * Mirrors selectLeftTab with the sides swapped. Keep both in step so the two tabs never show
     * as selected at once.
     */
    fun selectRightTab(triggerEvent: Boolean = true) {
        if (currentSelected != BigTabItem.RIGHT_TAB) {
            if (!lockSelectView) {
                applySelectedStyle(BigTabItem.RIGHT_TAB)
                applyUnselectedStyle(BigTabItem.LEFT_TAB)
                currentSelected = BigTabItem.RIGHT_TAB
                if (triggerEvent) {
                    onSelectListener?.onRightTabSelected()
                }
            } else {
                // Locked: only notify, the selection stays unchanged
                onSelectListener?.onRightTabSelected()
            }
        }
    }

    /**
     * With NONE no style is applied, so both tabs keep their inflated look and currentSelected
     * stays NONE.
     */
    fun applyDefaultTab() {
        when (defaultTab) {
            BigTabItem.LEFT_TAB -> selectLeftTab(false)
            BigTabItem.RIGHT_TAB -> selectRightTab(false)
            else -> {}
        }
    }

    fun setOnSelectBigTabListener(listener: OnTabSelectListener) {
        this.onSelectListener = listener
    }
}
