package unnamed;

/**
 * Members injector for OnlineRegisterPersonalInfoFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class OnlineRegisterPersonalInfoFragmentInjector {
  private OnlineRegisterPersonalInfoFragmentInjector() {
  }

  public static void injectFactory(OnlineRegisterPersonalInfoFragment instance, MrtrOnlineRegistrationViewModelFactory factory) {
    instance.factory = factory;
  }
}
