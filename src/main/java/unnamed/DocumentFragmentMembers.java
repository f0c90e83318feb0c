package unnamed;

/**
 * Members injector DaggerAppComponent calls for MnpPinCodeFragment's own field (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class DocumentFragmentMembers {
  private DocumentFragmentMembers() {
  }

  public static void injectCardReaderService(MnpPinCodeFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
