package unnamed;

import th.co.fensalia.android.dtacone.presenter.reports.RtrDatePagerPresenter;

/**
 * Members injector DaggerAppComponent calls for RtrHistoryDatePagerFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class DatePagerInjector {
  private DatePagerInjector() {
  }

  public static void injectDatePagerPresenter(RtrHistoryDatePagerFragment instance, RtrDatePagerPresenter value) {
    instance.datePagerPresenter = value;
  }
}
