package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpReviewFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpReviewFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class ReviewFragmentMembers {
  private ReviewFragmentMembers() {
  }

  public static void injectFileUtil(MrtrMnpReviewFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrMnpReviewFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
