package unnamed;

import th.co.fensalia.android.dtacone.presenter.p2post.Pre2postSubmitPresenter;

/**
 * Members injector DaggerAppComponent calls for ConsentNonTelcoFragment3's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class ConsentNonTelcoFragment3Injector {
  private ConsentNonTelcoFragment3Injector() {
  }

  public static void injectPresenter(ConsentNonTelcoFragment3 instance, Pre2postSubmitPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewModelConsentNonTelcoFactory(ConsentNonTelcoFragment3 instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
