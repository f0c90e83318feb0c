package unnamed;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpPackageSetFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class VerifyFragmentMembers {
  private VerifyFragmentMembers() {
  }

  public static void injectCardReaderService(MrtrMnpPackageSetFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectViewModelFactory(MrtrMnpPackageSetFragment instance, MrtrMnpValidateViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
