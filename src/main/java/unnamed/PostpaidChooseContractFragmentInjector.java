package unnamed;

/**
 * Members injector for PostpaidChooseContractFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidChooseContractFragmentInjector {
    private PostpaidChooseContractFragmentInjector() {
    }

    public static void injectCardReaderService(PostpaidChooseContractFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }
}
