/*
 * Shows the profile summary step of a device sale: a contract or prepay label, a device type icon,
 * an IMEI section, main and additional package lists, and buttons to change packages, scan a
 * barcode or continue. Both view models come from the hosting activity, so their state is shared
 * with the other screens of the sale. LiveData from the two view models feeds small update methods
 * that toggle views. Next calls the product sale order API, and a success on navigateDeviceInfo
 * opens the next screen. An updated-verify event stores a payload and triggers a reverify, and a
 * successful verify response shows that payload and rebinds the profile data.
 */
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
import unnamed.HistoryItem
import unnamed.ProfileInfoViewModelFactory
import unnamed.ProfileNextFactory
import unnamed.ScanBarcodeRequest
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.enableView
import unnamed.disableView

class DeviceSalePrepareProfileInfoFragment : BaseFragment() {
    /**
     * Set by the injector in onAttach, which runs before onCreate reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory : DeviceSaleViewModelFactory
    lateinit var profileInfoViewModelFactory : ProfileInfoViewModelFactory
    lateinit var viewModel : DeviceSaleViewModel
    lateinit var profileInfoViewModel : DeviceSaleProfileInfoViewModel
    /**
     * This and the other view references below are assigned in onViewCreated, so observer
     * callbacks must not run before that.
     */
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
     * until an updated-verify event arrives.
     */
    var pendingSaleData: PendingSaleData? = null
    /**
     * Also passed as the fragment tag in openNextScreen.
     */
    override fun getScreenName(): String = "Device Sale : Prepare profile info"

    companion object {
        /**
         * Attaches an empty Bundle; no shown code reads any argument from it.
         */
        fun createInstance(): DeviceSalePrepareProfileInfoFragment {
            return DeviceSalePrepareProfileInfoFragment().also {
                it.arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity rather than the fragment, so every fragment of the same activity
        // asking for this class gets the same instance and shared state.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(DeviceSaleViewModel::class.java)
        profileInfoViewModel = ViewModelProviders.of(requireActivity(), profileInfoViewModelFactory).get(DeviceSaleProfileInfoViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_sale_prepare_profile_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Views are bound before listeners and observers are registered, because LiveData that already
     * holds a value calls the observer at once and the update methods touch these lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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
            // The Boolean selects the label: true gives the contract string and false gives
            // prepay.
            getPaymentTypeListLive().observe(viewLifecycleOwner) { updateContractText(it) }
            loadDeviceType().observe(viewLifecycleOwner) { updateDeviceTypeIcon(it) }
            isEnableChangePackage().observe(viewLifecycleOwner) { updateChangeButtons(it) }
            statusResource.observe(viewLifecycleOwner, this@DeviceSalePrepareProfileInfoFragment::onStatusChanged)
            // The payload is used only when getContentIfNotHandled returns it. It is kept in
            // pendingSaleData and is shown in onResourceLoaded once the reverify started here
            // succeeds.
            showToastUpdatedVerify.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { p ->
                    pendingSaleData = p
                    viewModel.reverifySubscriber()
                }
            }
            // Unlike the updated-verify path, this toast is shown immediately, and the profile
            // observers are registered again to refresh the lists.
            toastEvent.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { p ->
                    p.show()
                    observeProfileInfo()
                }
            }
            verifySubscriberResponse.observe(viewLifecycleOwner, this@DeviceSalePrepareProfileInfoFragment::onResourceLoaded)

            // Only a SUCCESS status opens the payment type screen on the back stack. Other
            // statuses are ignored here.
            listCampaignTypeMain.observe(viewLifecycleOwner, EventObserver<Resource<PaymentTypeListResponse>> {
                if (it.status == StatusResource.SUCCESS) {
                    (requireActivity() as DeviceSaleActivity).replaceFragmentWithBackStack(DeviceSalePaymentTypeFragment.newInstance())
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()

        // Registered in onStart, after onViewCreated, so viewLifecycleOwner is available. The
        // callback runs again each time the fragment starts.
        viewModel.navigateDeviceInfo.observe(viewLifecycleOwner, this::onSaleResourceSuccess)
    }

    /**
     * Nothing happens for a null resource, for content that getContentIfNotHandled does not
     * return, or for any status other than SUCCESS.
     */
    private fun onSaleResourceSuccess(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.let {
            if (it.status == StatusResource.SUCCESS) {
                openNextScreen()
            }
        }
    }

    private fun onNextClicked(view: View) {
        // No result is returned here. The outcome arrives through navigateDeviceInfo and
        // onSaleResourceSuccess.
        viewModel.callAPIGetProductSaleOrder()
    }

    /**
     * Pushes the scan screen with the argument true, so back returns to this screen.
     */
    private fun onScanBarcodeClicked(view: View) {
        (this.requireActivity() as DeviceSaleActivity)
                .replaceFragmentWithBackStack(ScanBarcodeRequest.newChangePackageInstance(true))
    }

    /**
     * Uses replaceFragmentWithTag with this screen's name as the tag, not the back-stack variant
     * used for the scan and payment type screens.
     */
    fun openNextScreen() {
        (this.requireActivity() as DeviceSaleActivity)
                .replaceFragmentWithTag(ProfileNextFactory(), this.screenName)
    }

    /**
     * On SUCCESS, any pending toast is shown once and then cleared so a later success cannot show
     * it again. If nothing is pending, only the profile data is rebound.
     */
    private fun onResourceLoaded(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.let {
            if (it.status == StatusResource.SUCCESS) {
                pendingSaleData?.show()
                pendingSaleData = null
                observeProfileInfo()
            }
        }
    }

    private fun updateContractText(displayIsContract: Boolean) {
        if (displayIsContract) {
            textViewContract.text = getString(R.string.contract)
        } else {
            textViewContract.text = getString(R.string.prepay)
        }
    }

    /**
     * DTACDEVICE and OPENMARKET each set their own drawable. Null or any other value hides the
     * icon.
     */
    private fun updateDeviceTypeIcon(it: DeviceType?) {
        when (it) {
            DeviceType.DTACDEVICE -> ivDeviceType.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.boat))
            DeviceType.OPENMARKET -> ivDeviceType.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.openmarket_store))
            else -> ivDeviceType.makeGone()
        }
    }

    /**
     * Both change buttons are always enabled or disabled together.
     */
    private fun updateChangeButtons(it: Boolean) {
        if(it) {
            buttonChangeMain.enableView()
            buttonChangeAdditional.enableView()
        } else {
            buttonChangeMain.disableView()
            buttonChangeAdditional.disableView()
        }
    }

    private fun onStatusChanged(it: StatusResource?) {
        this.handleStatus(it)
    }

    private fun onChangeMainClicked(view: View) {
        // The result comes back through listCampaignTypeMain, observed in onViewCreated.
        viewModel.callListCampaignPaymentTypeMain()
    }

    private fun onChangeAdditionalClicked(view: View) {
        viewModel.callListCampaignPaymentTypeAdditional()
    }

    /* compose profile info */
    fun observeProfileInfo() {
        // Each call registers observers on the LiveData these methods return. It runs from
        // onViewCreated, after a toast event and after a successful verify.
        profileInfoViewModel.showImeiSection().observe(viewLifecycleOwner, this::updateImeiView)
        profileInfoViewModel.loadMainPackages().observe(viewLifecycleOwner, this::bindProfileItems )
        profileInfoViewModel.loadAdditionalPackages().observe(viewLifecycleOwner, this::updateAdditionalPackages )
    }

    /**
     * An empty imei shows the no-IMEI group. Otherwise the IMEI and brand/model texts are filled
     * and the info group is shown instead.
     */
    private fun updateImeiView(it: ImeiSectionModel) {
        if (it.imei.isEmpty()) {
            noIMEIViewGroup.makeVisible()
            infoIMEIViewGroup.makeGone()
        } else {
            // view!! throws if there is no view, so this callback expects the view to exist.
            view!!.findViewById<DtacFontTextView>(R.id.textViewImei).text = it.imei
            view!!.findViewById<DtacFontTextView>(R.id.textViewBrandModel).text = it.brandModel
            noIMEIViewGroup.makeGone()
            infoIMEIViewGroup.makeVisible()
        }
    }

    /**
     * Runs on every emission of main packages. It gives the list a new layout manager and a new
     * adapter over the given items each time.
     */
    private fun bindProfileItems(items: List<HistoryItem>) {

        view!!.findViewById<RecyclerView>(R.id.listViewMainPackage).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }

        view!!.findViewById<RecyclerView>(R.id.listViewMainPackage).apply {
            setHasFixedSize(true)
        }

        view!!.findViewById<RecyclerView>(R.id.listViewMainPackage).apply {
            // The !! throws if the divider drawable cannot be loaded.
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.line_view)!!
            // The divider is added only when the list has no decorations yet, so repeated
            // emissions do not stack dividers.
            if (itemDecorationCount == 0) addItemDecoration(LinearDividerDecoration(divider))
        }

        view!!.findViewById<RecyclerView>(R.id.listViewMainPackage).apply {
            adapter = ItemListAdapter(R.layout.item_info_long, items)
        }

    }

    /**
     * A null or empty list hides the list and shows the empty label. For example, emptyList()
     * takes the else branch, while a list with one item fills the adapter and hides the label.
     */
    private fun updateAdditionalPackages(items: List<HistoryItem>?) {
        if (!items.isNullOrEmpty()) {
            view!!.findViewById<DtacFontTextView>(R.id.textViewEmptyAdditionPackage).makeGone()

            listViewAdditionalPackage.makeVisible()
            listViewAdditionalPackage.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                val divider = ContextCompat.getDrawable(requireContext(), R.drawable.line_view)!!
                if (itemDecorationCount == 0) addItemDecoration(LinearDividerDecoration(divider))
                adapter = ItemListAdapter(R.layout.item_info_long, items)
            }
        } else {
            listViewAdditionalPackage.makeGone()

            view!!.findViewById<DtacFontTextView>(R.id.textViewEmptyAdditionPackage).makeVisible()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so the lateinit factories are set before onCreate builds the view
        // models.
        DependencyInjector.getComponent(requireActivity(), DeviceSaleComponent::class.java).showPrepareProfileInfo(this)
    }

    /**
     * LOADING calls onDismiss and DISMISS calls onAction. Null and every other status do nothing.
     */
    fun handleStatus(it: StatusResource?) {
        when (it) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

}
