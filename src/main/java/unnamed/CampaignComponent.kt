package unnamed

import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity
import th.co.fensalia.android.dtacone.view.fragment.campaign.detail.CampaignDetailPointHistoryFragment

/**
 * Component bound to CampaignActivity (ApplicationComponent.createCampaignComponent), which the
 * activity hands its campaign list, detail (web, image, happy point), point history, rewards and
 * opt-in screens. The web detail screen calls it under its own name.
 */
interface CampaignComponent {
    fun inject(activity: CampaignActivity)
    fun inject(fragment: CampaignListFragment)
    fun inject(fragment: CampaignImageFragment)
    fun injectCampaignWebView(fragment: CampaignWebViewFragment)
    fun inject(fragment: CampaignHappyPointDetailFragment)
    fun inject(fragment: CampaignDetailPointHistoryFragment)
    fun inject(fragment: RewardListFragment)
    fun inject(fragment: CampaignOptInFragment)
}
