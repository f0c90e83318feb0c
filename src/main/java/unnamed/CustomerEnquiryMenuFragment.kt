/*
 * A fragment that injects itself from the enquiry component on attach, inflates the shared enquiry
 * frame layout and places a ServiceListFragment in its enquiryFrame container through the child
 * fragment manager.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ServiceListFragment

/**
 * The service menu of the enquired customer on its own: the service list (ServiceListFragment)
 * shown inside this fragment.
 */
class CustomerEnquiryMenuFragment : BaseFragment() {

    companion object {
        fun newInstance() = CustomerEnquiryMenuFragment()
    }

    override fun getScreenName(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so injection is done before onCreate; the component is looked up
        // through the host activity.
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_enquiry_frame, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the earlier ServiceListFragment, so
        // a new one is added only on first creation.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.enquiryFrame, ServiceListFragment()).commit()
        }
    }
}
