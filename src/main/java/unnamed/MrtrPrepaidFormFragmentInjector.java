/*
 * Injects five dependencies into MrtrPrepaidFormFragment: a card validation presenter, an
 * RtrRepository, a tracker presenter, the platform InputMethodManager and the ID card number
 * validation view-model factory. Each static setter writes one field with no checks, so a null is
 * stored as given and a repeated call overwrites the earlier value.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFormFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidFormFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidFormFragmentInjector {
  private MrtrPrepaidFormFragmentInjector() {
  }

  public static void injectPresenter(MrtrPrepaidFormFragment instance, PrepaidCardValidationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRtrRepository(MrtrPrepaidFormFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectMixpanelTrackerPresenter(MrtrPrepaidFormFragment instance, PrepaidMixpanelTrackerPresenter mixpanelTrackerPresenter) {
    instance.mixpanelTrackerPresenter = mixpanelTrackerPresenter;
  }

  /**
   * The InputMethodManager comes from the component rather than from this class, so the caller
   * decides which instance the fragment holds.
   */
  public static void injectInputMethodManager(MrtrPrepaidFormFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectMrtrPrepaidValidateIdCardNumberViewModelFactory(MrtrPrepaidFormFragment instance, MrtrPrepaidValidateIdCardNumberViewModelFactory mrtrPrepaidValidateIdCardNumberViewModelFactory) {
    instance.mrtrPrepaidValidateIdCardNumberViewModelFactory = mrtrPrepaidValidateIdCardNumberViewModelFactory;
  }
}
