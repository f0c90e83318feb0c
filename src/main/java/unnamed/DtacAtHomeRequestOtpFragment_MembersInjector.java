package unnamed;

import th.co.fensalia.android.dtacone.presenter.dtacAtHome.DtacAtHomeRequestOtpPresenter;

/**
 * Members injector DaggerAppComponent calls for ConfirmLocationFragment's injected fields, written in
 * the generated style (ConfirmLocationFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class DtacAtHomeRequestOtpFragment_MembersInjector {
  private DtacAtHomeRequestOtpFragment_MembersInjector() {
  }

  public static void injectPresenter(ConfirmLocationFragment instance, DtacAtHomeRequestOtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
