package unnamed;

import th.co.fensalia.android.dtacone.presenter.reports.RtrCommissionHistoryPresenter;
import th.co.fensalia.android.dtacone.presenter.reports.RtrSummaryCommissionPresenter;

/**
 * Members injector DaggerAppComponent calls for CommissionReportFragment's fields the DI root sets (they carry no @Inject, so Dagger
 * generates none); one setter per field.
 */
public final class CommissionInjector {
  private CommissionInjector() {
  }

  public static void injectRtrSummaryCommissionPresenter(CommissionReportFragment instance, RtrSummaryCommissionPresenter value) {
    instance.rtrSummaryCommissionPresenter = value;
  }

  public static void injectRtrCommissionHistoryPresenter(CommissionReportFragment instance, RtrCommissionHistoryPresenter value) {
    instance.rtrCommissionHistoryPresenter = value;
  }
}
