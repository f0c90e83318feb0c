package unnamed;

import th.co.fensalia.android.dtacone.presenter.simActivation.SimActivationScanBarcodePresenter;

/**
 * Members injector DaggerAppComponent calls for SimActivationScanBarcodeFragment's injected fields, written in
 * the generated style (SimActivationScanBarcodeFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class SimActivationScanBarcodeFragment_MembersInjector {
  private SimActivationScanBarcodeFragment_MembersInjector() {
  }

  public static void injectSimActivationScanBarcodePresenter(SimActivationScanBarcodeFragment instance, SimActivationScanBarcodePresenter simActivationScanBarcodePresenter) {
    instance.simActivationScanBarcodePresenter = simActivationScanBarcodePresenter;
  }
}
