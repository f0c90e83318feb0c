/*
 * Lists a customer's device contracts in two sections, same-subscriber contracts and other
 * contracts. It reads them from DeviceSummaryViewModel's current LiveData value when the view is
 * created. Injection in onAttach sets both factories. onCreate then fetches both view models from
 * the activity scope, and onViewCreated needs them to be ready. The same-subscriber adapter takes
 * this fragment as its click listener. A click checks the M_SALE_ORDR permission and then either
 * opens DeviceSaleActivity under request code 12 or shows an error dialog. A result carrying
 * FINISH closes the host activity.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.model.customerenquiry.ContractItem
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.DeviceSummaryViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel

class DeviceSummaryFragment2 : Fragment(), ContractAdapter.ContractClickListener {

    companion object {
        fun newInstance(): DeviceSummaryFragment2 {
            val fragment = DeviceSummaryFragment2()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Set by the injector in onAttach; onCreate reads it, so injection must come first.
     */
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    private lateinit var identityInfoViewModel: IdentityInfoViewModel

    lateinit var factory: DeviceSummaryViewModelFactory
    private lateinit var viewModel: DeviceSummaryViewModel

    private var samesubAdapter: ContractAdapter? = null
    private var contractAdapter: ContractAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onCreate, so both factories are set by the time the view models are
        // created.
        Injector.get(requireActivity(), CustomerEnquiryComponent::class.java)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_device_summary_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        updateContractViews()
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as CustomerEnquiryActivity).apply {
            setToolbarTitle(getString(R.string.check_contract))
            setInfoIconVisible(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Both view models are scoped to the activity. They are shared with other fragments of
            // that activity and outlive a recreation of this fragment's view.
            identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory)
                .get(IdentityInfoViewModel::class.java)
            viewModel = ViewModelProviders.of(it, factory)
                .get(DeviceSummaryViewModel::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the request code that navigateOrShowWarning uses to start DeviceSaleActivity.
        if (requestCode == 12) {
            data?.apply {
                // The safe call turns a missing extra into false, so only the exact value FINISH
                // closes the host activity.
                if (getStringExtra("FINISH")?.equals("FINISH") == true) {
                    activity?.finish()
                }
            }
        }
    }

    private fun setupRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.rvContractSamesub).apply {
            layoutManager =  LinearLayoutManager(requireContext())
            // Nested scrolling is turned off for both lists, so they do not take part in nested
            // scrolling with a parent.
            isNestedScrollingEnabled = false
        }

        requireView().findViewById<RecyclerView>(R.id.rvContract).apply {
            layoutManager =  LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
        }
    }

    override fun onContractClicked(contractItem: ContractItem) {
        // Every click checks the M_SALE_ORDR permission; the message shown without it comes from a
        // string resource.
        navigateOrShowWarning("M_SALE_ORDR", getString(2131886185), contractItem)
    }

    private fun updateContractViews() {
        // Only the current value is read, not observed. If no response or data is present yet,
        // nothing changes and the views keep their layout defaults, and later updates are not
        // shown.
        viewModel.deviceContractResponseLiveData.value?.data?.let {
            // Example: if both lists are null or empty, only the no-contract layout shows and the
            // method returns. If only one is empty, both cards show, and the empty card swaps its
            // list for its own empty-state layout.
            if (it.sameSubContracts.isNullOrEmpty() && it.contracts.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.layouNotContractAll).makeVisible()
                requireView().findViewById<CardView>(R.id.cardContractSamesub).makeGone()
                requireView().findViewById<CardView>(R.id.cardContract).makeGone()
                return
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.layouNotContractAll).makeGone()
                requireView().findViewById<CardView>(R.id.cardContractSamesub).makeVisible()
                requireView().findViewById<CardView>(R.id.cardContract).makeVisible()
            }
            if (!it.sameSubContracts.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rvContractSamesub).makeVisible()
                requireView().findViewById<ConstraintLayout>(R.id.layoutNotContractSamesub).makeGone()
                // Only this adapter gets the true flag and this fragment as listener, which is how
                // clicks reach onContractClicked.
                samesubAdapter = ContractAdapter(it.sameSubContracts, true, this)
                requireView().findViewById<RecyclerView>(R.id.rvContractSamesub).adapter = samesubAdapter
            } else {
                requireView().findViewById<RecyclerView>(R.id.rvContractSamesub).makeGone()
                requireView().findViewById<ConstraintLayout>(R.id.layoutNotContractSamesub).makeVisible()
            }
            if (!it.contracts.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rvContract).makeVisible()
                requireView().findViewById<ConstraintLayout>(R.id.layoutNotContract).makeGone()
                // This adapter is built without a listener, so its rows do not call
                // onContractClicked through this fragment.
                contractAdapter = ContractAdapter(it.contracts)
                requireView().findViewById<RecyclerView>(R.id.rvContract).adapter = contractAdapter
            } else {
                requireView().findViewById<RecyclerView>(R.id.rvContract).makeGone()
                requireView().findViewById<ConstraintLayout>(R.id.layoutNotContract).makeVisible()
            }
        }
    }

    private fun navigateOrShowWarning(permission: String, disabledMessage: String, contractItem: ContractItem) {
        // The permission check comes from the activity-scoped IdentityInfoViewModel.
        if (identityInfoViewModel.hasScreenPermission(permission)) {
            activity?.let {
                val intent = Intent(it, DeviceSaleActivity::class.java)
                // This putExtra overload requires ContractItem to be Parcelable or Serializable.
                // DeviceSaleActivity reads it under the key bundleDeviceSummary.
                intent.putExtra("bundleDeviceSummary", contractItem)
                // The result comes back to onActivityResult under code 12, where a FINISH extra
                // closes this activity too.
                startActivityForResult(intent, 12)
            }
        }
        else {
            // Without permission, the dialog shows disabledMessage instead of navigating.
            val errorDialog = ErrorDialog2(context)
            errorDialog.apply {
                setMessage(disabledMessage)
                show()
            }
        }
    }
}
