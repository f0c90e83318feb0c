package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidFaceRecognitionFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidFaceRecognitionFragmentInjector {
  private MrtrPrepaidFaceRecognitionFragmentInjector() {
  }

  public static void injectFaceRecognitionViewModelFactory(MrtrPrepaidFaceRecognitionFragment instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
    instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
  }

  public static void injectBitmapUtil(MrtrPrepaidFaceRecognitionFragment instance, BitmapUtil bitmapUtil) {
    instance.bitmapUtil = bitmapUtil;
  }
}
