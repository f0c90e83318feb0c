/*
 * Each static method writes one dependency straight into a field of the given fragment with no
 * null check, so a null argument leaves that field null. The setters touch separate fields and may
 * run in any order, but all of them must run before the fragment reads those fields.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidAddMorePhotoFragment;

/**
 * Members injector for UpdatePrepaidAddMorePhotoFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidAddMorePhotoFragmentInjector {
    private UpdatePrepaidAddMorePhotoFragmentInjector() {
    }

    public static void injectAdapter(UpdatePrepaidAddMorePhotoFragment instance, UpdatePrepaidPhotoAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectBitmapPresenter(UpdatePrepaidAddMorePhotoFragment instance, BitmapPresenter bitmapPresenter) {
        instance.bitmapPresenter = bitmapPresenter;
    }

    public static void injectBitmapUtil(UpdatePrepaidAddMorePhotoFragment instance, BitmapUtil bitmapUtil) {
        instance.bitmapUtil = bitmapUtil;
    }

    /**
     * The fragment reaches this IdCardWatermarker through its drawBitmap field.
     */
    public static void injectDrawBitmap(UpdatePrepaidAddMorePhotoFragment instance, IdCardWatermarker drawBitmap) {
        instance.drawBitmap = drawBitmap;
    }

    public static void injectThreadService(UpdatePrepaidAddMorePhotoFragment instance, ThreadService threadService) {
        instance.threadService = threadService;
    }
}
