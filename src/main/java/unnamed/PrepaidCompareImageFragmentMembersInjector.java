/*
 * Gives a PrepaidCompareImageFragment its six presenters, each through a static method that
 * assigns one field. They cover previewing, face comparison, bitmap deletion, image merging, card
 * validation and password checking. The methods share no state, so they can run in any order.
 * Arguments are stored unchecked, and calling a method again replaces the field's value.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.presenter.face.FaceRecognitionComparePresenter;
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition.PrepaidCompareImageFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidCompareImageFragment's injected fields, written in
 * the generated style (PrepaidCompareImageFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidCompareImageFragmentMembersInjector {
  /**
   * Private and unused here, so the class is never instantiated.
   */
  private PrepaidCompareImageFragmentMembersInjector() {
  }

  public static void injectPreviewImagePresenter(PrepaidCompareImageFragment instance, PreviewImagePresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectComparePresenter(PrepaidCompareImageFragment instance, FaceRecognitionComparePresenter comparePresenter) {
    instance.comparePresenter = comparePresenter;
  }

  public static void injectDeleteBitmapPresenter(PrepaidCompareImageFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  /**
   * The field named concatImagePresenter takes a MergeImagePresenter.
   */
  public static void injectConcatImagePresenter(PrepaidCompareImageFragment instance, MergeImagePresenter concatImagePresenter) {
    instance.concatImagePresenter = concatImagePresenter;
  }

  /**
   * PrepaidCardValidationPresenter.attachView casts its view to PrepaidCardValidationView. A
   * fragment that attaches itself must implement that interface (or View2), or the cast throws
   * ClassCastException.
   */
  public static void injectPrepaidCardValidationPresenter(PrepaidCompareImageFragment instance, PrepaidCardValidationPresenter prepaidCardValidationPresenter) {
    instance.prepaidCardValidationPresenter = prepaidCardValidationPresenter;
  }

  public static void injectVerifyPasswordPresenter(PrepaidCompareImageFragment instance, VerifyPasswordPresenter verifyPasswordPresenter) {
    instance.verifyPasswordPresenter = verifyPasswordPresenter;
  }
}
