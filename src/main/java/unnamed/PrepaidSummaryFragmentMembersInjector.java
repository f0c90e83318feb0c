package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidSummaryFragment's injected fields, written in
 * the generated style (PrepaidSummaryFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidSummaryFragmentMembersInjector {
  private PrepaidSummaryFragmentMembersInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(PrepaidSummaryFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }
}
