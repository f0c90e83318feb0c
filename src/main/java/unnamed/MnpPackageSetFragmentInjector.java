package unnamed;

import th.co.fensalia.android.dtacone.presenter.mnp.MnpPackageSetPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpPackageSetFragment;

/**
 * Members injector DaggerAppComponent calls for MnpPackageSetFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpPackageSetFragmentInjector {
  private MnpPackageSetFragmentInjector() {
  }

  public static void injectSmartCardService(MnpPackageSetFragment instance, CardReader smartCardService) {
    instance.smartCardService = smartCardService;
  }

  public static void injectPresenter(MnpPackageSetFragment instance, MnpPackageSetPresenter presenter) {
    instance.presenter = presenter;
  }
}
