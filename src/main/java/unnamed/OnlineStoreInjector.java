package unnamed;

/**
 * Members injector DaggerAppComponent calls for OnlineStoreFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class OnlineStoreInjector {
  private OnlineStoreInjector() {
  }

  public static void injectViewModelFactoryAuthentication(OnlineStoreFragment instance, AuthenticationOnlineStoreViewModelFactory value) {
    instance.viewModelFactoryAuthentication = value;
  }
}
