package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCameraActivity;

/**
 * Members injector DaggerAppComponent calls for IdCardCameraActivity's injected fields, written in
 * the generated style (IdCardCameraActivity is Kotlin, and Kotlin classes get none generated
 * here).
 */
public final class IdCardCameraActivityInjector {
  private IdCardCameraActivityInjector() {
  }

  public static void injectSaveBitmapPresenter(IdCardCameraActivity instance, SaveBitmapPresenter bitmapPresenter) {
    instance.bitmapPresenter = bitmapPresenter;
  }

  public static void injectFacePresenter(IdCardCameraActivity instance, FacePresenter facePresenter) {
    instance.facePresenter = facePresenter;
  }

  public static void injectTemporaryCache(IdCardCameraActivity instance, TemporaryCache activityPresenter) {
    instance.activityPresenter = activityPresenter;
  }
}
