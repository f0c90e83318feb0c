package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidPreviewImageFragment;

/**
 * Members injector for UpdatePrepaidPreviewImageFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidPreviewImageFragmentInjector {
    private UpdatePrepaidPreviewImageFragmentInjector() {
    }

    public static void injectLoadPreviewImageFactory(UpdatePrepaidPreviewImageFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
        instance.loadPreviewImageFactory = loadPreviewImageFactory;
    }

    public static void injectSaveBitmapWithWaterMarkPresenter(UpdatePrepaidPreviewImageFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
        instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
    }
}
