package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidIdCardFormFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidIdCardFormFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidIdCardFormFragmentInjector {
  private MrtrPostpaidIdCardFormFragmentInjector() {
  }

  public static void injectFileUtil(MrtrPostpaidIdCardFormFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
