package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidValidationFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidValidationFragmentInjector {
  private MrtrPostpaidValidationFragmentInjector() {
  }

  public static void injectFactory(MrtrPostpaidValidationFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
