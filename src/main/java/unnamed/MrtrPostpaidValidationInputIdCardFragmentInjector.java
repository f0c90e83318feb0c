package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationInputIdCardFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPostpaidValidationInputIdCardFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPostpaidValidationInputIdCardFragmentInjector {
  private MrtrPostpaidValidationInputIdCardFragmentInjector() {
  }

  public static void injectSmartCardEventPresenter(MrtrPostpaidValidationInputIdCardFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(MrtrPostpaidValidationInputIdCardFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectFactory(MrtrPostpaidValidationInputIdCardFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
