package unnamed;

/**
 * Members injector for ChangeSimPreviewIdCardFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangePreviewIdCardFragment_MembersInjector {
    private ChangePreviewIdCardFragment_MembersInjector() {
    }

    public static void injectLoadPreviewImageFactory(ChangeSimPreviewIdCardFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
        instance.loadPreviewImageFactory = loadPreviewImageFactory;
    }

    public static void injectUploadImageFactory(ChangeSimPreviewIdCardFragment instance, UploadImageViewModelFactory uploadImageFactory) {
        instance.uploadImageFactory = uploadImageFactory;
    }
}
