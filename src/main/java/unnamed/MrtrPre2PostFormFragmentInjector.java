package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostFormFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostFormFragmentInjector {
  private MrtrPre2PostFormFragmentInjector() {
  }

  public static void injectSmartCardEventPresenter(MrtrPre2PostFormFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(MrtrPre2PostFormFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectViewModelFactory(MrtrPre2PostFormFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
