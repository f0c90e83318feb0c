/*
 * Static setters, one per injected field of SignatureFragment: a FileUtil, a change-SIM view-model
 * factory, two presenters and a consent view-model factory. Each assigns its argument directly to
 * the field, so they may run in any order.
 */
package unnamed;

/**
 * Members injector for SignatureFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class SignatureFragmentInjector {
    /**
     * Static use only.
     */
    private SignatureFragmentInjector() {
    }

    public static void injectFileUtil(SignatureFragment instance, FileUtil fileUtil) {
        instance.fileUtil = fileUtil;
    }

    public static void injectMrtrChangeSimViewModelFactory(SignatureFragment instance, MrtrChangeSimViewModelFactory mrtrChangeSimViewModelFactory) {
        instance.mrtrChangeSimViewModelFactory = mrtrChangeSimViewModelFactory;
    }

    public static void injectPreviewImagePresenter(SignatureFragment instance, PreviewImagePresenter previewImagePresenter) {
        instance.previewImagePresenter = previewImagePresenter;
    }

    public static void injectSaveBitmapPresenter(SignatureFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
        instance.saveBitmapPresenter = saveBitmapPresenter;
    }

    /**
     * The field name viewModelConsentNonTelcoFactory, not the ConsentNonTelcoViewModelFactory type
     * name, gives the setter its name.
     */
    public static void injectViewModelConsentNonTelcoFactory(SignatureFragment instance, ConsentNonTelcoViewModelFactory viewModelConsentNonTelcoFactory) {
        instance.viewModelConsentNonTelcoFactory = viewModelConsentNonTelcoFactory;
    }
}
