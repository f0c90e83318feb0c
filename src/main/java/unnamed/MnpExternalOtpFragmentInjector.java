package unnamed;

import th.co.fensalia.android.dtacone.presenter.mnp.MnpPackageSetPresenter;

/**
 * Members injector DaggerAppComponent calls for MnpExternalOtpFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpExternalOtpFragmentInjector {
  private MnpExternalOtpFragmentInjector() {
  }

  public static void injectPresenter(MnpExternalOtpFragment instance, MnpPackageSetPresenter presenter) {
    instance.presenter = presenter;
  }
}
