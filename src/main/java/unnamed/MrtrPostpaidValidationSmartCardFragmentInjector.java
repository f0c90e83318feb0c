/*
 * Gives MrtrPostpaidValidationSmartCardFragment its four dependencies, each through its own static
 * method that assigns one field and returns. The methods share no state and need no order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSmartCardFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidValidationSmartCardFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidValidationSmartCardFragmentInjector {
  private MrtrPostpaidValidationSmartCardFragmentInjector() {
  }

  public static void injectCardReaderPresenter(MrtrPostpaidValidationSmartCardFragment instance, CardReaderPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  public static void injectDeleteBitmapPresenter(MrtrPostpaidValidationSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectSaveBitmapPresenter(MrtrPostpaidValidationSmartCardFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  /**
   * This factory is the ViewModelFactory type, as on the id-card input and special-package
   * validation fragments, not ViewModelProvider.Factory as on MrtrPostpaidValidationFragment.
   */
  public static void injectFactory(MrtrPostpaidValidationSmartCardFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
