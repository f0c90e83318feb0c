/*
 * Static helpers that each store one dependency in one field of an OtherMenuFragment instance.
 * Each helper touches only its own field, so they can be called in any order. No argument is
 * null-checked, so a null value is stored as given.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.login.LogoutPresenter;

public final class LwdMembersInjector {
  public static void injectAcceptConsent(OtherMenuFragment instance, BuyDolAcceptConsentPresenter acceptConsent) {
    instance.acceptConsent = acceptConsent;
  }

  public static void injectAdapter(OtherMenuFragment instance, OtherMenuAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectBitmapPresenter(OtherMenuFragment instance, SaveBitmapPresenter bitmapPresenter) {
    instance.bitmapPresenter = bitmapPresenter;
  }

  public static void injectCardReaderService(OtherMenuFragment instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectConsentBuyDolPresenter(OtherMenuFragment instance,
      ConsentBuyDolPresenter consentBuyDolPresenter) {
    instance.consentBuyDolPresenter = consentBuyDolPresenter;
  }

  public static void injectCustomTabs(OtherMenuFragment instance, CustomTabsOpener customTabs) {
    instance.customTabs = customTabs;
  }

  public static void injectProfileImageViewModelFactory(OtherMenuFragment instance,
      GetProfileImageViewModelFactory profileImageViewModelFactory) {
    // Stored in the field getProfileImageViewModelFactory, whose name differs from the method's.
    instance.getProfileImageViewModelFactory = profileImageViewModelFactory;
  }

  public static void injectLogoutPresenter(OtherMenuFragment instance,
      LogoutPresenter logoutPresenter) {
    // The LogoutPresenter goes into the field named presenter.
    instance.presenter = logoutPresenter;
  }

  public static void injectPriceListPresenter(OtherMenuFragment instance,
      BuyDolPriceListPresenter priceListPresenter) {
    instance.priceListPresenter = priceListPresenter;
  }

  public static void injectRtrRepository(OtherMenuFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectSelfUpdatePermissionPresenter(OtherMenuFragment instance,
      SelfUpdatePermissionPresenter selfUpdatePermissionPresenter) {
    instance.selfUpdatePermissionPresenter = selfUpdatePermissionPresenter;
  }

  public static void injectSmartCardEventPresenter(OtherMenuFragment instance,
      BusPresenter smartCardEventPresenter) {
    // Takes a BusPresenter, which is stored as smartCardEventPresenter.
    instance.smartCardEventPresenter = smartCardEventPresenter;
  }
}
