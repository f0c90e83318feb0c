package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimSummaryFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrMultiSimSummaryFragmentInjector {
  private MrtrMultiSimSummaryFragmentInjector() {
  }

  public static void injectViewModelConsentNonTelcoFactory(MrtrMultiSimSummaryFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
    instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
  }

  public static void injectFileUtil(MrtrMultiSimSummaryFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
