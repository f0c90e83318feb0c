package unnamed;

import th.co.fensalia.android.dtacone.presenter.campaign.list.CampaignListPresenter;

/**
 * Members injector DaggerAppComponent calls for CampaignListFragment's injected fields, written in
 * the generated style (CampaignListFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class CampaignListFragmentInjector {
  private CampaignListFragmentInjector() {
  }

  public static void injectRtrRepository(CampaignListFragment instance, RtrRepository rtrRepository) {
    instance.rtrRepository = rtrRepository;
  }

  public static void injectPresenter(CampaignListFragment instance, CampaignListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCampaignRedemptionAdapter(CampaignListFragment instance, CampaignRedemptionAdapter campaignRedemptionAdapter) {
    instance.campaignRedemptionAdapter = campaignRedemptionAdapter;
  }

  public static void injectMyCampaignAdapter(CampaignListFragment instance, MyCampaignAdapter myCampaignAdapter) {
    instance.myCampaignAdapter = myCampaignAdapter;
  }

  public static void injectNewCampaignAdapter(CampaignListFragment instance, NewCampaignAdapter newCampaignAdapter) {
    instance.newCampaignAdapter = newCampaignAdapter;
  }
}
