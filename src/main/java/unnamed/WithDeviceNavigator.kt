/*
 * Declares how WithDeviceActivity switches screens. The caller passes in a fragment it has already
 * built, and the implementer shows it.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.view.fragment.withDevice.WithDeviceConfirmFragment

/**
 * None of the seven methods has a body, so every implementer must supply each one.
 */
interface WithDeviceNavigator : ActivityComponent<WithDeviceActivity> {
    fun showSelectCampaign(fragment: WithDeviceSelectCampaignFragment)
    fun showImeiInput(fragment: ImeiInputFragment)
    fun showImeiScan(fragment: ImeiScanFragment)
    fun showInputUssd(fragment: WithDeviceInputUssdFragment)
    fun showCampaignDetail(fragment: CampaignDetailFragment)
    fun showWithDeviceConfirm(fragment: WithDeviceConfirmFragment)
    fun showWithDeviceResult(fragment: WithDeviceSuccessFragment)
}
