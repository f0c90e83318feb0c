package unnamed;

import th.co.fensalia.android.dtacone.presenter.reports.DetailProfitReportPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.RtrSummaryCommissionPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.SummaryProfitReportPresenter;

/**
 * Members injector DaggerAppComponent calls for ReportFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class ReportInjector {
  private ReportInjector() {
  }

  public static void injectSummaryProfitReportPresenter(ReportFragment instance, SummaryProfitReportPresenter value) {
    instance.summaryProfitReportPresenter = value;
  }

  public static void injectDetailProfitReportPresenter(ReportFragment instance, DetailProfitReportPresenter value) {
    instance.detailProfitReportPresenter = value;
  }

  public static void injectRtrSummaryCommissionPresenter(ReportFragment instance, RtrSummaryCommissionPresenter value) {
    instance.rtrSummaryCommissionPresenter = value;
  }

  public static void injectHelper(ReportFragment instance, AppConfig2 value) {
    instance.helper = value;
  }
}
