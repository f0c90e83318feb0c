package unnamed

import androidx.fragment.app.Fragment
import th.co.fensalia.android.dtacone.model.rtr_performance.DateSeriesTransection

/** The page of the transaction history pager for one date: that date's transaction list. */
object DateCardFactory {
    @JvmStatic
    fun create(dateSeries: DateSeriesTransection): Fragment = OwnerDetailFragment.newInstance(dateSeries.date)
}
