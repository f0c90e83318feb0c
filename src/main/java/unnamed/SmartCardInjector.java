/*
 * Sets the four injected fields of a MrtrMultiSimPrepaidSmartCardFragment from outside the
 * fragment. Each static method writes its value straight into the matching field without any
 * check, so those fields must be visible to this package's code, and the caller decides when they
 * are set.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidSmartCardFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimPrepaidSmartCardFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class SmartCardInjector {
  /**
   * The private constructor stops instances being made; only the static setters are called.
   */
  private SmartCardInjector() {
  }

  public static void injectCardReaderPresenter(MrtrMultiSimPrepaidSmartCardFragment instance, IdCardCapturePresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  /**
   * The RtrRepository goes into the field named cardPresenter, as the fragment declares it.
   */
  public static void injectCardPresenter(MrtrMultiSimPrepaidSmartCardFragment instance, RtrRepository cardPresenter) {
    instance.cardPresenter = cardPresenter;
  }

  public static void injectDeleteBitmapPresenter(MrtrMultiSimPrepaidSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectSaveBitmapWithWaterMarkPresenter(MrtrMultiSimPrepaidSmartCardFragment instance, WatermarkPresenter saveBitmapWithWaterMarkPresenter) {
    instance.saveBitmapWithWaterMarkPresenter = saveBitmapWithWaterMarkPresenter;
  }
}
