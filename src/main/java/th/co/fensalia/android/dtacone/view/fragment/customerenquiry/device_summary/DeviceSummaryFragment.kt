/*
 * Shows a device summary card: tapping it asks the view model for device summary data, and a
 * successful contract response replaces the board container with the detail fragment. Injection in
 * onAttach sets the factory before onCreate builds the activity-scoped view model. onViewCreated
 * then observes that view model's contract response and loading status.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry.device_summary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.DeviceSummaryViewModel

import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.DependencyInjector
import unnamed.DeviceSummaryFragment2
import unnamed.DeviceSummaryViewModelFactory

class DeviceSummaryFragment : BaseFragment() {

    companion object {}

    lateinit var factory: DeviceSummaryViewModelFactory
    lateinit var viewModel: DeviceSummaryViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<CardView>(R.id.card_device_summary).setOnClickListener {
            viewModel.callDeviceSummary()
        }

        viewModel.deviceContractResponseLiveData.observe(viewLifecycleOwner) {
            it?.status?.let {
                // Only SUCCESS navigates; a null response, null status or any other status is
                // ignored here.
                if (it === StatusResource.SUCCESS) {
                    showFragment(DeviceSummaryFragment2.newInstance(), "DeviceSummaryInfoFragment")
                }
            }
        }

        // Tied to the view's lifecycle, so this observer is removed when the view is destroyed.
        viewModel.statusResource.observe(viewLifecycleOwner) {
            handleStatus(it)
        }
    }

    override fun getScreenName(): String = DeviceSummaryFragment::class.java.name

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which reads factory; a lateinit factory that was never
        // injected throws when accessed.
        DependencyInjector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // Scoped to the activity, so fragments of the same activity share this instance and
            // its LiveData. If activity is null, viewModel stays unset and onViewCreated throws on
            // first access.
            viewModel = ViewModelProvider(this, factory)[DeviceSummaryViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_device_summary, container, false)
    }

    fun handleStatus(status: StatusResource?) {
        // A null status, or any status other than LOADING, SUCCESS and DISMISS, leaves the loading
        // indicator unchanged.
        when (status) {
            StatusResource.LOADING ->  showLoading()
            StatusResource.SUCCESS,
            StatusResource.DISMISS -> hideLoading()
            else -> {
            }
        }
    }

    fun showFragment(fragment: Fragment, tagName: String) {
        val ctx = requireActivity()
        // Hides the keyboard, then swaps the board container's fragment for the given one under
        // tagName.
        hideKeyboard()
        ctx.replaceFragment(R.id.fragment_board, fragment, tagName)
    }
}
