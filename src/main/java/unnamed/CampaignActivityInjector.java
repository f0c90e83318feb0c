package unnamed;

import th.co.fensalia.android.dtacone.presenter.campaign.count.CampaignCountPresenter;
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity;

/**
 * Members injector DaggerAppComponent calls for CampaignActivity's injected fields, written in
 * the generated style (CampaignActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class CampaignActivityInjector {
  private CampaignActivityInjector() {
  }

  public static void injectTemporaryCache(CampaignActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  public static void injectCampaignCountPresenter(CampaignActivity instance, CampaignCountPresenter campaignCountPresenter) {
    instance.campaignCountPresenter = campaignCountPresenter;
  }

  public static void injectPreference(CampaignActivity instance, AppConfig2 preference) {
    instance.preference = preference;
  }
}
