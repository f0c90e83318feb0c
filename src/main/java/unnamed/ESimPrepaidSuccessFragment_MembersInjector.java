package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSuccessFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPrepaidSuccessFragment's own field (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPrepaidSuccessFragment_MembersInjector {
  private ESimPrepaidSuccessFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(ESimPrepaidSuccessFragment instance, ESimViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
