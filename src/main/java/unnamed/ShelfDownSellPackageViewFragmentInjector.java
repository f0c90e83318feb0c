/*
 * Static setters for ShelfDownSellPackageViewFragment's three view-model factory fields. Each
 * assigns its argument straight to the field of that name, overwriting any earlier value, and they
 * can run in any order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ShelfDownSellPackageViewFragment;

/**
 * Members injector for ShelfDownSellPackageViewFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class ShelfDownSellPackageViewFragmentInjector {
  /**
   * Not instantiable; callers use the static methods.
   */
  private ShelfDownSellPackageViewFragmentInjector() {
  }

  /**
   * The fragment lives in another package, so this assignment needs the field to be public.
   */
  public static void injectIdentityInfoViewModelFactory(ShelfDownSellPackageViewFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  public static void injectSubscriberInfoViewModelFactory(ShelfDownSellPackageViewFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectInfoAnalyticViewModelFactory(ShelfDownSellPackageViewFragment instance, InfoAnalyticViewModelFactory infoAnalyticViewModelFactory) {
    instance.infoAnalyticViewModelFactory = infoAnalyticViewModelFactory;
  }
}
