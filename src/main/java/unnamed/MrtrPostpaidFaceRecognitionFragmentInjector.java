/*
 * Copies five dependencies onto a MrtrPostpaidFaceRecognitionFragment, one static method per
 * field. Each method writes only its own field and does nothing else, so the calls can run in any
 * order and a repeated call replaces the earlier value.
 */
package unnamed;

import com.tbruyelle.rxpermissions2.RxPermissions;
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidFaceRecognitionFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidFaceRecognitionFragmentInjector {
  /**
   * Private and empty: the class holds only static methods and nothing here creates an instance.
   */
  private MrtrPostpaidFaceRecognitionFragmentInjector() {
  }

  public static void injectVerifyPasswordPresenter(MrtrPostpaidFaceRecognitionFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
    instance.verifyPasswordPresenter = verifyPasswordPresenter;
  }

  public static void injectFaceRecognitionViewModelFactory(MrtrPostpaidFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
    instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
  }

  public static void injectViewModelLoadImageFactory(MrtrPostpaidFaceRecognitionFragment instance, LoadPreviewImageViewModelFactory viewModelLoadImageFactory) {
    instance.viewModelLoadImageFactory = viewModelLoadImageFactory;
  }

  public static void injectDeleteOptionalPresenter(MrtrPostpaidFaceRecognitionFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
    instance.deleteOptionalPresenter = deleteOptionalPresenter;
  }

  /**
   * The field named resourceHelper is typed RxPermissions and takes that object as given.
   */
  public static void injectResourceHelper(MrtrPostpaidFaceRecognitionFragment instance, RxPermissions resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }
}
