package unnamed;

/**
 * Members injector for PostpaidConsentFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidConsentFragmentInjector {
    private PostpaidConsentFragmentInjector() {
    }

    public static void injectFileUtil(PostpaidConsentFragment instance, FileUtil fileUtil) {
        instance.fileUtil = fileUtil;
    }

    public static void injectPostpaidConsentBlacklistPresenter(PostpaidConsentFragment instance, PostpaidConsentPresenter postpaidConsentBlacklistPresenter) {
        instance.postpaidConsentBlacklistPresenter = postpaidConsentBlacklistPresenter;
    }

    public static void injectPreviewImagePresenter(PostpaidConsentFragment instance, PreviewImagePresenter previewImagePresenter) {
        instance.previewImagePresenter = previewImagePresenter;
    }

    public static void injectSaveBitmapPresenter(PostpaidConsentFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
        instance.saveBitmapPresenter = saveBitmapPresenter;
    }
}
