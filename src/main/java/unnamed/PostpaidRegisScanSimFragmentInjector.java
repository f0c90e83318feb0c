/*
 * Static setters, each storing one dependency of a PostpaidRegisScanSimFragment in its same-named
 * field. The private constructor means the class is only used through these methods.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisScanSimFragment;

/**
 * Members injector for PostpaidRegisScanSimFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class PostpaidRegisScanSimFragmentInjector {
    private PostpaidRegisScanSimFragmentInjector() {
    }

    /**
     * Writes the field directly, so the fragment's field must be accessible from this package.
     * Calling again replaces the earlier value, and null is stored as given.
     */
    public static void injectCameraPermissionPresenter(PostpaidRegisScanSimFragment instance, CameraPermissionPresenter cameraPermissionPresenter) {
        instance.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void injectCardReaderService(PostpaidRegisScanSimFragment instance, CardReaderService cardReaderService) {
        instance.cardReaderService = cardReaderService;
    }

    /**
     * The parameter deleteBitmap carries a DeleteBitmapPresenter, the same type that other screens
     * receive as deleteOptionalPresenter.
     */
    public static void injectDeleteBitmap(PostpaidRegisScanSimFragment instance, DeleteBitmapPresenter deleteBitmap) {
        instance.deleteBitmap = deleteBitmap;
    }

    public static void injectPresenter(PostpaidRegisScanSimFragment instance, ApiPresenter presenter) {
        instance.presenter = presenter;
    }
}
