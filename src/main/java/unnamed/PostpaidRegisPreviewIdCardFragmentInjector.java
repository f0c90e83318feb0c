package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisPreviewIdCardFragment;

/**
 * Members injector for PostpaidRegisPreviewIdCardFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisPreviewIdCardFragmentInjector {
    private PostpaidRegisPreviewIdCardFragmentInjector() {
    }

    public static void injectDrawBitmap(PostpaidRegisPreviewIdCardFragment instance, IdCardWatermarker drawBitmap) {
        instance.drawBitmap = drawBitmap;
    }

    public static void injectPresenter(PostpaidRegisPreviewIdCardFragment instance, PostpaidRegisValidatePresenter presenter) {
        instance.presenter = presenter;
    }
}
