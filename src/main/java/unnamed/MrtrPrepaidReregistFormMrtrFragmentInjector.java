/*
 * Five static setters that each store one dependency in a field of the re-registration form
 * fragment. They share no state and need no call order between them. Each one only assigns, so a
 * null argument is stored as it is and a second call replaces the earlier value.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFormMrtrFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistFormMrtrFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistFormMrtrFragmentInjector {
  /**
   * The constructor is private, so the class only holds static setters and is never instantiated.
   */
  private MrtrPrepaidReregistFormMrtrFragmentInjector() {
  }

  /**
   * This writes the field directly, so the field must stay visible from package unnamed or this
   * assignment will not compile.
   */
  public static void injectSmartCardEventPresenter(MrtrPrepaidReregistFormMrtrFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  /**
   * The field is typed CardReader, so any CardReader the caller passes is accepted.
   */
  public static void injectCardReaderService(MrtrPrepaidReregistFormMrtrFragment instance, CardReader cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectInputMethodManager(MrtrPrepaidReregistFormMrtrFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectMrtrPrepaidReregistValidateCardViewModelFactory(MrtrPrepaidReregistFormMrtrFragment instance, MrtrPrepaidReregistValidateCardViewModelFactory mrtrPrepaidReregistValidateCardViewModelFactory) {
    instance.mrtrPrepaidReregistValidateCardViewModelFactory = mrtrPrepaidReregistValidateCardViewModelFactory;
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReregistFormMrtrFragment instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }
}
