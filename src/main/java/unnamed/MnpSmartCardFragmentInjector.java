package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSmartCardFragment;

/**
 * Members injector DaggerAppComponent calls for MnpSmartCardFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpSmartCardFragmentInjector {
  private MnpSmartCardFragmentInjector() {
  }

  public static void injectCardReaderPresenter(MnpSmartCardFragment instance, CardReaderPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }
}
