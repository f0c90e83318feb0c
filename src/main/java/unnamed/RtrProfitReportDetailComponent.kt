package unnamed

import th.co.fensalia.android.dtacone.view.activity.report.RtrProfitReportDetailActivity

/** The component of the profit report detail screen (ApplicationComponent.profitReportDetailComponent). */
interface RtrProfitReportDetailComponent {
    fun inject(activity: RtrProfitReportDetailActivity)
    fun inject(fragment: ProfitDetailFragment)
}
