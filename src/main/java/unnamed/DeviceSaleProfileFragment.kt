/*
 * Shows the extra-advance step of a device sale and then moves the flow on to preparing profile
 * information. It shares DeviceSaleViewModel with its host activity. onAttach injects, onCreate
 * obtains the view model and an adapter, and onViewCreated calls bindViews. bindViews picks a
 * postpaid or prepaid description, fills the list when extraAdvanceMaster reports SUCCESS, routes
 * statusResource to handleStatus, and wires the next button. That button deletes the signature
 * files before pushing DeviceSalePrepareProfileInfoFragment.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import androidx.lifecycle.ViewModelProviders
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePrepareProfileInfoFragment
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class DeviceSaleProfileFragment : BaseFragment() {

    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory
    private lateinit var deviceSaleViewModel: DeviceSaleViewModel
    lateinit var fileUtil: FileUtil
    private lateinit var adapter: ExtraAdvanceAdapter

    companion object {
        fun newInstance(): DeviceSaleProfileFragment{
            return DeviceSaleProfileFragment()
        }
    }

    /**
     * The view model is scoped to requireActivity(), not this fragment. If requireActivity() is null, deviceSaleViewModel
     * stays uninitialized and bindViews throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity()?.apply {
            deviceSaleViewModel =
                ViewModelProviders.of(this, deviceSaleViewModelFactory)
                    .get(DeviceSaleViewModel::class.java)
        }
        adapter = ExtraAdvanceAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Runs before onCreate, so this injection has already happened when onCreate reads the
     * lateinit deviceSaleViewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), DeviceSaleComponent::class.java)
            .showPaymentResult(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_sale_profile, container, false)
    }

    // Clears stored signature images before moving to the next step
    fun deleteSignatureFiles() {
        // Each file is checked and deleted on its own, so a missing signature.jpg does not stop
        // signature_pure.png from being removed.
        if (fileUtil.fileExists("signature.jpg")) {
            fileUtil.deleteFile("signature.jpg")
        }
        if (fileUtil.fileExists("signature_pure.png")) {
            fileUtil.deleteFile("signature_pure.png")
        }
    }

    fun bindViews() {
        // view!! holds here because bindViews is called from onViewCreated. The observers use
        // viewLifecycleOwner, so they are removed when this view is destroyed and added again for
        // a new view.
        view!!.findViewById<TextView>(R.id.txt_profile_desc).text = if (deviceSaleViewModel.isSubscriberPostpaid()) getString(
            R.string.device_sale_profile_desc
        ) else getString(R.string.device_sale_profile_desc_prepaid)
        deviceSaleViewModel.extraAdvanceMaster.observe(viewLifecycleOwner) {
            bindAdapterList(it)
        }

        deviceSaleViewModel.statusResource.observe(viewLifecycleOwner) {
            handleStatus(it)
        }
        view!!.findViewById<DtacFontButton>(R.id.btn_next).setOnClickListener {
            navigateToNextStep()
        }
    }

    fun bindAdapterList(it: Resource<*>?) {
        // A null resource or any status other than SUCCESS is ignored. The adapter and layout
        // manager are reassigned on every SUCCESS emission, and null data makes no submitData
        // call.
        if(it != null && it.status == StatusResource.SUCCESS){
            view!!.findViewById<RecyclerView>(R.id.ry_extra_advance).adapter = adapter
            view!!.findViewById<RecyclerView>(R.id.ry_extra_advance).layoutManager = LinearLayoutManager(requireContext())
            (it.data as MutableList<PackagePriceTierResponse.ExtraAdvance>?)?.let { list ->
                adapter.submitData(list)
            }
        }
    }

    fun handleStatus(status: StatusResource?) {
        // LOADING calls stop() and DISMISS calls start3(). Null, SUCCESS and any other value fall
        // into the empty else branch.
        when(status) {
            StatusResource.LOADING -> {
                stop()
            }
            StatusResource.DISMISS -> {
                start3()
            }
            else -> {

            }
        }
    }

    fun navigateToNextStep() {
        // Deleting first means the next step starts with no stored signature image. The cast
        // throws ClassCastException when the host is not DeviceSaleActivity.
        deleteSignatureFiles()
        val activity = requireActivity()
        (activity as DeviceSaleActivity).addFragmentWithBackStack(
            DeviceSalePrepareProfileInfoFragment.createInstance())
    }

    override fun getScreenName(): String {
        return "Device Sale : Extra Advance"
    }
}
