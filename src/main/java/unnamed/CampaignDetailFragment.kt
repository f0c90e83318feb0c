/*
 * Shows the terms of one device campaign offer and passes them on to the confirmation screen.
 * newInstance stores the campaign and the check-input response as parcelables in the arguments
 * bundle, and the campaign and checkInputUssd getters read them back on each access. onAttach
 * passes the fragment to the WithDeviceNavigator obtained from Injector. After the view exists,
 * populateViews fills the layout in one of two modes: open-market, which hides the price frames
 * and dividers, or campaign, which fills the discount fields. The buy button replaces this
 * fragment with WithDeviceConfirmFragment on the back stack and hands it both parcelables.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.view.fragment.withDevice.WithDeviceConfirmFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class CampaignDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                    savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_with_device_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs on every attach, so showCampaignDetail receives this fragment again each time
        // it is reattached.
        Injector.get(requireActivity(), WithDeviceNavigator::class.java).showCampaignDetail(this)
    }

    private fun navigateToConfirm() {

        // Passes on the same argument values this screen displayed, so the confirm screen gets
        // exactly the offer the user saw.
        val fragment = WithDeviceConfirmFragment.newInstance(campaign, checkInputUssd)
        // Adding to the back stack means pressing back returns to this detail screen.
        parentActivity.replaceFragmentWithBackStack(fragment, null)
    }

    private fun populateViews() {
        // Only the exact string OPENMARKET selects open-market mode; for example, "openmarket"
        // takes the campaign branch. With the literal on the left, a null deviceType compares as
        // false instead of throwing.
        val isOpenMarket = "OPENMARKET" == campaign.deviceType
        // view is only non-null between onCreateView and onDestroyView; this is safe to call from
        // onViewCreated, but calling populateViews at any other time would throw here.
        val root: View = view!!
        if (isOpenMarket) {
            root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_open_market).text = getString(R.string.open_market_type)
            // The background property setter needs API 16 (JELLY_BEAN); older devices fall back to
            // the deprecated setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_open_market).background = ContextCompat.getDrawable(requireContext(), R.drawable.background_btn_with_device_list)
            } else {
                root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_open_market).setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.background_btn_with_device_list))
            }
            // In open-market mode both price frames and the two extra divider lines are hidden,
            // and the discount fields inside the frames are left unset.
            root.findViewById<FrameLayout>(R.id.with_device_detail_discounted_price).visibility = View.GONE
            root.findViewById<FrameLayout>(R.id.with_device_detail_original_price).visibility = View.GONE

            root.findViewById<View>(R.id.with_device_form_additional_start_line).visibility = View.GONE
            root.findViewById<View>(R.id.with_device_form_additional_end_line).visibility = View.GONE
        } else {
            root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_open_market).text = getString(R.string.campaign_device_type)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_open_market).background = ContextCompat.getDrawable(requireContext(), R.drawable.background_btn_campaign_open_list)
            } else {
                root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_open_market).setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.background_btn_campaign_open_list))
            }
            root.findViewById<DtacFontTextView>(R.id.with_device_detail_discounted_installment_value).text = checkInputUssd.discount?.discountedInstallment

            // A missing discount or originalInstallment shows empty text here. The
            // other discount fields just show empty text when null.
            val originalInstallment = checkInputUssd.discount?.originalInstallment ?: ""
            val builder = SpannableStringBuilder(originalInstallment)
            val strikethroughSpan = StrikethroughSpan()
            // The span runs from index 0 to the string's length, so "1,000" is struck through
            // across all 5 characters. EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
            // unstruck.
            builder.setSpan(strikethroughSpan, 0, originalInstallment.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            root.findViewById<DtacFontTextView>(R.id.with_device_detail_original_installment_value).text = builder
            root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_campaign_price).text = checkInputUssd.discount?.campaignPrice
            root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_discount_price).text = checkInputUssd.discount?.discountPrice
        }

        // These fields are filled in both modes, after the branch.
        root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_up_front_payment).text = checkInputUssd.discount?.upFrontPayment
        root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_month).text = checkInputUssd.discount?.month
        root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_installment_value).text = checkInputUssd.discount?.installmentValue

        root.findViewById<DtacFontTextView>(R.id.tv_with_device_detail_total_price).text = checkInputUssd.discount?.totalPrice

        // Each call to populateViews sets a new listener, which replaces the previous one.
        root.findViewById<DtacFontButton>(R.id.btn_with_device_detail_buy).setOnClickListener {
            navigateToConfirm()
        }
    }

    /**
     * The cast throws ClassCastException if the host activity isn't a WithDeviceActivity.
     */
    private val parentActivity: WithDeviceActivity
        get() = requireActivity() as WithDeviceActivity

    /**
     * Read from the arguments on every access rather than cached; the !! throws if the bundle
     * lacks this key, as when the fragment was built without newInstance.
     */
    private val campaign: GetCampaignResponse
        get() = requireArguments().getParcelable(EXTRA_CAMPAIGN)!!

    private val checkInputUssd: CheckInputUssdResponse
        get() = requireArguments().getParcelable(EXTRA_CHECK_INPUT)!!

    override fun getScreenName(): String {
        return "With Device : Campaign Detail"
    }

    companion object Factory {
        private const val EXTRA_CAMPAIGN = "EXTRA_CAMPAIGN"
        private const val EXTRA_CHECK_INPUT = "EXTRA_CHECK_INPUT"

        /**
         * Fills both argument keys the getters require; arguments are kept when the fragment is
         * recreated, so the data comes back with it.
         */
        fun newInstance(getCampaignResponse: GetCampaignResponse, checkInputUssdResponse: CheckInputUssdResponse): CampaignDetailFragment {
            val result = CampaignDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_CAMPAIGN, getCampaignResponse)
            bundle.putParcelable(EXTRA_CHECK_INPUT, checkInputUssdResponse)
            result.setArguments(bundle)
            return result
        }
    }

}
