/*
 * Holds static setters, each assigning one dependency to the matching field of
 * MrtrMnpScanSimFragment. The private constructor keeps the class from being instantiated. Nothing
 * is checked, so a null passed in is stored as it is.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpScanSimFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class PaymentFragmentMembers {
  private PaymentFragmentMembers() {
  }

  public static void injectPermissionPresenter(MrtrMnpScanSimFragment instance, CameraPermissionPresenter permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  public static void injectSmartCardEventPresenter(MrtrMnpScanSimFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(MrtrMnpScanSimFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectMrtrMnpValidateViewModelFactory(MrtrMnpScanSimFragment instance, MrtrMnpValidateViewModelFactory mrtrMnpValidateViewModelFactory) {
    instance.mrtrMnpValidateViewModelFactory = mrtrMnpValidateViewModelFactory;
  }
}
