/*
 * Lets the user type a mobile number, asks the shared viewModel to search for packages, and lists
 * the main or additional packages that come back. A search starts from the keyboard's search
 * action. Results arrive through display LiveData observed from onViewCreated, are mapped to
 * PackageGroupModel rows and are bound to a fresh PackageAdapter. Five status streams are observed
 * only between onStart and onStop, and each handler acts only on content that
 * getContentIfNotHandled still returns. Tapping a row either opens the bottom sheet for prepaid
 * numbers or selects the package at once. The sheet's buttons record isPrepaidImmediate before
 * selecting.
 */
package th.co.fensalia.android.dtacone.view.fragment.change_pack

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPromotionPackage
import th.co.fensalia.android.dtacone.model.device_sale.MainPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.PromotionPackage
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PackageAdapter
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.ActivityHelper
import unnamed.ChangePackView
import unnamed.Injector
import unnamed.LoadingHelper
import unnamed.StringUtils
import unnamed.makeGone
import unnamed.makeVisible

class ChangePackSearchFragment : ChangePackBaseFragment() {

    companion object {}

    override fun getScreenName(): String = "Change Package"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_pack_search, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hands this fragment to the ChangePackView that Injector resolves for the host activity,
        // on every attach; requireActivity is valid here because super.onAttach has already run.
        Injector.get(requireActivity(), ChangePackView::class.java).showSearchFragment(this)
    }

    /**
     * Assigned in setupBottomSheet during onViewCreated from the bottom_sheet layout;
     * updateBottomSheet reads it to expand or collapse the sheet, so it must be set before any
     * call that gets past that method's view check.
     */
    lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Stays null if context was null in onViewCreated, which is why onStart and onStop call hide
     * through a safe call.
     */
    var loadingHelper: LoadingHelper? = null

    override fun onStart() {
        super.onStart()
        // Focus is requested again on each start, not only when the view is first created.
        requireView().findViewById<DtacClearableEditText>(R.id.txtSearchMobileNumber).requestFocus()
        loadingHelper?.hide()

        // The fragment itself is the owner here, and onStop removes these same observers, so
        // status events reach the handlers only while the fragment is started.
        viewModel.searchMainPackageStatus.observe(this) { handleLoadingStatus(it) }
        viewModel.searchAdditionalPackageStatus.observe(this) { handleBundleStatus(it) }
        viewModel.checkBlockingStatus.observe(this) { handleCheckStatus(it) }
        viewModel.checkMainBlockingResult.observe(this) { handlePrepaidPackageStatus(it) }
        viewModel.checkAdditionalBlockingResult.observe(this) { handlePostpaidPackageStatus(it) }
    }

    override fun onStop() {
        super.onStop()
        loadingHelper?.hide()
        viewModel.searchMainPackageStatus.removeObservers(this)
        viewModel.searchAdditionalPackageStatus.removeObservers(this)
        viewModel.checkBlockingStatus.removeObservers(this)
        viewModel.checkMainBlockingResult.removeObservers(this)
        viewModel.checkAdditionalBlockingResult.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<DtacClearableEditText>(R.id.txtSearchMobileNumber).requestFocus()
        setupBottomSheet()

        context?.let { loadingHelper = LoadingHelper(it, view) }

        requireView().findViewById<RecyclerView>(R.id.packageInfo).layoutManager = LinearLayoutManager(context)

        // These use viewLifecycleOwner, so they follow the view's lifetime rather than the
        // start/stop window; a null value clears both the list and the no-data view.
        viewModel.allMainPackageDisplay.observe(viewLifecycleOwner) { showMainPackages(it) }
        viewModel.allAdditionalPackageDisplay.observe(viewLifecycleOwner) { showAdditionalPackages(it) }

        requireView().findViewById<DtacClearableEditText>(R.id.txtSearchMobileNumber).setOnEditorActionListener { textView, actionId, event ->
            onSearchEditorAction(textView, actionId, event)
        }

        requireView().findViewById<View>(R.id.btnRefresh).setOnClickListener {
            onRefreshClick(it)
        }
    }

    private fun onRefreshClick(view: View) {
        // Collapses the sheet without touching its content, and because expand is false the
        // refresh button itself turns invisible.
        updateBottomSheet(null, false)
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action starts a query; the field's text is passed exactly as typed, with
        // no trimming here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewModel.searchPackages(requireView().findViewById<DtacClearableEditText>(R.id.txtSearchMobileNumber).text.toString())
        }
        // Returning true for every action id means other editor actions are consumed too, without
        // doing anything.
        return true
    }

    /**
     * The first three status handlers behave alike: LOADING hides the keyboard and calls stop(),
     * while any other status, SUCCESS and ERROR included, calls start3(). A null model or content
     * that was already handled is ignored.
     */
    private fun handleLoadingStatus(model: Resource<*>?) {
        model?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> {
                    hideKeyboard()
                    stop()
                }
                StatusResource.SUCCESS -> start3()
                StatusResource.ERROR -> start3()
                else -> start3()
            }
        }
    }

    private fun handleBundleStatus(model: Resource<*>?) {
        model?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> {
                    hideKeyboard()
                    stop()
                }
                StatusResource.SUCCESS -> start3()
                StatusResource.ERROR -> start3()
                else -> start3()
            }
        }
    }

    private fun handleCheckStatus(model: Resource<*>?) {
        model?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> {
                    hideKeyboard()
                    stop()
                }
                StatusResource.SUCCESS -> start3()
                StatusResource.ERROR -> start3()
                else -> start3()
            }
        }
    }

    /**
     * For the main-package blocking result, every outcome except LOADING also collapses the bottom
     * sheet; only SUCCESS passes it.data to checkBlocking with the "changePackSearch" tag and an
     * empty callback.
     */
    private fun handlePrepaidPackageStatus(model: Resource<*>?) {
        model?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> {
                    hideKeyboard()
                    stop()
                }
                StatusResource.SUCCESS -> {
                    start3()
                    updateBottomSheet(null, false)
                    checkBlocking(it.data, "changePackSearch") {}
                }
                StatusResource.ERROR -> {
                    start3()
                    updateBottomSheet(null, false)
                }
                else -> {
                    start3()
                    updateBottomSheet(null, false)
                }
            }
        }
    }

    /**
     * Same flow as handlePrepaidPackageStatus, driven by checkAdditionalBlockingResult instead.
     */
    private fun handlePostpaidPackageStatus(model: Resource<*>?) {
        model?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> {
                    hideKeyboard()
                    stop()
                }
                StatusResource.SUCCESS -> {
                    start3()
                    updateBottomSheet(null, false)
                    checkBlocking(it.data, "changePackSearch") {}
                }
                StatusResource.ERROR -> {
                    start3()
                    updateBottomSheet(null, false)
                }
                else -> {
                    start3()
                    updateBottomSheet(null, false)
                }
            }
        }
    }

    private fun setupBottomSheet() {
        // Collapse the bottom sheet whenever the keyboard opens
        ActivityHelper.observeLoading(activity) { isOpen ->
            if (isOpen) {
                updateBottomSheet(null, false)
            }
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless this view's layout
        // params carry a BottomSheetBehavior, so the layout must declare one on bottom_sheet.
        val container = requireView().findViewById<LinearLayout>(R.id.bottom_sheet)
        mBottomSheetBehavior = BottomSheetBehavior.from(container)
        // The sheet starts collapsed, with the refresh button invisible.
        updateBottomSheet(null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.allMainPackageDisplay.removeObservers(this)
        viewModel.checkBlockingStatus.removeObservers(this)
        viewModel.checkMainBlockingResult.removeObservers(this)
        viewModel.searchAdditionalPackageStatus.removeObservers(this)
    }

    private fun setButtonVisibility(visibility: Int) {
        // Only the read-detail button is toggled; the buy button stays visible.
        requireView().findViewById<DtacFontButton>(R.id.btnReadDetail).visibility = visibility
    }

    private fun showMainPackages(model: MainPackageGroupList?) {
        model?.let {
            // The total field, not the list size, decides between the list and the no-data view.
            // For example, a total of 0 shows no data even if promotions is non-empty. The warning
            // message is applied in both cases.
            if (it.total != 0) {
                showPackageList(toPromotionPackageModels(it.promotions))
            } else {
                showNoData()
            }
            showWarningMessage(it.warningMessage)
        } ?: run {
            showEmptyState()
        }
    }

    private fun showAdditionalPackages(model: AdditionalPackageGroupList?) {
        model?.let {
            if (it.total != 0) {
                showPackageList(toAdditionalPackageModels(it.additionalPackage))
            } else {
                showNoData()
            }
            showWarningMessage(it.warningMessage)
        } ?: run {
            showEmptyState()
        }
    }

    /**
     * A new adapter is built for each result. On a row tap, prepaid numbers (telephoneType equal
     * to TelephoneType.PREPAID.type) open the sheet expanded for that row. Other types call
     * selectPackageGroup directly without setting isPrepaidImmediate.
     */
    private fun showPackageList(models: List<PackageGroupModel>) {
        hideNoData()
        val adapter = PackageAdapter(R.layout.item_package_change_pack, models) {
            hideKeyboard()
            if (viewModel.telephoneType == TelephoneType.PREPAID.type) {
                updateBottomSheet(it, true)
            } else {
                viewModel.selectPackageGroup(it)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.packageInfo).adapter = adapter
    }

    private fun showNoData() {
        requireView().findViewById<View>(R.id.packageInfo).makeGone()
        requireView().findViewById<View>(R.id.noData).makeVisible()
    }

    private fun hideNoData() {
        requireView().findViewById<View>(R.id.packageInfo).makeVisible()
        requireView().findViewById<View>(R.id.noData).makeGone()
    }

    /**
     * Unlike showNoData, a null result hides both the list and the no-data view.
     */
    private fun showEmptyState() {
        requireView().findViewById<View>(R.id.noData).makeGone()
        requireView().findViewById<View>(R.id.packageInfo).makeGone()
    }

    private fun showWarningMessage(message: String?) {
        // The warning is shown only for text of length greater than zero; a null or zero-length
        // message hides it.
        if (message?.length ?: 0 > 0) {
            requireView().findViewById<DtacFontTextView>(R.id.warningMessage).text = message
            requireView().findViewById<View>(R.id.warningMessage).makeVisible()
        } else {
            requireView().findViewById<View>(R.id.warningMessage).makeGone()
        }
    }

    private fun selectPackage(immediate: Boolean, model: PackageGroupModel) {
        // The flag is set before selectPackageGroup so the viewModel already holds the mode when
        // it handles the selection; read-detail passes false and buy passes true.
        viewModel.isPrepaidImmediate = immediate
        viewModel.selectPackageGroup(model)
    }

    private fun toPromotionPackageModels(promotionList: List<PromotionPackage>): List<PackageGroupModel> {
        return promotionList.map {
            PackageGroupModel().apply {
                packageCode = it.code
                // Both the name and the description are taken from the description.
                packageName = it.description
                packageDesc = it.description
                // Price is kept as a string of amount and parsed back with toFloat in
                // updateBottomSheet.
                price = it.amount.toString()
            }
        }
    }

    private fun toAdditionalPackageModels(promotionList: List<AdditionalPromotionPackage>): List<PackageGroupModel> {
        return promotionList.map {
            PackageGroupModel().apply {
                packageCode = it.packageCode
                // Additional packages map the same way, with packageDesc filling both the name and
                // the description.
                packageName = it.packageDesc
                packageDesc = it.packageDesc
                price = it.amount.toString()
            }
        }
    }

    private fun updateBottomSheet(model: PackageGroupModel?, expand: Boolean) {
        // Returns early when the view is gone or has no bottom_sheet, so callbacks that arrive
        // after onDestroyView change nothing.
        if (view?.findViewById<LinearLayout>(R.id.bottom_sheet) == null) {
            return
        }

        // With a null model only the sheet state and refresh button change, and the title and
        // listeners bound earlier stay in place.
        model?.let {
            requireView().findViewById<DtacFontTextView>(R.id.txtTitle).text = it.packageName

            // An accountType of "0" hides read-detail; any other value shows it, unless the price
            // check below hides it again.
            if (viewModel.accountType == "0") {
                setButtonVisibility(View.GONE)
            } else {
                setButtonVisibility(View.VISIBLE)
            }
            // The price must be non-null and numeric. A zero price shows "0.00" and hides
            // read-detail whatever the account type. Other prices use their absolute value; for
            // example "-150" becomes 150.0 before StringUtils.formatMoney formats it.
            var money = if (it.price!!.toFloat() == 0f) {
                setButtonVisibility(View.GONE)
                "0.00"
            } else {
                abs(it.price!!.toFloat()).let { amount ->
                    StringUtils.formatMoney(amount.toString())
                }
            }
            // A string resource is appended after a space to form the buy button label.
            money += " ${getString(2131886242)}"

            requireView().findViewById<DtacFontButton>(R.id.btnBuy).text = money
            // Both listeners capture this model and replace those bound for any earlier row, so
            // the buttons always act on the last package opened in the sheet.
            requireView().findViewById<DtacFontButton>(R.id.btnReadDetail).setOnClickListener { _ ->
                selectPackage(false, it)
            }
            requireView().findViewById<DtacFontButton>(R.id.btnBuy).setOnClickListener { _ ->
                selectPackage(true, it)
            }
        }

        // The refresh button shows only while the sheet is expanded. INVISIBLE rather than GONE
        // keeps its space in the layout when collapsed.
        mBottomSheetBehavior.state = if (expand) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        requireView().findViewById<View>(R.id.btnRefresh).visibility = if (expand) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
