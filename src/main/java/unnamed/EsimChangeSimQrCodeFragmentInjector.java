package unnamed;

/**
 * Members injector for EsimChangeSimQrCodeFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class EsimChangeSimQrCodeFragmentInjector {
    private EsimChangeSimQrCodeFragmentInjector() {
    }

    public static void injectCardReaderService(EsimChangeSimQrCodeFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    public static void injectMrtrChangeSimViewModelFactory(EsimChangeSimQrCodeFragment instance, MrtrChangeSimViewModelFactory mrtrChangeSimViewModelFactory) {
        instance.mrtrChangeSimViewModelFactory = mrtrChangeSimViewModelFactory;
    }
}
