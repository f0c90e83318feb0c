/*
 * Static setters for ShelfPackageViewFragment's three view-model factory fields, the same set the
 * down-sell shelf fragment takes. Each writes its argument into the matching field and is
 * independent of the others.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ShelfPackageViewFragment;

/**
 * Members injector for ShelfPackageViewFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class ShelfPackageViewFragmentInjector {
  /**
   * Only static methods; never instantiated.
   */
  private ShelfPackageViewFragmentInjector() {
  }

  public static void injectIdentityInfoViewModelFactory(ShelfPackageViewFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  public static void injectSubscriberInfoViewModelFactory(ShelfPackageViewFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  /**
   * A null argument is stored as is; nothing here checks it.
   */
  public static void injectInfoAnalyticViewModelFactory(ShelfPackageViewFragment instance, InfoAnalyticViewModelFactory infoAnalyticViewModelFactory) {
    instance.infoAnalyticViewModelFactory = infoAnalyticViewModelFactory;
  }
}
