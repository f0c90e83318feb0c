package unnamed;

/**
 * Members injector DaggerAppComponent calls for PostpaidRegisterFormFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class PostpaidRegisterFormFragment_MembersInjector {
  private PostpaidRegisterFormFragment_MembersInjector() {
  }

  public static void injectESimSession(PostpaidRegisterFormFragment instance, ESimViewModelFactory eSimSession) {
    instance.eSimSession = eSimSession;
  }

  public static void injectSmartCardEventPresenter(PostpaidRegisterFormFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(PostpaidRegisterFormFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
