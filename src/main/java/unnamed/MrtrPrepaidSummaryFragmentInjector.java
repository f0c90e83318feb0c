/*
 * Three static setters that fill the prepaid registration summary fragment, one field each. They
 * share no state, so they can run in any order. A null argument is stored unchanged.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidSummaryFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidSummaryFragmentInjector {
  /**
   * The constructor is private, so the class is never instantiated.
   */
  private MrtrPrepaidSummaryFragmentInjector() {
  }

  public static void injectMrtrPrepaidRegistrationViewModelFactory(MrtrPrepaidSummaryFragment instance, MrtrPrepaidRegistrationViewModelFactory mrtrPrepaidRegistrationViewModelFactory) {
    instance.mrtrPrepaidRegistrationViewModelFactory = mrtrPrepaidRegistrationViewModelFactory;
  }

  /**
   * This field takes the general ViewModelFactory, not ConsentNonTelcoViewModelFactory as the
   * telco screens do.
   */
  public static void injectViewModelConsentNonTelcoFactory(MrtrPrepaidSummaryFragment instance, ViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }

  /**
   * Here fileUtil is typed DatabaseFiles. The submit screen's fileUtil takes FileUtil instead.
   */
  public static void injectFileUtil(MrtrPrepaidSummaryFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
