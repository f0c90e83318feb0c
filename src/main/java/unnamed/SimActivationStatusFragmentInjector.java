package unnamed;

import th.co.fensalia.android.dtacone.presenter.simActivation.SimActivationConfirmTransactionPresenter;

/**
 * Members injector DaggerAppComponent calls for SimActivationStatus's injected fields, written in
 * the generated style (SimActivationStatus is Kotlin, and Kotlin classes get none generated here).
 */
public final class SimActivationStatusFragmentInjector {
  private SimActivationStatusFragmentInjector() {
  }

  public static void injectPresenter(SimActivationStatus instance, SimActivationConfirmTransactionPresenter presenter) {
    instance.presenter = presenter;
  }
}
