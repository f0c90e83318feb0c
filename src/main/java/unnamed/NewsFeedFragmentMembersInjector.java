package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.newsfeed.NewsFeedFragment;

/**
 * Members injector DaggerAppComponent calls for NewsFeedFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class NewsFeedFragmentMembersInjector {
  private NewsFeedFragmentMembersInjector() {
  }

  public static void injectCustomTabs(NewsFeedFragment instance, CustomTabsOpener value) {
    instance.customTabs = value;
  }

  public static void injectViewModelFactory(NewsFeedFragment instance, RtrViewModelFactory value) {
    instance.viewModelFactory = value;
  }

  public static void injectDynamicCampaignFactory(NewsFeedFragment instance, DynamicCampaignViewModelFactory value) {
    instance.dynamicCampaignFactory = value;
  }

  public static void injectRtrRx2Repository(NewsFeedFragment instance, RtrRx2Repository value) {
    instance.rtrRx2Repository = value;
  }
}
