package unnamed;

/**
 * Members injector DaggerAppComponent calls for CommissionDetailFragment's injected fields, written in
 * the generated style (CommissionDetailFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class CommissionDetailFragmentInjector {
  private CommissionDetailFragmentInjector() {
  }

  public static void injectRtrRepository(CommissionDetailFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectGetProfileImageViewModelFactory(CommissionDetailFragment instance, GetProfileImageViewModelFactory getProfileImageViewModelFactory) {
    instance.getProfileImageViewModelFactory = getProfileImageViewModelFactory;
  }
}
