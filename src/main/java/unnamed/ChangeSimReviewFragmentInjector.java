package unnamed;

/**
 * Members injector for MrtrChangeSimSignatureFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangeSimReviewFragmentInjector {
    private ChangeSimReviewFragmentInjector() {
    }

    public static void injectMrtrChangeSimViewModelFactory(MrtrChangeSimSignatureFragment instance, MrtrChangeSimViewModelFactory mrtrChangeSimViewModelFactory) {
        instance.mrtrChangeSimViewModelFactory = mrtrChangeSimViewModelFactory;
    }
}
