/*
 * Static setters that fill the STV phoenix fragment's seven injected fields, one plain assignment
 * each with no null check. The private constructor leaves the static methods as the only way in,
 * and a field is usable by the fragment only once its setter has run.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.stv.StvPhoenixFragment;

/**
 * Members injector DaggerAppComponent calls for StvPhoenixFragment's injected fields, written in
 * the generated style (StvPhoenixFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class StvPhoenixFragmentInjector {
  private StvPhoenixFragmentInjector() {
  }

  public static void injectStvPhoenixPresenter(StvPhoenixFragment instance, StvPhoenixPresenter stvPhoenixPresenter) {
    instance.stvPhoenixPresenter = stvPhoenixPresenter;
  }

  public static void injectUserInfoPresenter(StvPhoenixFragment instance, UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }

  public static void injectRepository(StvPhoenixFragment instance, RtrRepository repository) {
    instance.repository = repository;
  }

  /**
   * The same InputMethodManager field is named inputMethodManager here but imManager in the
   * confirm and list fragments. A rename in one fragment has to be matched in its own injector
   * only.
   */
  public static void injectInputMethodManager(StvPhoenixFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectPriceListPresenter(StvPhoenixFragment instance, BuyDolPriceListPresenter priceListPresenter) {
    instance.priceListPresenter = priceListPresenter;
  }

  public static void injectBuyDolConsentPresenter(StvPhoenixFragment instance, BuyDolConsentPresenter buyDolConsentPresenter) {
    instance.buyDolConsentPresenter = buyDolConsentPresenter;
  }

  public static void injectAcceptConsentPresenter(StvPhoenixFragment instance, BuyDolAcceptConsentPresenter acceptConsentPresenter) {
    instance.acceptConsentPresenter = acceptConsentPresenter;
  }
}
