/*
 * Uses the same badge logic as CustomerInfoStatusImageView over a different layout, but the zero
 * case shows a check mark instead of empty text. The badge text view is looked up on each call,
 * and its tag mirrors the background drawable id.
 */
package th.co.fensalia.android.dtacone.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class CustomerInfoStatusView : LinearLayout {

    private val rootView: View

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        val layoutInflater = LayoutInflater.from(context)
        rootView = layoutInflater.inflate(
            R.layout.widget_customer_info_status_view, this, true
        )
    }

    fun setBadgeNumber(num : Int) {
        val textView = rootView.findViewById<DtacFontTextView>(
            R.id.badge_number
        )
        // For example, setBadgeNumber(3) gives a red circle reading "3" with tag
        // corner_bg_red_circle, and setBadgeNumber(0) gives the green check.
        if (num == 0) {
            textView.setBackgroundResource(R.drawable.corner_bg_green_circle)
            textView.tag = R.drawable.corner_bg_green_circle
            textView.text = "\u2713" // "✓"
        } else {
            textView.setBackgroundResource(R.drawable.corner_bg_red_circle)
            textView.tag = R.drawable.corner_bg_red_circle
            textView.text = num.toString()
        }
    }
}
