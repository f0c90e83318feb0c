/*
 * Declares the ActivityComponent contract for RtrCommissionHistoryActivity, with one method per
 * displayable fragment (commission detail, commission history and withholding-tax preview), each
 * passed an existing instance.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.report.RtrCommissionHistoryActivity
import th.co.fensalia.android.dtacone.view.fragment.rtr_performance.WithHoldingTaxPreviewFragment

interface RtrCommissionHistoryView : ActivityComponent<RtrCommissionHistoryActivity> {
    fun showCommissionDetail(fragment: CommissionDetailFragment)
    fun showCommissionHistory(fragment: CommissionHistoryFragment)
    fun showWithHoldingTaxPreview(fragment: WithHoldingTaxPreviewFragment)
}
