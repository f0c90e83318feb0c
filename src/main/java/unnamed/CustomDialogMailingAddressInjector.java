package unnamed;

import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogMailingAddress;

/**
 * Members injector DaggerAppComponent calls for CustomDialogMailingAddress's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class CustomDialogMailingAddressInjector {
  private CustomDialogMailingAddressInjector() {
  }

  public static void injectAddressPresenter(CustomDialogMailingAddress instance, QueryAddressPresenter addressPresenter) {
    instance.addressPresenter = addressPresenter;
  }
}
