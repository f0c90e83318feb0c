/*
 * Screen where the user types or scans an IMEI and submits it to an activity-scoped
 * DeviceSaleViewModel. Its arguments choose the mode: change-package mode calls callGetNewIMEI and
 * shows a dialog on success, and bundle-item mode checks stock for the package code and item
 * position. Results do not come back from the submit call. They arrive through five LiveData
 * observers added in onStart and removed in onStop, and these hide the keyboard, post toasts, call
 * onAction/stop and pop the back stack. The factory must be in place before onCreate builds the
 * view model from it.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacEditTextColor
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class DeviceSaleImeiFragment : BaseFragment() {

    /**
     * Read in onCreate to build the view model; as a lateinit it throws there if still unset.
     */
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory

    /**
     * Taken from the activity's provider, so any other fragment of the same activity that asks for
     * DeviceSaleViewModel gets this same instance and its LiveData.
     */
    lateinit var deviceSaleViewModel: DeviceSaleViewModel

    /**
     * Swaps this screen for the scanner without adding a back-stack entry. Change-package mode
     * passes only the flag, which is true on that branch; otherwise the package code and item
     * position carry over.
     */
    private fun onScanBarcodeClick(view: View) {
        if (isChangePackageMode()) {
            (activity as DeviceSaleActivity).replaceFragmentWithoutBackStack(ScanBarcodeRequest.newChangePackageInstance(isChangePackageMode()))
        } else {
            (activity as DeviceSaleActivity).replaceFragmentWithoutBackStack(
                ScanBarcodeRequest.newInstance(getPackageCode(), getBundleItemPosition())
            )
        }
    }

    /**
     * Trims nothing: the raw field text goes to the validator, and a blank value stops before any
     * view-model call.
     */
    private fun onSubmitImeiClick(view: View) {
        try {
            val imei = requireView().findViewById<DtacEditTextColor>(R.id.etIMEI).text.toString()
            NonBlankStringValidator().validate(imei)

            if (isChangePackageMode()) {
                deviceSaleViewModel.callGetNewIMEI(imei)
            } else {
                deviceSaleViewModel.checkBundledItemsStockInput(imei, getPackageCode(), getBundleItemPosition())
            }
        } catch (e: ValidatedRuleException) {
            // Failed validation only shows the exception's message resource; nothing is sent.
            showMessageRes(e.resId)
        }
    }

    /**
     * Acts on SUCCESS only. Null data does nothing, and the label joins brand and model, e.g. "A"
     * and "B" give "A / B", with a null part printed as "null".
     */
    private fun handleChangeImeiResponse(response: Resource<*>?) {
        val content = response
        if (content?.status == StatusResource.SUCCESS) {
            hideKeyboard()
            val getNewIMEIResponse = content?.data as GetNewIMEIResponse?

            getNewIMEIResponse?.let {
                (requireActivity() as DeviceSaleActivity).showChangeImeiDialog(
                    it.imei.orEmpty(), "${it.brand} / ${it.model}", it.isDtacDevice
                )
            }
        }
    }

    /**
     * SUCCESS posts a success toast to showToastUpdatedVerify, then calls onAction and pops this
     * screen. ERROR only calls onAction, and other statuses are ignored.
     */
    private fun handleDeviceAddImeiResponse(response: Resource<*>?) {
        when(response?.status) {
            StatusResource.SUCCESS -> {
                // When the fragment has no activity, the toast is skipped and the pop does
                // nothing, but onAction still runs.
                this@DeviceSaleImeiFragment.activity?.apply {
                    hideKeyboard()
                    val pendingSaleData = PendingSaleData(this).apply {
                        this.toast = ImeiChangeSuccessToast()
                    }
                    deviceSaleViewModel.showToastUpdatedVerify.value = Event(pendingSaleData)
                }
                onAction()
                activity?.supportFragmentManager?.popBackStack()
            }
            StatusResource.ERROR -> {
                onAction()
            }
            else -> {
            }
        }
    }

    /**
     * Same flow as handleDeviceAddImeiResponse, except that the toast goes to toastEvent.
     */
    private fun handleOpenMarketAddImeiResponse(response: Resource<*>?) {
        when(response?.status) {
            StatusResource.SUCCESS -> {
                this@DeviceSaleImeiFragment.activity?.apply {
                    hideKeyboard()
                    val pendingSaleData = PendingSaleData(this).apply {
                        this.toast = ImeiChangeSuccessToast()
                    }
                    deviceSaleViewModel.toastEvent.value = Event(pendingSaleData)
                }
                onAction()
                activity?.supportFragmentManager?.popBackStack()
            }
            StatusResource.ERROR -> {
                onAction()
            }
            else -> {
            }
        }
    }

    /**
     * LOADING calls stop() and DISMISS calls onAction(); any other status, including null, does
     * nothing.
     */
    fun handleStatusLoading(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> stop()
            StatusResource.DISMISS -> onAction()
            else -> {
            }
        }
    }

    /**
     * Bundle-item path: success leaves the screen; any other status is left to the status
     * observer.
     */
    private fun handleBundledItemsStock(response: Resource<*>?) {
        if (response?.status == StatusResource.SUCCESS) {
            hideKeyboard()
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Observers are added on every start with the view's lifecycle owner, so onViewCreated has
     * already run.
     */
    override fun onStart() {
        super.onStart()

        deviceSaleViewModel.statusResource.observe(viewLifecycleOwner) {
            handleStatusLoading(it)
        }
        deviceSaleViewModel.bundledItemsStockInput.observe(viewLifecycleOwner) {
            handleBundledItemsStock(it)
        }
        deviceSaleViewModel.changeIMEIResponse.observe(viewLifecycleOwner) {
            handleChangeImeiResponse(it)
        }

        deviceSaleViewModel.deviceAddIMEIResponse.observe(viewLifecycleOwner) {
            handleDeviceAddImeiResponse(it)
        }

        deviceSaleViewModel.openMarketAddIMEIResponse.observe(viewLifecycleOwner) {
            handleOpenMarketAddImeiResponse(it)
        }
    }

    /**
     * Removing here pairs with onStart; without it, each restart would stack another set of
     * observers and handle each result more than once.
     */
    override fun onStop() {
        super.onStop()

        deviceSaleViewModel.statusResource.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.bundledItemsStockInput.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.changeIMEIResponse.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.deviceAddIMEIResponse.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.openMarketAddIMEIResponse.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    /**
     * Runs before onCreate, which reads the factory this call is expected to supply.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.get(this@DeviceSaleImeiFragment.activity, DeviceSaleComponent::class.java).showCustomerDetail(this)
    }

    /**
     * If no activity is attached yet, the view model stays unset and later access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.apply {
            deviceSaleViewModel = ViewModelProviders.of(this, deviceSaleViewModelFactory).get(DeviceSaleViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_sale_imei, container, false)
    }

    /**
     * `arguments!!` throws when no Bundle was set; both factory methods set one. A missing code
     * reads as "".
     */
    fun getPackageCode(): String = arguments!!.getString(EXTRA_PACKAGE_CODE, "")

    /**
     * Reads 0 when absent, as in change-package instances.
     */
    fun getBundleItemPosition(): Int = arguments!!.getInt(EXTRA_BUNDLE_ITEM_POSITION)

    /**
     * Called from onViewCreated, so requireView() returns the inflated layout.
     */
    fun setupViews() {
        requireView().findViewById<DtacFontTextView>(R.id.tvTapToScanImei).text = getString(R.string.tap_to_scan_imei)
        requireView().findViewById<DtacFontButton>(R.id.btnScanBarcode).setOnClickListener(this@DeviceSaleImeiFragment::onScanBarcodeClick)
        requireView().findViewById<RelativeLayout>(R.id.btnSubmitImei).setOnClickListener(this@DeviceSaleImeiFragment::onSubmitImeiClick)

        showKeyboard()
    }

    /**
     * Reads false for instances built by newInstance.
     */
    fun isChangePackageMode(): Boolean = arguments!!.getBoolean(EXTRA_CHANGE_PACKAGE_MODE, false)

    override fun getScreenName(): String {
        return "Device Sale : Input IMEI"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val EXTRA_PACKAGE_CODE = "EXTRA_PACKAGE_CODE"
        private const val EXTRA_CHANGE_PACKAGE_MODE = "EXTRA_CHANGE_PACKAGE_MODE"
        private const val EXTRA_BUNDLE_ITEM_POSITION = "EXTRA_BUNDLE_ITEM_POSITION"

        /**
         * Bundle-item mode: the change-package flag is absent, so isChangePackageMode() returns
         * false.
         */
        fun newInstance(packageCode: String, bundleItemPosition: Int) = DeviceSaleImeiFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_PACKAGE_CODE, packageCode)
                putInt(EXTRA_BUNDLE_ITEM_POSITION, bundleItemPosition)
            }
        }

        /**
         * Only the flag is stored, so getPackageCode() returns "" and getBundleItemPosition()
         * returns 0.
         */
        fun newChangePackageInstance(changePackageMode: Boolean): DeviceSaleImeiFragment {
            val fragment = DeviceSaleImeiFragment()
            val args = Bundle().apply {
                putBoolean(EXTRA_CHANGE_PACKAGE_MODE, changePackageMode)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
