/*
 * Copies five collaborators into MrtrPre2PostFaceRecognitionFragment by direct field assignment,
 * with one static setter per field. Each setter writes only its own field, so the calls can run in
 * any order. None checks its argument, so a null is stored as given and a second call replaces the
 * earlier value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostFaceRecognitionFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostFaceRecognitionFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostFaceRecognitionFragmentInjector {
  private MrtrPre2PostFaceRecognitionFragmentInjector() {
  }

  public static void injectVerifyPasswordPresenter(MrtrPre2PostFaceRecognitionFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
    instance.verifyPasswordPresenter = verifyPasswordPresenter;
  }

  public static void injectFaceRecognitionViewModelFactory(MrtrPre2PostFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
    instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
  }

  /**
   * Here viewModelLoadImageFactory is typed ViewModelFactory, while the reregist face recognition
   * screen's field of the same name takes LoadPreviewImageViewModelFactory.
   */
  public static void injectViewModelLoadImageFactory(MrtrPre2PostFaceRecognitionFragment instance, ViewModelFactory viewModelLoadImageFactory) {
    instance.viewModelLoadImageFactory = viewModelLoadImageFactory;
  }

  public static void injectDeleteOptionalPresenter(MrtrPre2PostFaceRecognitionFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
    instance.deleteOptionalPresenter = deleteOptionalPresenter;
  }

  public static void injectNavigator(MrtrPre2PostFaceRecognitionFragment instance, DatabaseFiles navigator) {
    instance.navigator = navigator;
  }
}
