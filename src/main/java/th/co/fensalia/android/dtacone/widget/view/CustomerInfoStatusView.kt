/*
 * Row view that inflates its merge layout into itself and shows a status badge driven by a count.
 * Zero gives a pass background with a check mark; any other count gives a failed-or-pending
 * background showing the number.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import th.co.fensalia.android.dtacone.R
import unnamed.ViewIds

class CustomerInfoStatusView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {

    init {
        // Attaching the merge layout's children directly under this LinearLayout lets the badge be
        // found by id on this view.
        LayoutInflater.from(context).inflate(R.layout.merge_customer_info_status_view, this, true)
    }

    fun setBadgeNumber(num: Int) {
        // Only exactly zero passes, so a negative count takes the failed branch and shows e.g.
        // "-1".
        if (num == 0) {
            findViewById<DtacFontTextView>(ViewIds.statusBadge).setBackgroundResource(R.drawable.bg_badge_pass)
            // The tag holds the same drawable id as the background, so other code can read which
            // state is shown.
            findViewById<DtacFontTextView>(ViewIds.statusBadge).tag = R.drawable.bg_badge_pass
            findViewById<DtacFontTextView>(ViewIds.statusBadge).text = "✓"
        } else {
            findViewById<DtacFontTextView>(ViewIds.statusBadge).setBackgroundResource(
                    R.drawable.bg_badge_failed_or_pending
            )
            findViewById<DtacFontTextView>(ViewIds.statusBadge).tag = R.drawable.bg_badge_failed_or_pending
            findViewById<DtacFontTextView>(ViewIds.statusBadge).text = "$num"
        }
    }
}
