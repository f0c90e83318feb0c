/*
 * Shows the phone number, error code and message of a failed prepaid activation, and lets the user
 * either finish or send the same activation request again. All data comes from the Bundle built in
 * newInstance and is read through getters on each access. The Injector call in onAttach must set
 * both lateinit presenters before they are attached, and the activation presenter is released in
 * onDetach. Retry outcomes arrive through the view callbacks: success moves on with a back stack,
 * an activation error shows a dialog and keeps this screen, and a general error restarts
 * PrepaidActivity.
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

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationRequest
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationResponse
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity

import unnamed.BaseFragment
import unnamed.ErrorDialog
import unnamed.Injector
import unnamed.PrepaidActivationPresenter
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidView
import unnamed.formatPhoneNumber
import unnamed.makeVisible

class PrepaidRetryActivateFragment : BaseFragment(), PrepaidActivationPresenter.PrepaidActivationView, PrepaidMixpanelTrackerPresenter.View2 {

    @BindView(R.id.tvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tvErrorCode)
    lateinit var tvErrorCode: TextView

    @BindView(R.id.tvErrorMessage)
    lateinit var tvErrorMessage: TextView

    companion object {
        /**
         * mixpanelData is the only nullable argument; the getters below assert that every other
         * argument is present.
         */
        fun newInstance(errorMessage: String,errorCode: String,  activationRequest: PrepaidActivationRequest, permissionActivation: PermissionActivation,  mixpanelData: PrepaidMixpanelData?) = PrepaidRetryActivateFragment().apply {
            arguments = Bundle().apply {

                putString("EXTRA_ERROR", errorMessage)
                putString("EXTRA_ERROR_CODE", errorCode)
                putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
                putParcelable("EXTRA_ACTIVATE", activationRequest)
                putParcelable("EXTRA_PERMISSION", permissionActivation)
            }
        }
    }

    lateinit var presenter: PrepaidActivationPresenter
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    /**
     * Uses the card and request passed into this callback rather than this fragment's arguments,
     * and keeps this screen on the back stack.
     */
    override fun showActivationSuccess(activationPrepaidResult: PrepaidActivationResponse, card: CardCollection?, permissionActivation: PermissionActivation, activationRequest: PrepaidActivationRequest, mixpanelData: PrepaidMixpanelData?) {
        prepaidActivity.replaceFragmentWithBackStack(PrepaidMenuActivationFragment.newInstance(
                card,
                permissionActivation,
                activationRequest,
                mixpanelData
        ))
    }

    /**
     * Only the message and code are shown, and the dialog has no cancel button; the screen stays
     * in place, so the user can retry again.
     */
    override fun showActivationError(errorMessage: String, error: String, activationRequest: PrepaidActivationRequest, permissionActivation: PermissionActivation, errorCode: String, mixpanelData: PrepaidMixpanelData?) {
        ErrorDialog(prepaidActivity)
                .apply {
                    setMessage(errorMessage)
                    setErrorCode(errorCode)
                    hideCancelButton()
                }
                .show()
    }

    override fun showError(message: String, errorCode: String) {
        // Restarts the prepaid flow with the current config when the dialog is confirmed
        ErrorDialog(context) {
            prepaidActivity.finish()
            val intent = Intent(prepaidActivity, PrepaidActivity::class.java)
            intent.putExtra("EXTRA_PREPAID_CONFIG", prepaidActivity.config)
            startActivity(intent)
        }
                .apply {
                    setMessage(message)
                    setErrorCode(errorCode)
                }
                .show()
    }

    override fun showLoading() { prepaidActivity.showLoadingDialog() }

    override fun hideLoading() { prepaidActivity.dismissLoadingDialog() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, PrepaidView::class.java).showRetryActivate(this)
        presenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    /**
     * Releases the activation presenter when the fragment leaves the activity, before the base
     * detach runs.
     */
    override fun onDetach() {
        presenter.onDestroy()
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_prepaid_retry_activate, container, false)

        ButterKnife.bind(this, view)
        // Turns off the activity's toolbar navigation while this error screen is shown.
        prepaidActivity.disableToolbarNavigation()
        populateViews()

        return view
    }


    fun populateViews() {
        tvErrorMessage.makeVisible()
        tvErrorCode.makeVisible()

        // Builds the text as the label, then " : ", then the formatted subscriber number taken
        // from the original request.
        val phoneNumber = getString(R.string.tv_phone_number_label) +  " : " + activationRequest.subscribeNumber?.formatPhoneNumber()
        tvPhoneNumber.text = phoneNumber
        tvErrorCode.text = errorCode
        tvErrorMessage.text = error
    }

    override fun getScreenName(): String {
        return "Prepaid: Retry Activate"
    }

    val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    /**
     * The !! assertions rely on newInstance having stored this key; a missing key throws when the
     * value is read.
     */
    val activationRequest: PrepaidActivationRequest
        get() = arguments!!.getParcelable("EXTRA_ACTIVATE")!!

    val permission: PermissionActivation
        get() = arguments!!.getParcelable("EXTRA_PERMISSION")!!

    val errorCode: String
        get() = arguments!!.getString("EXTRA_ERROR_CODE")!!

    val error: String
        get() = arguments!!.getString("EXTRA_ERROR")!!

    val mixpanelData: PrepaidMixpanelData?
        get() = arguments!!.getParcelable("EXTRA_MIXPANEL_DATA")

    @OnClick(R.id.btnCompleteRegistration)
    fun onClickCompletePrepaid() {
        // Tracks the event first, then closes PrepaidActivity without making another activation
        // call.
        trackCompleteRegistration()
        prepaidActivity.finish()
    }

    @OnClick(R.id.btnOtherRegistration)
    fun onClickOtherRegistration() {
        // Resends the unchanged stored request and permission, and the presenter answers through
        // the view callbacks above.
        presenter.requestActivation(
            activationRequest = activationRequest,
            permissionActivation = permission,
            data = mixpanelData
        )
    }

    fun trackCompleteRegistration(){
        // Every property is read through a safe call, so a null mixpanelData sends the event with
        // all fields null.
        mixpanelTrackerPresenter.trackEvent("Complete(Register only)",
            mixpanelData?.simType,
            mixpanelData?.subscribeNumber,
            mixpanelData?.idCaptureType,mixpanelData?.msisdnPower)

    }
}
