package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostChooseWithDeviceFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostChooseWithDeviceFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostChooseWithDeviceFragmentInjector {
  private MrtrPre2PostChooseWithDeviceFragmentInjector() {
  }

  public static void injectViewModelFactory(MrtrPre2PostChooseWithDeviceFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
