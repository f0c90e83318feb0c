/*
 * Collects a subscriber number for the change-package flow and submits it to the shared view model
 * for checking. A number can arrive in two ways: from the factory argument, read once in onCreate
 * and shown in setupViews, or from the activity's "offerListData" intent extra, which onResume
 * copies into the view model before locking the input field. setupLiveData must run after the
 * views are bound, and onRemoveLiveData undoes it when the view is destroyed. The check status
 * switches the screen between start3 and stop and may show an error message. A navigation event
 * pushes the next fragment onto the host activity's back stack.
 */
package unnamed

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_pack.OfferPackageData
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackBaseFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class ChangePackSubscriberFragment : ChangePackBaseFragment() {

    lateinit var edtSubscriberNumber: DtacClearableEditText
    lateinit var buttonNext: DtacFontButton

    /**
     * Starts empty and is filled only from the arguments in onCreate; setupViews writes it to the
     * field only when it is non-empty.
     */
    var initialSubscriber: String? = ""

    companion object Factory {

        fun create(): ChangePackSubscriberFragment {
            val fragment = ChangePackSubscriberFragment()

            return fragment
        }

        /**
         * "subs_numb" must match the key that onCreate reads back.
         */
        fun createWithSubscriber(subs: String): ChangePackSubscriberFragment {
            val fragment = ChangePackSubscriberFragment()

            val bundle = Bundle()
            bundle.putString("subs_numb", subs)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getScreenName(): String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
        setupLiveData()
    }

    override fun onDestroyView() {
        // Detaches the two observers registered in setupLiveData before the view is torn down.
        onRemoveLiveData()
        super.onDestroyView()
    }

    fun setupViews(view: View, savedInstanceState: Bundle?) {

        edtSubscriberNumber = view.findViewById(R.id.edt_phone_number)
        buttonNext = view.findViewById(R.id.btn_request_otp)

        // onCreate runs before onViewCreated, so initialSubscriber already holds any argument
        // value at this point.
        if (!initialSubscriber.isNullOrEmpty()) {
            edtSubscriberNumber.setText(initialSubscriber)
        }

        buttonNext.setText(R.string.next)
        buttonNext.setOnClickListener{ view -> onNextClicked(view)}
    }

    fun setupLiveData() {

        val model = viewModel

        model.verifySubscriberNumberStatus.observe(viewLifecycleOwner) { handleResourceStatus(it) }
        model.navigateTo4DigitIDCard.observe(viewLifecycleOwner) { handleOfferNavigation(it) }
    }

    override fun onResume() {
        super.onResume()

        val activity = this.activity
        val extras = activity?.intent?.extras

        if (extras != null) {
            val offerListData = extras.getParcelable<OfferPackageData>("offerListData")
            val model = viewModel

            // Intent data is applied only while the view model's isOfferCleared flag is false.
            // Because this check runs on every resume, the flag is what stops the model and field
            // from being refilled.
            if (!model.isOfferCleared && offerListData != null) {
                model.setSelectedOffer(offerListData.selectedOffer)
                model.setSelectedOffers(offerListData.selectedOffers)
                model.setRequestValue(offerListData.requestValue ?: "")
                model.setStartDate(offerListData.orderValue ?: "")
                model.setSubscriberNumber(offerListData.subscriberNumber ?: "")
                edtSubscriberNumber.setText(StringUtils
                        .applyMask(model.formattedSubscriberNumber, "999-999-9999"))
                // Locks the field so the number taken from the offer data cannot be edited.
                edtSubscriberNumber.isEnabled = false
                model.setPackageCode(offerListData.packageCode)
                model.setOrderValue(offerListData.orderValue)
                model.setLocationCode(offerListData.locationCode)
            }
        } else {
            // With no extras there is no prefilled number, so focus moves to the field for manual
            // entry; the lateinit field is already bound because onResume follows onViewCreated.
            edtSubscriberNumber.requestFocus()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks up the ChangePackView bound to the host activity and passes it this fragment.
        Injector.get(requireActivity(), ChangePackView::class.java)
                .showPackDetail(this@ChangePackSubscriberFragment)
    }

    fun onRemoveLiveData() {

        val model = viewModel

        model.navigateTo4DigitIDCard.removeObservers(viewLifecycleOwner)
        model.verifySubscriberNumberStatus.removeObservers(viewLifecycleOwner)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The local name hides the parameter, so the fragment's arguments are read, not the saved
        // state. Clearing them after the read means a later onCreate with the same arguments finds
        // no number and leaves initialSubscriber at its previous value.
        val bundle = arguments
        if (null != bundle) {
            initialSubscriber = bundle.getString("subs_numb", "")
            bundle.clear()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_package_subscriber, container, false)
    }

    fun handleResourceStatus(
            resource: Resource<Void>?
    ) {
        resource?.let {
            it.let {
                // Both SUCCESS and ERROR call start3 and LOADING calls stop; any other status is
                // ignored.
                when (it.status) {
                    StatusResource.SUCCESS -> {
                        start3()
                    }
                    StatusResource.LOADING -> {
                        stop()
                    }
                    StatusResource.ERROR -> {
                        start3()

                        it.code.let {
                            // A code of 0 means there is no message resource, so nothing is shown.
                            if (it != 0) {
                                showMessageRes(it)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun handleOfferNavigation(
            resource: Resource<FragmentNavEvent>?
    ) {
        resource?.let {
            // Navigation happens only when getContentIfNotHandled returns content and that content
            // has data.
            it.getContentIfNotHandled()?.let {
                it.data?.let {
                    // The cast requires the host activity to be a ChangePackActivity; any other
                    // host, or no activity, makes it throw.
                    val activity = this.activity
                    (activity as ChangePackActivity).showFragmentWithBackStack(it.createFragment())
                }
            }
        }
    }

    fun onNextClicked(v: View) {
        // The masked text in the field goes through StringUtils.toRawNumber before the view model
        // checks it.
        val number = StringUtils.toRawNumber(edtSubscriberNumber.text.toString())
        viewModel.checkSubscriberNumber(number)
    }

}
