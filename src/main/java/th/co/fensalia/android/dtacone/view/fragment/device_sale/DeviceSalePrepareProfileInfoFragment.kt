package th.co.fensalia.android.dtacone.view.fragment.device_sale

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.PaymentTypeListResponse
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleProfileInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.DependencyInjector
import unnamed.ImeiSectionModel
import unnamed.ItemListAdapter
import unnamed.LinearDividerDecoration
import unnamed.PendingSaleData
import unnamed.ProfileInfoViewModelFactory
import unnamed.ProfileNextFactory
import unnamed.ScanBarcodeRequest
import androidx.lifecycle.ViewModelProviders as dh
import androidx.core.content.ContextCompat as l8
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.enableView
import unnamed.disableView

class DeviceSalePrepareProfileInfoFragment : BaseFragment() {
    lateinit var viewModelFactory : DeviceSaleViewModelFactory
    lateinit var profileInfoViewModelFactory : ProfileInfoViewModelFactory
    lateinit var viewModel : DeviceSaleViewModel
    lateinit var profileInfoViewModel : DeviceSaleProfileInfoViewModel
    lateinit var buttonNext: DtacFontButton
    lateinit var buttonScanBarcode: DtacFontButton
    lateinit var buttonChangeMain: DtacFontButton
    lateinit var buttonChangeAdditional: DtacFontButton
    lateinit var textViewContract: DtacFontTextView
    lateinit var ivDeviceType: ImageView
    lateinit var infoIMEIViewGroup: Group
    lateinit var noIMEIViewGroup: Group
    lateinit var listViewAdditionalPackage: RecyclerView

    /**
     * Holds the last toast payload so it can be shown after a successful reverify. It stays null
     * until either toast event arrives.
     */
    var pendingSaleData: PendingSaleData? = null
    /**
     * Also used as the tag when the next screen replaces this one.
     */
    override val screenName: String
        get() = "Device Sale : Prepare profile info"

    companion object {
        fun createInstance(): DeviceSalePrepareProfileInfoFragment {
            return DeviceSalePrepareProfileInfoFragment().also {
                // The bundle is empty; this fragment reads no arguments.
                it.sb(Bundle())
            }
        }
    }

    override fun ea(savedInstanceState: Bundle?) {
        super.ea(savedInstanceState)

        viewModel = dh.d(hb(), viewModelFactory).a(DeviceSaleViewModel::class.java)
        profileInfoViewModel = dh.d(hb(), profileInfoViewModelFactory).a(DeviceSaleProfileInfoViewModel::class.java)

    }

    override fun ia(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_sale_prepare_profile_info, container, false)
    }

    override fun la() {
        super.la()
    }

    override fun Da(view: View, savedInstanceState: Bundle?) {
        super.Da(view, savedInstanceState)

        hideKeyboard()

        textViewContract = view.findViewById(R.id.textViewContract)
        buttonNext = view.findViewById(R.id.buttonNext)
        buttonScanBarcode = view.findViewById(R.id.buttonScanBarcode)
        buttonChangeMain = view.findViewById(R.id.buttonChangeMain)
        buttonChangeAdditional = view.findViewById(R.id.buttonChangeAdditional)
        ivDeviceType = view.findViewById(R.id.ivDeviceType)
        infoIMEIViewGroup = view.findViewById(R.id.infoIMEIViewGroup)
        noIMEIViewGroup = view.findViewById(R.id.noIMEIViewGroup)
        listViewAdditionalPackage = view.findViewById(R.id.listViewAdditionalPackage)

        buttonNext.setOnClickListener { onNextClicked(it) }
        buttonScanBarcode.setOnClickListener { onScanBarcodeClicked(it) }
        buttonChangeMain.setOnClickListener { onChangeMainClicked(it) }
        buttonChangeAdditional.setOnClickListener { onChangeAdditionalClicked(it) }

        observeProfileInfo()
        viewModel.apply {
            displayIsContractLive.h(H9()) { updateContractText(it) }
            updateDeviceType().h(H9()) { updateDeviceTypeIcon(it) }
            updateChangePackageEnabled().h(H9()) { updateChangeButtons(it) }
            statusLive.h(H9(), this@DeviceSalePrepareProfileInfoFragment::onStatusChanged)
            // An updated-verify event only stores the data and reverifies the subscriber. Its
            // toast is shown later by onResourceLoaded, and only when verifySubscriberLive reports
            // SUCCESS.
            toastUpdatedVerifyEvents.h(H9()) {
                it?.contentIfNotHandled?.let { p ->
                    pendingSaleData = p
                    viewModel.reverifySubscriber()
                }
            }
            // Unlike the updated-verify path, this toast is shown at once and no reverify is made.
            toastEventTrigger.h(H9()) {
                it?.contentIfNotHandled?.let { p ->
                    p.show()
                    pendingSaleData = p
                    observeProfileInfo()
                }
            }
            verifySubscriberLive.h(H9(), this@DeviceSalePrepareProfileInfoFragment::onResourceLoaded)

            // Both change buttons end here. Only SUCCESS pushes the payment-type screen onto the
            // back stack; other statuses are left to statusLive.
            paymentTypeListLive.h(this@DeviceSalePrepareProfileInfoFragment.H9(), EventObserver<Resource<PaymentTypeListResponse>> {
                if (it.status == StatusResource.SUCCESS) {
                    (R8() as DeviceSaleActivity).replaceFragmentWithBackStack(DeviceSalePaymentTypeFragment.createInstance())
                }
            })
        }
    }

    override fun Ba() {
        super.Ba()

        // Only a SUCCESS status opens the next screen. Any other status, or a null resource or
        // content, leaves the user here.
        viewModel.navigateDeviceInfoLive.h(H9(), this::onSaleResourceSuccess)
    }

    private fun onSaleResourceSuccess(resource: Resource<*>?) {
        resource?.contentIfNotHandled?.let {
            if (it.status == StatusResource.SUCCESS) {
                openNextScreen()
            }
        }
    }

    private fun onNextClicked(view: View) {
        // Next does not navigate by itself. Navigation waits for navigateDeviceInfoLive to report
        // SUCCESS for the requested sale order.
        viewModel.callAPIGetProductSaleOrder()
    }

    private fun onScanBarcodeClicked(view: View) {
        (this.R8() as DeviceSaleActivity)
                .replaceFragmentWithBackStack(ScanBarcodeRequest.createInstance(true))
    }

    fun openNextScreen() {
        (this.hb() as DeviceSaleActivity)
                .replaceFragmentWithTag(ProfileNextFactory.createInstance(), this.screenName)
    }

    private fun onResourceLoaded(resource: Resource<*>?) {
        resource?.contentIfNotHandled?.let {
            if (it.status == StatusResource.SUCCESS) {
                pendingSaleData?.show()
                // Registers the profile-info observers again after the new data arrives.
                observeProfileInfo()
            }
        }
    }

    private fun updateContractText(displayIsContract: Boolean) {
        if (displayIsContract) {
            textViewContract.text = A9(R.string.contract)
        } else {
            textViewContract.text = A9(R.string.prepay)
        }
    }

    private fun updateDeviceTypeIcon(it: DeviceType?) {
        when (it) {
            DeviceType.DTACDEVICE -> ivDeviceType.setImageDrawable(l8.f(jb(), R.drawable.boat))
            DeviceType.OPENMARKET -> ivDeviceType.setImageDrawable(l8.f(jb(), R.drawable.openmarket_store))
            else -> makeGone(ivDeviceType)
        }
    }

    private fun updateChangeButtons(it: Boolean) {
        // Main and additional change buttons always share one enabled state.
        if(it) {
            enableView(buttonChangeMain)
            enableView(buttonChangeAdditional)
        } else {
            disableView(buttonChangeMain)
            disableView(buttonChangeAdditional)
        }
    }

    private fun onStatusChanged(it: StatusResource?) {
        this.handleStatus(it)
    }

    private fun onChangeMainClicked(view: View) {
        viewModel.callListCampaignPaymentTypeMain()
    }

    private fun onChangeAdditionalClicked(view: View) {
        viewModel.callListCampaignPaymentTypeAdditional()
    }

    /* compose profile info */
    fun observeProfileInfo() {
        profileInfoViewModel.showImeiSection.h(H9(), this::updateImeiView)
        profileInfoViewModel.loadMainPackages.h(H9(), this::bindProfileItems )
        profileInfoViewModel.loadAdditionalPackages.h(H9(), this::updateAdditionalPackages )
    }

    private fun updateImeiView(it: ImeiSectionModel) {
        // The two groups are always switched together, so exactly one IMEI section is visible.
        if (it.imei.isEmpty()) {
            makeVisible(noIMEIViewGroup)
            makeGone(infoIMEIViewGroup)
        } else {
            // G9()!! throws if there is no view, so this callback expects the view to exist.
            G9()!!.findViewById<DtacFontTextView>(R.id.textViewImei).text = it.imei
            G9()!!.findViewById<DtacFontTextView>(R.id.textViewBrandModel).text = it.brandModel
            makeGone(noIMEIViewGroup)
            makeVisible(infoIMEIViewGroup)
        }
    }

    private fun bindProfileItems(items: List<Any>) {

        // Sets up the main list with a vertical layout, fixed size, line dividers and one
        // item_info_long row per item.
        G9()!!.findViewById<RecyclerView>(R.id.listViewMainPackage).apply {
            layoutManager = LinearLayoutManager(jb())
        }

        G9()!!.findViewById<RecyclerView>(R.id.listViewMainPackage).apply {
            setHasFixedSize(true)
        }

        G9()!!.findViewById<RecyclerView>(R.id.listViewMainPackage).apply {
            // Throws if the drawable cannot be loaded.
            val divider = l8.f(jb(), R.drawable.line_view)!!
            h(LinearDividerDecoration(divider))
        }

        G9()!!.findViewById<RecyclerView>(R.id.listViewMainPackage).apply {
            adapter = ItemListAdapter(R.layout.item_info_long, items)
        }

    }

    private fun updateAdditionalPackages(items: List<Any>) {
        // An empty list hides the list and shows the empty-package text instead.
        if (items.isNotEmpty()) {
            makeGone(G9()!!.findViewById<DtacFontTextView>(R.id.textViewEmptyAdditionPackage))

            makeVisible(listViewAdditionalPackage)
            listViewAdditionalPackage.apply {
                layoutManager = LinearLayoutManager(jb())
                setHasFixedSize(true)
                val divider = l8.f(jb(), R.drawable.line_view)!!
                h(LinearDividerDecoration(divider))
                adapter = ItemListAdapter(R.layout.item_info_long, items)
            }
        } else {
            makeGone(listViewAdditionalPackage)

            makeVisible(G9()!!.findViewById<DtacFontTextView>(R.id.textViewEmptyAdditionPackage))
        }
    }

    override fun ba(context: Context) {
        super.ba(context)
        // Fills the lateinit view-model factories; ea reads viewModelFactory, so it throws
        // UninitializedPropertyAccessException if it runs before this injection.
        DependencyInjector.getComponent(R8(), DeviceSaleComponent::class.java).showPrepareProfileInfo(this)
    }

    /**
     * Null and any status other than LOADING and DISMISS do nothing here.
     */
    fun handleStatus(it: StatusResource?) {
        when (it) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
        }
    }

}
