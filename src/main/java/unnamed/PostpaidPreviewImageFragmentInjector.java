package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidPreviewImageFragment;

/**
 * Members injector for PostpaidPreviewImageFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidPreviewImageFragmentInjector {
    private PostpaidPreviewImageFragmentInjector() {
    }

    public static void injectDeleteOptionalPresenter(PostpaidPreviewImageFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
        instance.deleteOptionalPresenter = deleteOptionalPresenter;
    }

    public static void injectLoadPreviewImageFactory(PostpaidPreviewImageFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
        instance.loadPreviewImageFactory = loadPreviewImageFactory;
    }
}
