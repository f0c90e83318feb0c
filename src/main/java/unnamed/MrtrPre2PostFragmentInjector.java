/*
 * Static setters that place a camera permission presenter, a camera presenter and a view model
 * factory into public fields of MrtrPre2PostTakeReferenceDocFragment. Each setter overwrites its
 * field without checks, and the three calls do not depend on one another's order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostTakeReferenceDocFragment;

public final class MrtrPre2PostFragmentInjector {

    public static void setCameraPermissionPresenter(MrtrPre2PostTakeReferenceDocFragment mrtrPre2PostTakeReferenceDocFragment, CameraPermissionPresenter cameraPermissionPresenter) {
        mrtrPre2PostTakeReferenceDocFragment.cameraPermissionPresenter = cameraPermissionPresenter;
    }

    public static void setUpdatePrepaidCameraPresenter(MrtrPre2PostTakeReferenceDocFragment mrtrPre2PostTakeReferenceDocFragment, UpdatePrepaidCameraPresenter updatePrepaidCameraPresenter) {
        // The UpdatePrepaidCameraPresenter lands in the field named cameraPresenter.
        mrtrPre2PostTakeReferenceDocFragment.cameraPresenter = updatePrepaidCameraPresenter;
    }

    /**
     * A PrePostViewModelFactory goes into the mrtrPre2PostViewModelFactory field.
     */
    public static void setMrtrPre2PostViewModelFactory(MrtrPre2PostTakeReferenceDocFragment mrtrPre2PostTakeReferenceDocFragment, PrePostViewModelFactory prePostViewModelFactory) {
        mrtrPre2PostTakeReferenceDocFragment.mrtrPre2PostViewModelFactory = prePostViewModelFactory;
    }
}
