package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.smart_card.UpdatePrepaidReadIdCardFragment;

/**
 * Members injector for UpdatePrepaidReadIdCardFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidReadIdCardFragmentInjector {
    private UpdatePrepaidReadIdCardFragmentInjector() {
    }

    public static void injectCardReaderPresenter(UpdatePrepaidReadIdCardFragment instance, CardReaderPresenter cardReaderPresenter) {
        instance.cardReaderPresenter = cardReaderPresenter;
    }

    public static void injectDrawBitmap(UpdatePrepaidReadIdCardFragment instance, IdCardWatermarker drawBitmap) {
        instance.drawBitmap = drawBitmap;
    }

    public static void injectSaveBitmapWithWaterMarkPresenter(UpdatePrepaidReadIdCardFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
        instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
    }

    public static void injectValidatePresenter(UpdatePrepaidReadIdCardFragment instance, ImageUploadPresenter validatePresenter) {
        instance.validatePresenter = validatePresenter;
    }
}
