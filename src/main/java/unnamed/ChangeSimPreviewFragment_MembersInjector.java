package unnamed;

/**
 * Members injector for ChangeSimPreviewFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangeSimPreviewFragment_MembersInjector {
    private ChangeSimPreviewFragment_MembersInjector() {
    }

    public static void injectLoadPreviewImageFactory(ChangeSimPreviewFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
        instance.loadPreviewImageFactory = loadPreviewImageFactory;
    }
}
