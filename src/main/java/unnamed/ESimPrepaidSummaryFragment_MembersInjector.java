package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPrepaidSummaryFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPrepaidSummaryFragment_MembersInjector {
  private ESimPrepaidSummaryFragment_MembersInjector() {
  }

  public static void injectESimViewModelFactory(ESimPrepaidSummaryFragment instance, ESimViewModelFactory eSimViewModelFactory) {
    instance.eSimViewModelFactory = eSimViewModelFactory;
  }

  public static void injectViewModelConsentNonTelcoFactory(ESimPrepaidSummaryFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }

  public static void injectFileUtil(ESimPrepaidSummaryFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
