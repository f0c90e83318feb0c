/*
 * Fills four fields of a PrepaidFormRegistrationFragment: a registration presenter, a repository,
 * a tracking presenter and the keyboard manager. Each static method writes one field and shares no
 * state with the others, so the call order does not matter. Arguments are stored unchecked, and a
 * second call replaces the value.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidFormRegistrationFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidFormRegistrationFragment's injected fields, written in
 * the generated style (PrepaidFormRegistrationFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidFormRegistrationFragmentMembersInjector {
  /**
   * Private and never called here, so the class only carries the static methods.
   */
  private PrepaidFormRegistrationFragmentMembersInjector() {
  }

  public static void injectPresenter(PrepaidFormRegistrationFragment instance, PrepaidRegistrationPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The field named secondaryPresenter takes an RtrRepository.
   */
  public static void injectSecondaryPresenter(PrepaidFormRegistrationFragment instance, RtrRepository secondaryPresenter) {
    instance.secondaryPresenter = secondaryPresenter;
  }

  public static void injectMixpanelTrackerPresenter(PrepaidFormRegistrationFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  /**
   * The InputMethodManager is stored by reference, exactly as it was passed in.
   */
  public static void injectInputMethodManager(PrepaidFormRegistrationFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
