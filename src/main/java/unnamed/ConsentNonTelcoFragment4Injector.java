package unnamed;

/**
 * Members injector for ConsentNonTelcoFragment4's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ConsentNonTelcoFragment4Injector {
    private ConsentNonTelcoFragment4Injector() {
    }

    public static void injectViewModelConsentNonTelcoFactory(ConsentNonTelcoFragment4 instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
        instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
    }
}
