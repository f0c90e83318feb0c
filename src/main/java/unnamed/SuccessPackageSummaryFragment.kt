package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity

/**
 * The customer enquiry's last screen after a package of the subscriber was changed or removed
 * (the main, next and remove package summaries open it). Back is held by the activity while it is
 * shown; its button closes the enquiry back to the home screen.
 */
class SuccessPackageSummaryFragment : BaseFragment() {

    override fun getScreenName(): String = "Customer enquiry : Package summary success"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_success_package_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnPackageSummaryDone).setOnClickListener {
            (activity as? CustomerEnquiryActivity)?.finishWithHomeResult() ?: activity?.finish()
        }
    }
}
