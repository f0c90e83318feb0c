package unnamed;

/**
 * Members injector for PostpaidConsentTelcoFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidConsentTelcoFragmentInjector {
    private PostpaidConsentTelcoFragmentInjector() {
    }

    public static void injectViewModelConsentNonTelcoFactory(PostpaidConsentTelcoFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
        instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
    }
}
