package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisPreviewCameraFragment;

/**
 * Members injector for PostpaidRegisPreviewCameraFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisPreviewCameraFragmentInjector {
    private PostpaidRegisPreviewCameraFragmentInjector() {
    }

    public static void injectPresenter(PostpaidRegisPreviewCameraFragment instance, PreviewImagePresenter presenter) {
        instance.presenter = presenter;
    }
}
