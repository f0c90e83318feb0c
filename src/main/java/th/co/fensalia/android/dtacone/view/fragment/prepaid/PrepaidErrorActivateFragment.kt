/*
 * Shows an activation error with its code, message and optional phone number, then offers the same
 * two exits as the complete screen. newInstance stores the error text, code, phone number and
 * tracking data in the arguments, and the getters read them back by key. onAttach calls
 * showErrorActivate on the PrepaidView component and then attaches the tracker. onCreateView binds
 * the views, locks toolbar navigation, fills the labels and sends a tracking event. Both buttons
 * finish the host, and one of them starts a new PrepaidActivity carrying the current config.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import unnamed.BaseFragment
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidView
import unnamed.formatPrepaidNumber
import unnamed.getComponent
import unnamed.makeVisible

class PrepaidErrorActivateFragment : BaseFragment(), PrepaidMixpanelTrackerPresenter.View2 {
  @Inject lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter
  @BindView(R.id.tv_phone_number) lateinit var tvPhoneNumber: TextView
  @BindView(R.id.tv_error_message) lateinit var tvErrorMessage: TextView
  @BindView(R.id.tv_error_code) lateinit var tvErrorCode: TextView


  companion object {
    /**
     * phoneNumber defaults to null, but the mixpanel parameter after it has no default, so a
     * caller that leaves out the phone number must pass the last argument by name.
     */
    fun newInstance(errorMessage: String, errorCode: String, phoneNumber: String? = null,prepaidMixpanelData: PrepaidMixpanelData?): PrepaidErrorActivateFragment {
      val fragment = PrepaidErrorActivateFragment()
      val bundle = Bundle()
      bundle.putString("EXTRA_ERROR", errorMessage)
      bundle.putString("EXTRA_ERROR_CODE", errorCode)
      bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
      bundle.putParcelable("EXTRA_PREPAID_MIXPANEL",prepaidMixpanelData)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun getScreenName(): String = "Prepaid: Activation Error"

  override fun onAttach(context: Context) {
    super.onAttach(context)
    getComponent(activity, PrepaidView::class.java).showErrorActivate(this)
    // The injected tracker must be set by the component call just before it, or this lateinit
    // access throws.
    this.mixpanelTrackerPresenter.attachView(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.empty, container, false)
    ButterKnife.bind(this, view)
    getPrepaidActivity().disableToolbarNavigation()
    // This must follow ButterKnife.bind, because it writes to the bound labels.
    this.populateViews()
    //mixpanel show page
    sendMixpanelEvent()
    return view
  }

  fun getPhoneNumber(): String? {
    // Returns null when newInstance was called without a phone number.
    return arguments!!.getString("EXTRA_PHONE_NUMBER")
  }

  fun getErrorCode(): String {
    // newInstance always stores a non-null String here, so the !! holds for fragments built
    // through it.
    return arguments!!.getString("EXTRA_ERROR_CODE")!!
  }

  fun getErrorMessage(): String {
    return arguments!!.getString("EXTRA_ERROR")!!
  }

  fun getMixpanelData(): PrepaidMixpanelData? {
    return arguments!!.getParcelable<PrepaidMixpanelData>("EXTRA_PREPAID_MIXPANEL")
  }

  fun getPrepaidActivity(): PrepaidActivity {
    return activity as PrepaidActivity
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
    // finish() does not destroy the activity at once, so its config is still readable for the new
    // intent.
    getPrepaidActivity().finish()
    val intent = Intent(requireContext(), PrepaidActivity::class.java)
    intent.putExtra("EXTRA_PREPAID_CONFIG", getPrepaidActivity().config)
    startActivity(intent)
  }

  fun sendMixpanelEvent() {
    // The arguments are positional: SIM type, number, capture type, then number power. A null
    // mixpanel object sends null for all four.
    mixpanelTrackerPresenter.trackEvent("Complete(Register only)", getMixpanelData()?.simType, getMixpanelData()?.subscribeNumber, getMixpanelData()?.idCaptureType, getMixpanelData()?.msisdnPower)
  }

  fun populateViews() {
    tvErrorMessage.makeVisible()
    tvErrorCode.makeVisible()
    // With no phone number, the safe call sets the label text to null, while the code and message
    // are always filled.
    tvPhoneNumber.text = getPhoneNumber()?.formatPrepaidNumber()
    tvErrorCode.text = getErrorCode()
    tvErrorMessage.text = getErrorMessage()
  }

}
