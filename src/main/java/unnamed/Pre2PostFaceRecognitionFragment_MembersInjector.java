/*
 * Static setters that each assign one public field of Pre2postFaceRecognitionFragment, with no
 * null checks or return value. The five setters touch separate fields, so their order does not
 * matter. A null argument is stored as given.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2postFaceRecognitionFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2postFaceRecognitionFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostFaceRecognitionFragment_MembersInjector {
  /**
   * The private constructor leaves the static methods as the only way to use this class.
   */
  private Pre2PostFaceRecognitionFragment_MembersInjector() {
  }

  public static void injectVerifyPasswordPresenter(Pre2postFaceRecognitionFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
    instance.verifyPasswordPresenter = verifyPasswordPresenter;
  }

  /**
   * Two view model factories are injected separately, one for face recognition and one for loading
   * the preview image; neither setter touches the other field.
   */
  public static void injectFaceRecognitionViewModelFactory(Pre2postFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
    instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
  }

  public static void injectViewModelLoadImageFactory(Pre2postFaceRecognitionFragment instance, LoadPreviewImageViewModelFactory viewModelLoadImageFactory) {
    instance.viewModelLoadImageFactory = viewModelLoadImageFactory;
  }

  /**
   * The field named validateIdCardPresenter is filled with a ForgotPasswordPresenter, so its
   * declared type must accept that class.
   */
  public static void injectValidateIdCardPresenter(Pre2postFaceRecognitionFragment instance, ForgotPasswordPresenter validateIdCardPresenter) {
    instance.validateIdCardPresenter = validateIdCardPresenter;
  }

  public static void injectDeleteOptionalPresenter(Pre2postFaceRecognitionFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
    instance.deleteOptionalPresenter = deleteOptionalPresenter;
  }
}
