/*
 * Static setters that put each dependency of the STV confirm fragment into its matching field. The
 * caller supplies both the fragment and the value, and every setter is one plain assignment with
 * no check, so a null argument leaves that field null. The setters may run in any order, but the
 * fragment sees a field only after its setter has run.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.stv.StvConfirmFragment;

/**
 * Members injector DaggerAppComponent calls for StvConfirmFragment's injected fields, written in
 * the generated style (StvConfirmFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class StvConfirmFragmentInjector {
  private StvConfirmFragmentInjector() {
  }

  public static void injectPresenter(StvConfirmFragment instance, StvSubmitPresenter presenter) {
    // The direct field write from Java compiles only while the fragment's property exposes a
    // non-private field, as a public lateinit or @JvmField property does. Making it private or
    // getter-only breaks every setter here.
    instance.presenter = presenter;
  }

  public static void injectUserInfoPresenter(StvConfirmFragment instance, UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }

  public static void injectImManager(StvConfirmFragment instance, InputMethodManager imManager) {
    instance.imManager = imManager;
  }

  public static void injectRepository(StvConfirmFragment instance, RtrRepository repository) {
    instance.repository = repository;
  }

  public static void injectTemporaryCache(StvConfirmFragment instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectBuyDolPriceListPresenter(StvConfirmFragment instance, BuyDolPriceListPresenter buyDolPriceListPresenter) {
    instance.buyDolPriceListPresenter = buyDolPriceListPresenter;
  }

  public static void injectBuyDolConsentPresenter(StvConfirmFragment instance, BuyDolConsentPresenter buyDolConsentPresenter) {
    instance.buyDolConsentPresenter = buyDolConsentPresenter;
  }

  public static void injectAcceptConsentPresenter(StvConfirmFragment instance, BuyDolAcceptConsentPresenter acceptConsentPresenter) {
    instance.acceptConsentPresenter = acceptConsentPresenter;
  }
}
