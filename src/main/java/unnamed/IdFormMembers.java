/*
 * Static setters that fill five fields of an MrtrMnpIdFormFragment: the smart-card event
 * presenter, the card-reader service, a repository, the platform keyboard service and the
 * validation view-model factory. Each only assigns its argument, so the order of calls does not
 * matter and null is stored as given.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form.MrtrMnpIdFormFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpIdFormFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class IdFormMembers {
  /**
   * Never instantiated; the class only holds static setters.
   */
  private IdFormMembers() {
  }

  public static void injectSmartCardEventPresenter(MrtrMnpIdFormFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }

  public static void injectCardReaderService(MrtrMnpIdFormFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  /**
   * The value is an RtrRepository even though the field is named mnpFormHelper.
   */
  public static void injectMnpFormHelper(MrtrMnpIdFormFragment instance, RtrRepository mnpFormHelper) {
    instance.mnpFormHelper = mnpFormHelper;
  }

  public static void injectInputMethodManager(MrtrMnpIdFormFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectMrtrMnpValidateViewModelFactory(MrtrMnpIdFormFragment instance, MrtrMnpValidateViewModelFactory mrtrMnpValidateViewModelFactory) {
    instance.mrtrMnpValidateViewModelFactory = mrtrMnpValidateViewModelFactory;
  }
}
