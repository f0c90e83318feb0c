/*
 * Fills the seven fields of the E-PIN price list fragment, one static method per field, each
 * assigning its argument directly to the instance. EPinPriceListFragment is in another package, so
 * every field written here has to be public for these assignments to compile.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.fragment.epin.EPinPriceListFragment;

/**
 * Members injector for EPinPriceListFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class EPinPriceListFragmentInjector {
    /**
     * Private constructor, so the class serves only as a namespace for the static setters.
     */
    private EPinPriceListFragmentInjector() {
    }

    public static void injectAcceptConsentPresenter(EPinPriceListFragment instance, BuyDolAcceptConsentPresenter acceptConsentPresenter) {
        instance.acceptConsentPresenter = acceptConsentPresenter;
    }

    public static void injectBalancePresenter(EPinPriceListFragment instance, BalancePresenter balancePresenter) {
        instance.balancePresenter = balancePresenter;
    }

    public static void injectBuyDolConsentPresenter(EPinPriceListFragment instance, BuyDolConsentPresenter buyDolConsentPresenter) {
        instance.buyDolConsentPresenter = buyDolConsentPresenter;
    }

    /**
     * EPinConfirmFragmentInjector writes a field named inputMethodManager5, but this one writes a
     * field named inputMethodManager.
     */
    public static void injectInputMethodManager(EPinPriceListFragment instance, InputMethodManager inputMethodManager) {
        instance.inputMethodManager = inputMethodManager;
    }

    public static void injectPriceListPresenter(EPinPriceListFragment instance, BuyDolPriceListPresenter priceListPresenter) {
        instance.priceListPresenter = priceListPresenter;
    }

    /**
     * RtrRepository goes into the field named repository here, while the confirm fragment gets the
     * same type as userSession.
     */
    public static void injectRepository(EPinPriceListFragment instance, RtrRepository repository) {
        instance.repository = repository;
    }

    public static void injectSimRListPresenter(EPinPriceListFragment instance, SimRListPresenter simRListPresenter) {
        instance.simRListPresenter = simRListPresenter;
    }
}
