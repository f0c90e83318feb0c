package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary.ESimPostpaidSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidSummaryFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidSummaryFragment_MembersInjector {
  private ESimPostpaidSummaryFragment_MembersInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(ESimPostpaidSummaryFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }

  public static void injectFileUtil(ESimPostpaidSummaryFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
