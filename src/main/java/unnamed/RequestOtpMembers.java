package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpRequestOtpFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpRequestOtpFragment's own field (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class RequestOtpMembers {
  private RequestOtpMembers() {
  }

  public static void injectMrtrMnpValidateViewModelFactory(MrtrMnpRequestOtpFragment instance, MrtrMnpValidateViewModelFactory mrtrMnpValidateViewModelFactory) {
    instance.mrtrMnpValidateViewModelFactory = mrtrMnpValidateViewModelFactory;
  }
}
