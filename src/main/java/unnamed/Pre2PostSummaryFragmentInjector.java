package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostSummaryFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostSummaryFragmentInjector {
  private Pre2PostSummaryFragmentInjector() {
  }

  public static void injectPresenter(Pre2PostSummaryFragment instance, ImageUploadCollector presenter) {
    instance.presenter = presenter;
  }

  public static void injectPackageRepository(Pre2PostSummaryFragment instance, UdidService packageRepository) {
    instance.packageRepository = packageRepository;
  }

  public static void injectRtrRepository(Pre2PostSummaryFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectSessionStore(Pre2PostSummaryFragment instance, IdCardWatermarker sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectViewModelConsentNonTelcoFactory(Pre2PostSummaryFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }

  public static void injectFileUtil(Pre2PostSummaryFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
