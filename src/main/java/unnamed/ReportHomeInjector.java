package unnamed;

/**
 * Members injector DaggerAppComponent calls for ReportHomeFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class ReportHomeInjector {
  private ReportHomeInjector() {
  }

  public static void injectSmartCardEventPresenter(ReportHomeFragment instance, BusPresenter value) {
    instance.smartCardEventPresenter = value;
  }

  public static void injectCardReaderService(ReportHomeFragment instance, CardReaderService value) {
    instance.cardReaderService = value;
  }

  public static void injectRtrRepository(ReportHomeFragment instance, RtrRepository value) {
    instance.rtrRepository = value;
  }

  public static void injectSelfUpdatePermissionPresenter(ReportHomeFragment instance, SelfUpdatePermissionPresenter value) {
    instance.selfUpdatePermissionPresenter = value;
  }

  public static void injectGetProfileImageViewModelFactory(ReportHomeFragment instance, GetProfileImageViewModelFactory value) {
    instance.getProfileImageViewModelFactory = value;
  }
}
