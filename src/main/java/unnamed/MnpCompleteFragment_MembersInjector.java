package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpCompleteFragment;

/**
 * Members injector DaggerAppComponent calls for MnpCompleteFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class MnpCompleteFragment_MembersInjector {
  private MnpCompleteFragment_MembersInjector() {
  }

  public static void injectRepository(MnpCompleteFragment instance, RtrRepository repository) {
    instance.repository = repository;
  }
}
