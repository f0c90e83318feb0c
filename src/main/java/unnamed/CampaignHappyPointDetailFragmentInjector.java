package unnamed;

import th.co.fensalia.android.dtacone.presenter.campaign.detail.CampaignDetailPresenter;

/**
 * Members injector DaggerAppComponent calls for CampaignHappyPointDetailFragment's injected fields, written in
 * the generated style (CampaignHappyPointDetailFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class CampaignHappyPointDetailFragmentInjector {
  private CampaignHappyPointDetailFragmentInjector() {
  }

  public static void injectPresenter(CampaignHappyPointDetailFragment instance, CampaignDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoadImageUtil(CampaignHappyPointDetailFragment instance, ImageLoadUtil loadImageUtil) {
    instance.loadImageUtil = loadImageUtil;
  }

  public static void injectRtrRepository(CampaignHappyPointDetailFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }
}
