/*
 * Lists the campaigns from the GetCampaignResponse passed in the arguments and lets the user pick
 * one, which sends a check-input-USSD request through the presenter. The presenter answers with
 * showSuccess, showFailure or showErrors. These open the USSD input step, open the campaign
 * detail, or show an error dialog. The flow, transaction id and contract flag are read from the
 * host WithDeviceActivity, so the fragment depends on being hosted there.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.request.CheckInputUssdRequest
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.CampaignItem
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceSelectCampaignPresenter
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class WithDeviceSelectCampaignFragment : BaseFragment(),
                                          WithDeviceCampaignAdapter.Listener,
                                          WithDeviceSelectCampaignPresenter.View {

    //region PROPERTIES
    @Inject
    lateinit var withDeviceSelectCampaignPresenter: WithDeviceSelectCampaignPresenter
    private lateinit var withDeviceCampaignAdapter: WithDeviceCampaignAdapter

    // region Helper Methods
    val campaignResponse: GetCampaignResponse?
        get() = arguments!!.getParcelable(EXTRA_VALIDATE_IMEI_RESPONSE)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews uses requireView, so it can run only once the view exists.
        initViews()
    }

    override fun showErrors(errorMessage: ErrorCollection) {
        // The dialog shows the error's description and code.
        val errorDialog = ErrorDialog2(activity)
        errorDialog.setMessage(errorMessage.desc)
        errorDialog.setErrorCode(errorMessage.code)
        errorDialog.show()
    }

    override fun showSuccess(checkInputUssdResponse: CheckInputUssdResponse) {
        // Both responses are passed forward, and the back stack entry brings the user back to this
        // list.
        withDeviceActivity.replaceFragmentWithBackStack(WithDeviceInputUssdFragment.newInstance(campaignResponse!!, checkInputUssdResponse), null)
    }

    companion object {

        private const val EXTRA_VALIDATE_IMEI_RESPONSE = "EXTRA_VALIDATE_IMEI_RESPONSE"

        /**
         * This is the only place the argument is set; campaignResponse!! throws if the fragment
         * was created any other way.
         */
        fun newInstance(getCampaignResponse: GetCampaignResponse): WithDeviceSelectCampaignFragment {
            val fragment = WithDeviceSelectCampaignFragment()

            val args = Bundle()
            args.putParcelable(EXTRA_VALIDATE_IMEI_RESPONSE, getCampaignResponse)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The navigator injects this fragment. That must happen before attachView, because the
        // presenter is lateinit.
        Injector.get(activity, WithDeviceNavigator::class.java)
            .showSelectCampaign(this)
        withDeviceSelectCampaignPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_with_device_select_campaign, container, false)
    }

    override fun onCampaignSelected(campaign: CampaignItem) {
        // Combines the chosen campaign's type, name code and code with the activity's transaction
        // id and the sale order id from the arguments.
        val checkInputUssdRequest = CheckInputUssdRequest(
                campaign.campaignType,
                withDeviceActivity.successTransactionId,
                campaignResponse!!.saleOrderTranId,
                campaign.campaignNameCode,
                campaign.campaignCode)

        // The activity's current flow string is sent along with the request.
        withDeviceSelectCampaignPresenter.submitCheckInputUssd(withDeviceActivity.flow, checkInputUssdRequest)
    }

    fun initViews() {
        val flow = withDeviceActivity.flow
        // Only these two flows show the contract label. For example, "postpaid-with-device" with
        // isWithContract true shows the new-number text, and with false shows the existing-number
        // text. Every other flow hides the label.
        if (flow == "postpaid-with-device" || flow == "postpaid-blacklist") {
            val contractTV = requireView().findViewById<DtacFontTextView>(R.id.tvContractType)

            if (checkDeviceFlag()) contractTV.text = resources.getString(R.string.base_new_number)
            else contractTV.text = resources.getString(R.string.base_exist_number)

            contractTV.makeVisible()
        }
        else requireView().findViewById<DtacFontTextView>(R.id.tvContractType).makeGone()

        // Putting the literal first keeps the comparison null-safe; a null deviceType falls
        // through to the authorized-device branch.
        if ("OPENMARKET" == campaignResponse!!.deviceType) {
            val rbDevice = requireView().findViewById<DtacFontTextView>(R.id.rbDevice)
            rbDevice.text = getString(R.string.with_device_select_campaign_open_market_device)
            // The background setter is used from JELLY_BEAN on, and the older
            // setBackgroundDrawable below it. Both branches apply the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rbDevice.background = ContextCompat.getDrawable(activity!!, R.drawable.bg_rb_device_om)
            } else {
                rbDevice.setBackgroundDrawable(ContextCompat.getDrawable(activity!!, R.drawable.bg_rb_device_om))
            }
        } else {
            val rbDevice = requireView().findViewById<DtacFontTextView>(R.id.rbDevice)
            rbDevice.text = getString(R.string.with_device_select_campaign_auth_device)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rbDevice.background = ContextCompat.getDrawable(activity!!, R.drawable.bg_rb_device_authorized)
            } else {
                rbDevice.setBackgroundDrawable(ContextCompat.getDrawable(activity!!, R.drawable.bg_rb_device_authorized))
            }
        }

        // Set Campaign List
        withDeviceCampaignAdapter = WithDeviceCampaignAdapter(activity!!, campaignResponse!!.campaign)
        // Selections in the list come back to this fragment through onCampaignSelected.
        withDeviceCampaignAdapter.setListener(this)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = withDeviceCampaignAdapter
        recyclerView.stopScroll()

        val linearLayoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL,
                false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        // The list does not take part in nested scrolling itself.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
    }

    fun checkDeviceFlag(): Boolean {
        return withDeviceActivity.isWithContract
    }

    override fun showFailure(checkInputUssdResponse: CheckInputUssdResponse) {
        // A failed check opens the campaign detail on the back stack, carrying both responses.
        withDeviceActivity.replaceFragmentWithBackStack(CampaignDetailFragment.newInstance(campaignResponse!!, checkInputUssdResponse), null)
    }

    override fun getScreenName() = "With Device : Select campaign"

    /**
     * The cast throws ClassCastException if the host is not a WithDeviceActivity.
     */
    val withDeviceActivity: WithDeviceActivity
        get() = activity as WithDeviceActivity
}
