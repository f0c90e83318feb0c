/*
 * A fragment that picks the enquiry result screen from the enquiry type held by an activity-scoped
 * IdentityInfoViewModel and shows it in its own enquiryFrame container. Fields are injected in
 * onAttach, the view model is obtained with the injected factory in onCreate, and the child screen
 * is placed in onViewCreated, so these steps depend on that lifecycle order.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.util.enum_.EnquiryType
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.IDEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreEnquiryContainerFragment
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * The result of an enquiry: the container screen for the enquiry type held by the identity view
 * model (prepaid, postpaid or by ID), shown inside this fragment.
 */
class CustomerEnquiryResultFragment : BaseFragment() {

    /**
     * Set by the component in onAttach; because it is lateinit, reading it before then throws.
     */
    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    private lateinit var identityInfoViewModel: IdentityInfoViewModel

    companion object {
        fun newInstance() = CustomerEnquiryResultFragment()
    }

    override fun getScreenName(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity, not this fragment, shares the instance with any screen that
        // requests it from the same activity, so an enquiry type set on it there is visible here.
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_enquiry_frame, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation; after recreation the restored child screen is kept, not
        // replaced.
        if (savedInstanceState == null) {
            // The when is an expression over the enum, so it must cover every EnquiryType; a new
            // type stops this compiling until a screen is chosen for it.
            val result = when (identityInfoViewModel.enquiryType) {
                EnquiryType.PREPAID -> PreEnquiryContainerFragment.newInstance()
                EnquiryType.POSTPAID -> PostEnquiryContainerFragment.newInstance()
                EnquiryType.ID -> IDEnquiryContainerFragment.newInstance()
            }
            childFragmentManager.beginTransaction().replace(R.id.enquiryFrame, result).commit()
        }
    }
}
