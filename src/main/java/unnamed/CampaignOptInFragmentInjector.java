package unnamed;

import th.co.fensalia.android.dtacone.presenter.campaign.join.JoinCampaignPresenter;

/**
 * Members injector DaggerAppComponent calls for CampaignOptInFragment's injected fields, written in
 * the generated style (CampaignOptInFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class CampaignOptInFragmentInjector {
  private CampaignOptInFragmentInjector() {
  }

  public static void injectLoadImageUtil(CampaignOptInFragment instance, ImageLoadUtil loadImageUtil) {
    instance.loadImageUtil = loadImageUtil;
  }

  public static void injectJoinCampaignPresenter(CampaignOptInFragment instance, JoinCampaignPresenter joinCampaignPresenter) {
    instance.joinCampaignPresenter = joinCampaignPresenter;
  }
}
