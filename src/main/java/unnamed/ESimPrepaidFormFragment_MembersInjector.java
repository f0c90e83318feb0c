/*
 * Five static setters that copy graph objects onto the prepaid form fragment, one field per call.
 * They run no checks, so a null is stored as given, and the call order does not matter because no
 * setter reads another field.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.form.ESimPrepaidFormFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPrepaidFormFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPrepaidFormFragment_MembersInjector {
  /**
   * Private so the class is used only through its static methods.
   */
  private ESimPrepaidFormFragment_MembersInjector() {
  }

  public static void injectPresenter(ESimPrepaidFormFragment instance, PrepaidFormPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The field named formValidator takes an RtrRepository; the setter assigns whatever the graph
   * binds to that type, with no conversion.
   */
  public static void injectFormValidator(ESimPrepaidFormFragment instance, RtrRepository formValidator) {
    instance.formValidator = formValidator;
  }

  public static void injectMixpanelTrackerPresenter(ESimPrepaidFormFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  public static void injectInputMethodManager(ESimPrepaidFormFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  /**
   * Stores the same ESimViewModelFactory type that the prepaid summary, success and telco consent
   * fragments receive.
   */
  public static void injectESimViewModelFactory(ESimPrepaidFormFragment instance, ESimViewModelFactory eSimViewModelFactory) {
    instance.eSimViewModelFactory = eSimViewModelFactory;
  }
}
