package unnamed;

import th.co.fensalia.android.dtacone.presenter.face.FacePresenter;
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardCameraFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostIdCardCameraFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class Pre2PostIdCardCameraFragmentInjector {
  private Pre2PostIdCardCameraFragmentInjector() {
  }

  public static void injectFacePresenter(Pre2PostIdCardCameraFragment instance, FacePresenter facePresenter) {
    instance.facePresenter = facePresenter;
  }

  public static void injectSmartCardEventPresenter(Pre2PostIdCardCameraFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(Pre2PostIdCardCameraFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }
}
