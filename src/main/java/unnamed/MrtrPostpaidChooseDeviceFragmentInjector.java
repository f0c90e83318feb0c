package unnamed;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidChooseDeviceFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidChooseDeviceFragmentInjector {
  private MrtrPostpaidChooseDeviceFragmentInjector() {
  }

  public static void injectCardReaderService(MrtrPostpaidChooseDeviceFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
