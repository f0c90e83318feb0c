package unnamed;

/**
 * Members injector for CustomerPreviewFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class CustomerPreviewFragmentInjector {
    private CustomerPreviewFragmentInjector() {
    }

    public static void injectLoadPreviewImageFactory(CustomerPreviewFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
        instance.loadPreviewImageFactory = loadPreviewImageFactory;
    }
}
