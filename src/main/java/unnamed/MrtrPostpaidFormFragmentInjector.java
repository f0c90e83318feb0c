package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidFormFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidFormFragmentInjector {
  private MrtrPostpaidFormFragmentInjector() {
  }

  public static void injectSmartCardEventPresenter(MrtrPostpaidFormFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(MrtrPostpaidFormFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
