/*
 * Shows the final screen of prepaid registration and lets the user close the flow or start a new
 * registration. onAttach calls showComplete on the PrepaidView component and then attaches the
 * tracker. onCreateView locks toolbar navigation and sends the completion event. onPause detaches
 * the tracker again. Both buttons finish the hosting PrepaidActivity, and one of them also opens a
 * fresh one with the same config.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidStatusResponse
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import unnamed.BaseFragment
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidView
import unnamed.RtrRepository
import unnamed.getComponent

class PrepaidCompleteFragment : BaseFragment(), PrepaidMixpanelTrackerPresenter.View2 {

  // OBJECT
  @Inject lateinit var presenter: RtrRepository
  /**
   * attachView runs in onAttach and detachView in onPause, so tracking calls belong between those
   * two.
   */
  @Inject lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.empty, container, false)
    ButterKnife.bind(this, view)
    // The cast requires the host to be a PrepaidActivity and throws ClassCastException otherwise.
    getPrepaidActivity().disableToolbarNavigation()

    //mixpanel show page
    sendCompleteMixpanelEvent()
    return view
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    getComponent(activity, PrepaidView::class.java).showComplete(this)
    // This lateinit field must already be set by the preceding component call, or this access
    // throws.
    mixpanelTrackerPresenter.attachView(this)
  }

  override fun onPause() {
    mixpanelTrackerPresenter.detachView()
    super.onPause()
  }

  override fun getScreenName(): String = "Prepaid : Registration : Form"

  fun getMixpanelData(): PrepaidMixpanelData? {
    // The !! throws if the fragment has no arguments; missing mixpanel data returns null.
    return arguments!!.getParcelable<PrepaidMixpanelData>("EXTRA_PREPAID_MIXPANEL")
  }

  fun getPrepaidActivity(): PrepaidActivity {
    return activity as PrepaidActivity
  }

  // FUNCTION
  companion object {
    /**
     * The card and status response are stored under their own keys next to the tracking data.
     */
    fun newInstance(card: CardCollection, statusResponse: PrepaidStatusResponse, prepaidMixpanelData: PrepaidMixpanelData?): PrepaidCompleteFragment {
      val fragment = PrepaidCompleteFragment()
      val bundle = Bundle()
      bundle.putParcelable("EXTRA_CARD", card)
      bundle.putParcelable("EXTRA_PREPAID_MIXPANEL",prepaidMixpanelData)
      bundle.putParcelable("EXTRA_STATUS_RESPONSE", statusResponse)
      fragment.arguments = bundle
      return fragment
    }

  }

  fun sendCompleteMixpanelEvent() {
    // Each field is read through a separate getMixpanelData call; when that data is null, all four
    // values are sent as null.
    mixpanelTrackerPresenter.trackEvent("Complete(Register only)", getMixpanelData()?.simType, getMixpanelData()?.subscribeNumber, getMixpanelData()?.idCaptureType, getMixpanelData()?.msisdnPower)
  }

  @Suppress("UNUSED_PARAMETER")
  @OnClick(R.id.btn_complete_prepaid)
  fun onClickCompletePrepaid()
  {
    getPrepaidActivity().finish()
  }

  @Suppress("UNUSED_PARAMETER")
  @OnClick(R.id.btn_other_registration)
  fun onClickOtherRegistration()
  {
    // finish() only requests the close, so the activity and its config can still be read on the
    // next lines.
    getPrepaidActivity().finish()
    val intent = Intent(requireContext(), PrepaidActivity::class.java)
    intent.putExtra("EXTRA_PREPAID_CONFIG", getPrepaidActivity().config)
    startActivity(intent)
  }
}
