/*
 * Holds static setters that each write one field of OtherMenuFragment, one per injected
 * dependency. Each setter assigns its value as given, with no check, so a null value is stored as
 * null. The setters do not depend on one another, and they can run in any order before the
 * fragment reads the fields.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter;

/**
 * Members injector DaggerAppComponent calls for OtherMenuFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class OtherMenuInjector {
  /**
   * The constructor is private, so the class is never instantiated and is used only through its
   * static methods.
   */
  private OtherMenuInjector() {
  }

  public static void injectRtrRepository(OtherMenuFragment instance, RtrRepository value) {
    instance.rtrRepository = value;
  }

  /**
   * The fragment's field named presenter takes the LogoutPresenter.
   */
  public static void injectPresenter(OtherMenuFragment instance, LogoutPresenter value) {
    instance.presenter = value;
  }

  public static void injectPriceListPresenter(OtherMenuFragment instance, BuyDolPriceListPresenter value) {
    instance.priceListPresenter = value;
  }

  public static void injectCustomTabs(OtherMenuFragment instance, CustomTabsOpener value) {
    instance.customTabs = value;
  }

  public static void injectConsentBuyDolPresenter(OtherMenuFragment instance, ConsentBuyDolPresenter value) {
    instance.consentBuyDolPresenter = value;
  }

  public static void injectAcceptConsent(OtherMenuFragment instance, BuyDolAcceptConsentPresenter value) {
    instance.acceptConsent = value;
  }

  public static void injectSelfUpdatePermissionPresenter(OtherMenuFragment instance, SelfUpdatePermissionPresenter value) {
    instance.selfUpdatePermissionPresenter = value;
  }

  /**
   * The field named smartCardEventPresenter is typed as a BusPresenter.
   */
  public static void injectSmartCardEventPresenter(OtherMenuFragment instance, BusPresenter value) {
    instance.smartCardEventPresenter = value;
  }

  public static void injectBitmapPresenter(OtherMenuFragment instance, SaveBitmapPresenter value) {
    instance.bitmapPresenter = value;
  }

  public static void injectCardReaderService(OtherMenuFragment instance, CardReaderService value) {
    instance.cardReaderService = value;
  }

  /**
   * Sets the OtherMenuAdapter instance the fragment uses for its menu list.
   */
  public static void injectAdapter(OtherMenuFragment instance, OtherMenuAdapter value) {
    instance.adapter = value;
  }

  public static void injectGetProfileImageViewModelFactory(OtherMenuFragment instance, GetProfileImageViewModelFactory value) {
    instance.getProfileImageViewModelFactory = value;
  }
}
