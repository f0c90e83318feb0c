/*
 * Shows a customer's identity flags (blacklist, gray list, three-level lock and device count) by
 * making hidden rows of a layout visible. Dependencies are injected in onAttach, the three view
 * models are fetched from the activity scope in onCreate, and onViewCreated binds the views and
 * reads identityInfoModel once to decide which rows to show. The blacklist row also opens a detail
 * screen on tap and shows a reason that arrives through LiveData. Injection must run before
 * onCreate and view binding before the model is read, because all of these fields are lateinit and
 * would throw if read unset.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.extension.view.replaceFragment as showFragment
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.BlacklistCustomerInfoFragment
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class CustomerIdentityFragment : BaseFragment() {

    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory

    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

    @Inject
    lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory

    lateinit var identityInfoViewModel: IdentityInfoViewModel
    lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    lateinit var textViewBlackList: DtacFontTextView
    lateinit var lineBlackList: View
    lateinit var blacklistLayout: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var textViewGreyList: DtacFontTextView
    lateinit var lineGreyList: View
    lateinit var textView3Level: DtacFontTextView
    lateinit var line3Level: View
    lateinit var textViewId2Device: DtacFontTextView
    lateinit var lineId2Device: View
    lateinit var blacklistList: DtacFontTextView

    override fun getScreenName(): String = ""

    companion object {
        fun newInstance() = CustomerIdentityFragment()
    }

    /**
     * Injection happens here because onCreate reads the factory fields right after, and lateinit
     * fields throw if accessed before assignment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val customerEnquiryComponent =
            Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java)
        customerEnquiryComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the instances are kept across this fragment's recreation and
        // shared with other fragments that ask the same activity for the same class.
        identityInfoViewModel = ViewModelProviders.of(
            requireActivity(),
            identityInfoViewModelFactory
        ).get(IdentityInfoViewModel::class.java)

        subscriberInfoViewModel = ViewModelProviders.of(
            requireActivity(),
            subscriberInfoViewModelFactory
        ).get(SubscriberInfoViewModel::class.java)

        infoAnalyticViewModel = ViewModelProviders.of(
                requireActivity(),
                infoAnalyticViewModelFactory
        ).get(InfoAnalyticViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.customer_identity_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lookups must come before the model is read below, since showViews and
        // showId2Device use these fields.
        textViewBlackList = view.findViewById(R.id.textViewBlackList)
        lineBlackList = view.findViewById(R.id.lineBlackList)
        blacklistLayout = view.findViewById(R.id.blacklistLayout)
        textViewGreyList = view.findViewById(R.id.textViewGreyList)
        lineGreyList = view.findViewById(R.id.lineGreyList)
        textView3Level = view.findViewById(R.id.textView3Level)
        line3Level = view.findViewById(R.id.line3Level)
        textViewId2Device = view.findViewById(R.id.textViewId2Device)
        lineId2Device = view.findViewById(R.id.lineId2Device)
        blacklistList = view.findViewById(R.id.blacklistList)

        // The model is read once per view creation, and rows are only ever made visible here;
        // nothing in this fragment hides them again.
        identityInfoViewModel.identityInfoModel.let { identityInfoModel ->
            // BlackList
            if (!identityInfoModel.blackList.isNullOrEmpty()) {
                showViews(textViewBlackList, lineBlackList)
                blacklistLayout.makeVisible()
                // A tap replaces the content of fragment_container_layout with the blacklist
                // detail screen under the tag "blacklistCusInfoFragment".
                blacklistLayout.setOnClickListener {
                    requireActivity().showFragment(
                        R.id.fragment_container_layout,
                        BlacklistCustomerInfoFragment.newInstance(),
                        "blacklistCusInfoFragment")
                }
                // Bound to the view lifecycle so the observer is dropped when the view is
                // destroyed; a null or empty reason leaves blacklistList untouched.
                identityInfoViewModel.blackListReasonLiveData.observe(viewLifecycleOwner, { reason ->
                    if (reason?.isNotEmpty() == true) {
                        blacklistList.text = reason
                        blacklistList.makeVisible()
                    }
                })
            }

            // GrayList
            if (!identityInfoModel.grayList.isNullOrEmpty())
                showViews(textViewGreyList, lineGreyList)

            // 3Level
            if (identityInfoModel.lockBy3Level)
                showViews(textView3Level, line3Level)

            // 2Devices
            if (identityInfoViewModel.hasNoActiveDevice(identityInfoModel)) {
                // Uses the count of the first device summary, or "0" when the list is null or
                // empty. For example, summaries whose first count is "3" give "3".
                val countDevice: String? = if (identityInfoModel.deviceSummary?.isNotEmpty() == true)
                            identityInfoModel.deviceSummary!![0].count
                        else
                            "0"
                showId2Device(textViewId2Device, lineId2Device, countDevice)
            }

            // Runs after the blacklist observer is registered, so any update to
            // blackListReasonLiveData it causes finds the observer attached. It is called whether
            // or not the customer is blacklisted.
            identityInfoViewModel.updateBlackListReason()
        }
    }

    /**
     * Hides the host activity's info icon each time this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as CustomerEnquiryActivity).setInfoIconVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showViews(first: View, second: View) {
        first.makeVisible()
        second.makeVisible()
    }
    @SuppressLint("SetTextI18n")
    private fun showId2Device(textView: DtacFontTextView, line: View, countDevice:String?) {
        // Appends countDevice and then "Device" to a fixed prefix with no space between them, so
        // "2" ends the label with "2Device".
        textView.text = "ติด 1ID "+countDevice+"Device"
        textView.makeVisible()
        line.makeVisible()
    }
}
