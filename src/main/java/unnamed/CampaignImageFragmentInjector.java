package unnamed;

/**
 * Members injector DaggerAppComponent calls for CampaignImageFragment's injected fields, written in
 * the generated style (CampaignImageFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class CampaignImageFragmentInjector {
  private CampaignImageFragmentInjector() {
  }

  public static void injectLoadImageUtil(CampaignImageFragment instance, ImageLoadUtil loadImageUtil) {
    instance.loadImageUtil = loadImageUtil;
  }
}
