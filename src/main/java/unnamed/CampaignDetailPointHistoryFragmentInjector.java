package unnamed;

import th.co.fensalia.android.dtacone.presenter.campaign.history.CampaignDetailHistoryPresenter;
import th.co.fensalia.android.dtacone.view.fragment.campaign.detail.CampaignDetailPointHistoryFragment;

/**
 * Members injector DaggerAppComponent calls for CampaignDetailPointHistoryFragment's injected fields, written in
 * the generated style (CampaignDetailPointHistoryFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class CampaignDetailPointHistoryFragmentInjector {
  private CampaignDetailPointHistoryFragmentInjector() {
  }

  public static void injectPresenter(CampaignDetailPointHistoryFragment instance, CampaignDetailHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoadImageUtil(CampaignDetailPointHistoryFragment instance, ImageLoadUtil loadImageUtil) {
    instance.loadImageUtil = loadImageUtil;
  }

  public static void injectRtrRepository(CampaignDetailPointHistoryFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }
}
