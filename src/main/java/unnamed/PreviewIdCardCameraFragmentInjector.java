package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;

/**
 * Members injector for PreviewIdCardCameraFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PreviewIdCardCameraFragmentInjector {
    private PreviewIdCardCameraFragmentInjector() {
    }

    public static void injectDeleteBitmapPresenter(PreviewIdCardCameraFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
        instance.deleteBitmapPresenter = deleteBitmapPresenter;
    }

    public static void injectLoadPreviewImageFactory(PreviewIdCardCameraFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
        instance.loadPreviewImageFactory = loadPreviewImageFactory;
    }
}
