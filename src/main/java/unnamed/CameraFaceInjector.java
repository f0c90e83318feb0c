/*
 * Static setters that each copy one presenter into a field of the given IdCardCaptureFragment.
 * Each one overwrites any earlier value and does not check for null.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Assigns injected dependencies to fields of {@link IdCardCaptureFragment}.
 */
public final class CameraFaceInjector {

    /**
     * The face presenter is stored in the field faceDetectionPresenter, whose name differs from
     * the method name.
     */
    public static void injectFacePresenter(IdCardCaptureFragment obj, FacePresenter presenterFactory) {
        obj.faceDetectionPresenter = presenterFactory;
    }

    public static void injectCameraPermissionPresenter(IdCardCaptureFragment obj, CameraPermissionPresenter presenterFactory) {
        obj.cameraPermissionPresenter = presenterFactory;
    }

    public static void injectMixpanelPostpaidPresenter(IdCardCaptureFragment obj, MixpanelPostpaidPresenter presenterFactory) {
        obj.mixpanelPostpaidPresenter = presenterFactory;
    }

}
