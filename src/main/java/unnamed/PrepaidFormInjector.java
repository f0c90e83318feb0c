/*
 * Fills six fields of an MrtrMultiSimPrepaidFormFragment: the card validation presenter, a
 * repository, tracking, the keyboard manager, the card reader and a bus presenter. Each static
 * method assigns exactly one field with no check, so the methods can run in any order. A repeated
 * call overwrites the earlier value.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidFormFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrMultiSimPrepaidFormFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class PrepaidFormInjector {
  /**
   * Private and unused here, so the class is never instantiated.
   */
  private PrepaidFormInjector() {
  }

  /**
   * The field named formHelper takes an RtrRepository.
   */
  public static void injectFormHelper(MrtrMultiSimPrepaidFormFragment instance, RtrRepository formHelper) {
    instance.formHelper = formHelper;
  }

  /**
   * When validateCard is given a null nation-wide record or null card information, this presenter
   * calls showError and makes no request.
   */
  public static void injectPresenter(MrtrMultiSimPrepaidFormFragment instance, PrepaidCardValidationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMixpanelTrackerPresenter(MrtrMultiSimPrepaidFormFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  /**
   * The InputMethodManager is stored as given; the setter does not fetch it from a Context.
   */
  public static void injectInputMethodManager(MrtrMultiSimPrepaidFormFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectCardReaderService(MrtrMultiSimPrepaidFormFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectSmartCardEventPresenter(MrtrMultiSimPrepaidFormFragment instance, BusPresenter smartCardEventPresenter) {
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }
}
