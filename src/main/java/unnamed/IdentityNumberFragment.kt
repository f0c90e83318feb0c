package unnamed

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.util.enum_.CustomerEnquiryMode
import th.co.fensalia.android.dtacone.util.enum_.EnquiryType
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.IDEnquiryContainerFragment
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

/**
 * Screen for searching a customer by identity number. A successful result replaces it with
 * IDEnquiryContainerFragment.
 */
class IdentityNumberFragment : BaseFragment() {

    override fun getScreenName() = ""

    private lateinit var identityNumber: DtacClearableEditText

    private lateinit var buttonNext: DtacFontButton

    /**
     * Set [IdentityInfoViewModelFactory] as view model factory.
     */
    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory

    /**
     * Set [SubscriberInfoViewModelFactory] as view model factory.
     */
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

    /**
     * Set [InfoAnalyticViewModelFactory] as info analytic view model factory.
     */
    @Inject
    lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory

    /**
     * Set [IdentityInfoViewModel] as view model.
     */
    private lateinit var identityInfoViewModel: IdentityInfoViewModel

    /**
     * Set [SubscriberInfoViewModel] as view model.
     */
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    /**
     * This custom method will inflate [R.layout.fragment_identity_number] as content view.
     * @param inflater is the layout inflater.
     * @param viewGroup is the parent view.
     * @param savedInstanceState is responsible for saving new data or restoring data.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_identity_number, viewGroup, false)

    /**
     * This custom method will set up content view and bind data with UI.
     * @param view is content view.
     * @param savedInstanceState is responsible for saving new data or restoring data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        identityNumber = view.findViewById(R.id.identityNumber)
        buttonNext = view.findViewById(R.id.buttonNext)

        identityNumber.requestFocus()

        buttonNext.setOnClickListener {
            // The text is trimmed here and again when the result is saved, so both use the same
            // value without surrounding spaces.
            val identityNumber = this@IdentityNumberFragment.identityNumber.text.toString().trim()

            // The view models are shared with the activity and outlive this fragment, so they are
            // cleared before each search to drop data from an earlier enquiry.
            resetViewModels()
            resetSubscriberInfo()
            identityInfoViewModel.searchByIdentityNumber(identityNumber = identityNumber)
        }
    }

    /**
     * This custom method will inject component once fragment has attached.
     * @param context is current context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    /**
     * This custom method will init view model and live data.
     * @param savedInstanceState is responsible for saving new data or restoring data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Init view model.
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory).get(IdentityInfoViewModel::class.java)
        // All three view models are scoped to the activity, so the same instances are reused after
        // this fragment is replaced.
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory).get(SubscriberInfoViewModel::class.java)
        infoAnalyticViewModel = ViewModelProviders.of(requireActivity(), infoAnalyticViewModelFactory).get(InfoAnalyticViewModel::class.java)
    }

    /**
     * This custom method will call once user need to start lifecycle observer.
     */
    override fun onStart() {
        super.onStart()

        // Null resources and resources without data are ignored.
        identityInfoViewModel.getSubscriberByIdResource().observe(viewLifecycleOwner, Observer {
            it?.let { resource ->
                resource.apply {
                    when (status) {
                        StatusResource.SUCCESS -> {
                            // This is called on SUCCESS and ERROR but not on LOADING.
                            hideLoading()

                            // The id is read from the field when the result arrives, not captured
                            // when the search started.
                            identityInfoViewModel.saveSelectedSubscriberId(identityNumber.text.toString().trim())

                            identityInfoViewModel.customerEnquiryMode = CustomerEnquiryMode.IDENTITY

                            identityInfoViewModel.enquiryType = EnquiryType.ID

                            // The tag lets the container fragment be looked up by name later.
                            replaceFragment(activity = requireActivity(), containerId = R.id.contentCustomerEnquiry, fragment = IDEnquiryContainerFragment.newInstance(), tag = "IDEnquiryContainerFragment")
                        }

                        StatusResource.ERROR -> {
                            hideLoading()
                            // A code of zero shows no message.
                            code.let { if (it != 0) showMessageRes(it) }
                        }

                        // Any other status is ignored.
                        StatusResource.LOADING -> showLoading()

                        else -> {
                        }
                    }
                }
            }
        })
    }

    /**
     * Clears the live data of all three view models, so observers do not get results from an
     * earlier search.
     */
    private fun resetViewModels() {
        subscriberInfoViewModel.clearAllLiveData()
        identityInfoViewModel.clearAllLiveData()
        infoAnalyticViewModel.clearLiveData()
    }

    /**
     * Clears the subscriber session held by the shared view model.
     */
    private fun resetSubscriberInfo() = subscriberInfoViewModel.clearRepository()

    /**
     * This custom method will call once user need to stop lifecycle observer.
     */
    override fun onStop() {
        super.onStop()
        identityInfoViewModel.getSubscriberByIdResource().removeObservers(viewLifecycleOwner)
    }
}
