package unnamed;

import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSimCardFragment;

/**
 * Members injector DaggerAppComponent calls for MnpSimCardFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpSimCardFragmentInjector {
  private MnpSimCardFragmentInjector() {
  }

  public static void injectSimReaderPresenter(MnpSimCardFragment instance, SimCardReaderPresenter simReaderPresenter) {
    instance.simReaderPresenter = simReaderPresenter;
  }

  public static void injectVerifyPresenter(MnpSimCardFragment instance, MnpSimCardVerifyPresenter verifyPresenter) {
    instance.verifyPresenter = verifyPresenter;
  }
}
