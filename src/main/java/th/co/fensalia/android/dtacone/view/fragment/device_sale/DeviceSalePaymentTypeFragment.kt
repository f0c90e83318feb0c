/*
 * Shows the payment types for a device sale as a tappable list and passes the chosen code to a
 * view model shared with the host activity. Injection in onAttach must finish before onCreate,
 * because onCreate uses the injected factory to get the activity-scoped view model. onViewCreated
 * binds the prepaid or postpaid label and builds the list from the campaign list result. onStart
 * attaches the navigation and status observers. A tap sets the search criteria and starts a
 * package-group search with navigation, and navigation events then swap in the next fragment
 * through DeviceSaleActivity.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.CodeName
import th.co.fensalia.android.dtacone.model.device_sale.PaymentTypeListResponse
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.CodeNameAdapter
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.Injector
import unnamed.LinearDividerDecoration
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat

class DeviceSalePaymentTypeFragment : BaseFragment() {

    companion object {
        fun newInstance(): DeviceSalePaymentTypeFragment = DeviceSalePaymentTypeFragment().apply {
            arguments = Bundle()
        }
    }

    @Inject
    lateinit var viewModelFactory: DeviceSaleViewModelFactory
    private lateinit var viewModel: DeviceSaleViewModel
    lateinit var itemListView: RecyclerView
    lateinit var textViewContract: DtacFontTextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fills viewModelFactory. It has to run here, before onCreate reads the factory.
        Injector.get(requireActivity(), DeviceSaleComponent::class.java).showPaymentType(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the view model is scoped to the activity, its data and live values are shared
        // with the other fragments of the same activity and survive this fragment being recreated.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(DeviceSaleViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_device_sale_payment_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemListView = view.findViewById(R.id.itemListView)
        textViewContract = view.findViewById(R.id.textViewContract)
        // Only true selects the prepaid text. False and null both fall to the postpaid text.
        viewModel.getPaymentTypeListLive().observe(viewLifecycleOwner) {
            when (it) {
                true -> textViewContract.text = getString(R.string.text_prepaid)
                else -> textViewContract.text = getString(R.string.text_postpaid)
            }
        }
        viewModel.listCampaignTypeMain.observe(viewLifecycleOwner) {
            // peekContent reads the value without consuming the event, so a recreated view
            // rebuilds the list. Any status other than SUCCESS, or null data, leaves the list as
            // it was.
            it?.peekContent()?.also {
                if (it.status == StatusResource.SUCCESS) {
                    it.data?.apply {
                        setUpItemView(itemListView, this)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Old observers are removed first, so each onStart leaves one observer per live value
        // instead of adding another.
        viewModel.navigateChangePackage.removeObservers(viewLifecycleOwner)
        viewModel.statusResource.removeObservers(viewLifecycleOwner)
        viewModel.navigateChangePackage.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as DeviceSaleActivity).replaceFragmentWithTag(
                fragment = it.createFragment(),
                tag = it.tag
            )
        })
        viewModel.statusResource.observe(viewLifecycleOwner) {
            this.handleStatus(it)
        }
    }

    fun handleStatus(status: StatusResource?) {
        // LOADING calls onDismiss and DISMISS calls onAction. Null and every other status do
        // nothing.
        when (status) {
            StatusResource.LOADING -> this.onDismiss()
            StatusResource.DISMISS -> this.onAction()
            else -> {}
        }
    }

    fun setUpItemView(
        view: RecyclerView,
        response: PaymentTypeListResponse
    ) {
        view.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            // The divider is added only when the list has no decoration, so a second SUCCESS
            // emission does not stack dividers. The !! throws if the drawable cannot be loaded.
            if (this.itemDecorationCount == 0) this.addItemDecoration(
                LinearDividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.gradient_divider
                    )!!
                )
            )
            this.setHasFixedSize(true)
            // Only code and name are kept, in the response's order.
            val items = response.list.map {
                CodeName(
                    code = it.code,
                    name = it.name
                )
            }
            this.adapter = CodeNameAdapter(R.layout.item_code_name, items) {
                // The criteria are set before the search, which uses the same code and is asked to
                // navigate when it is done.
                viewModel.apply {
                    setCriteriaValue(it.code)
                    searchPackageGroup(it.code, isNavigate = true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return "Device Sale : Campaign list"
    }

}
