/*
 * Fills the eight fields of the E-PIN confirm fragment, each through its own static setter that
 * writes one field of the passed instance and returns nothing. No argument is checked: a null is
 * stored as null, and a second call replaces the earlier value.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.epin.EPinConfirmFragment;

/**
 * Members injector for EPinConfirmFragment's fields the component sets (written in the generated style: they carry no @Inject, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class EPinConfirmFragmentInjector {
    /**
     * Private, so the class cannot be instantiated and is used only through its static methods.
     */
    private EPinConfirmFragmentInjector() {
    }

    public static void injectBalancePresenter(EPinConfirmFragment instance, BalancePresenter balancePresenter) {
        instance.balancePresenter = balancePresenter;
    }

    /**
     * The field's name and type differ: buyDolPresenter holds a BuyDolConsentPresenter, while the
     * accept-consent presenter goes to purchasePresenter.
     */
    public static void injectBuyDolPresenter(EPinConfirmFragment instance, BuyDolConsentPresenter buyDolPresenter) {
        instance.buyDolPresenter = buyDolPresenter;
    }

    public static void injectEpinPresenter(EPinConfirmFragment instance, EpinConfirmPresenter epinPresenter) {
        instance.epinPresenter = epinPresenter;
    }

    public static void injectInputMethodManager5(EPinConfirmFragment instance, InputMethodManager inputMethodManager5) {
        instance.inputMethodManager5 = inputMethodManager5;
    }

    public static void injectPriceListPresenter(EPinConfirmFragment instance, BuyDolPriceListPresenter priceListPresenter) {
        instance.priceListPresenter = priceListPresenter;
    }

    public static void injectPurchasePresenter(EPinConfirmFragment instance, BuyDolAcceptConsentPresenter purchasePresenter) {
        instance.purchasePresenter = purchasePresenter;
    }

    public static void injectSimRPresenter(EPinConfirmFragment instance, SimRListPresenter simRPresenter) {
        instance.simRPresenter = simRPresenter;
    }

    /**
     * The session repository goes into the field named userSession, with RtrRepository as its
     * type.
     */
    public static void injectUserSession(EPinConfirmFragment instance, RtrRepository userSession) {
        instance.userSession = userSession;
    }
}
