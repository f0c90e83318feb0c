/*
 * Lets the user pick a replacement main or supplementary package from a searched list, then
 * confirm it through a package dialog and a blocking check before it is saved. A search from the
 * keyboard goes to the activity-scoped view model, and the returned group list is relabelled into
 * the shared adapter. Tapping a row records the code and opens the change-package dialog, whose
 * confirm starts the blocking check. A Blocking result shows an error, a Warning result asks
 * again, and any other type saves straight away. A successful save posts a notifier and pops two
 * back-stack entries. Injection in onAttach must precede onCreate, which reads viewModelFactory.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.AdditionalPackageGroupList
import th.co.fensalia.android.dtacone.model.device_sale.CodeName
import th.co.fensalia.android.dtacone.model.device_sale.MainPackageGroupList
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.SearchPackageType
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.AddMainPackageSuccessNotifier
import unnamed.AddSupplementarySuccessNotifier
import unnamed.BaseFragment
import unnamed.CheckBlockingPackageTypeResponse
import unnamed.ConfirmDialogListener
import unnamed.CustomDialogChangePackage
import unnamed.DependencyInjector
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.ErrorDialog
import unnamed.CodeNameAdapter as ItemCodeNameAdapter
import unnamed.LinearDividerDecoration
import unnamed.PendingSaleData
import unnamed.SearchPackageInfo as SearchPackageSelection
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible

/**
 * Implementing the confirm listener lets the warning dialog, which targets this fragment, report
 * its buttons back through onConfirm and onCancel below.
 */
class DeviceSaleChangePackageFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Any> {

    /**
     * Filled by the component call in onAttach. It must be set before onCreate builds the view
     * model, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: DeviceSaleViewModelFactory

    /**
     * Obtained with the activity as owner, so every fragment that asks the same activity for it
     * shares this instance and its LiveData.
     */
    private lateinit var viewModel: DeviceSaleViewModel
    /**
     * Built in onCreate with an empty list and attached to the list in onViewCreated. Both bind
     * methods replace its rows, so one adapter serves main and supplementary results.
     */
    private lateinit var itemCodeNameAdapter: ItemCodeNameAdapter

    // Dialog ===================================================================
    private lateinit var customDialogChangePackage: CustomDialogChangePackage
    private lateinit var errorDialogBox: ErrorDialog
    private lateinit var warningDialogBox: CustomDialogBoxConfirm

    /**
     * These tags name the dialog fragments, so a previous copy can be found and removed before a
     * new one is shown.
     */
    private val changePackageTag = "changePackage"
    private val errorDialogTag = "errorDialog"
    private val warningDialogTag = "warningDialog"


    // View ======================================================================
    private lateinit var itemListView: RecyclerView
    private lateinit var textViewHeaderScreen: DtacFontTextView
    private lateinit var textViewContract: DtacFontTextView
    private lateinit var textViewNoPackage: DtacFontTextView
    private lateinit var tvWarningMessage: DtacFontTextView
    private lateinit var editTextSearch: DtacEditText

    override fun getScreenName(): String {
        return "Device Sale : change package"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects viewModelFactory into this fragment through the activity's device-sale
        // component.
        DependencyInjector
                .get(requireActivity(), DeviceSaleComponent::class.java)
                .showChangePackage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using requireActivity here rather than the fragment keeps search results and the
        // selected code alive across screens of the same activity.
        viewModel = ViewModelProviders
                .of(requireActivity(), viewModelFactory)
                .get(DeviceSaleViewModel::class.java)
        // The row callback first stores the selection on the view model, then opens the dialog.
        // The stored code is therefore already set even if onPackageSelected finds no search
        // package and shows nothing.
        itemCodeNameAdapter = ItemCodeNameAdapter(
                layoutId = R.layout.row_item_package_selection,
                listItemCodeName = emptyList()) {
            viewModel.setCheckCode(
                    desc = it.name,
                    code = it.code
            )
            onPackageSelected(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dc_package_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemListView = view.findViewById(R.id.itemListView)
        textViewHeaderScreen = view.findViewById(R.id.textViewHeaderScreen)
        textViewContract = view.findViewById(R.id.textViewContract)
        textViewNoPackage = view.findViewById(R.id.textViewNoPackage)
        editTextSearch = view.findViewById(R.id.editTextSearch)
        tvWarningMessage = view.findViewById(R.id.tvWarningMessage)
        // A fixed size is declared because rows are only swapped wholesale through setItems and
        // notifyDataSetChanged.
        with(itemListView) {
            layoutManager = LinearLayoutManager(requireContext())
            val dividerItemDecoration = LinearDividerDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider_device_sale)!!
            )
            addItemDecoration(dividerItemDecoration)
            setHasFixedSize(true)
            adapter = itemCodeNameAdapter
        }
        editTextSearch.setOnEditorActionListener { v, actionId, _ -> onEditorAction(v, actionId) }
        // Every observer is tied to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and re-added on the next onViewCreated.
        viewModel.getPaymentTypeListLive().observe(viewLifecycleOwner) { updateContractText(it) }
        viewModel.getMultiplePrepaidNoOfSim().observe(viewLifecycleOwner) { updateHeaderText(it) }
        viewModel.searchMainPackageGroup.observe(viewLifecycleOwner) { observeMainPackageGroups(it) }
        viewModel.searchAdditionalPackageGroup.observe(viewLifecycleOwner) { observeAdditionalPackageGroups(it) }
        viewModel.checkBlockingPackageResponse.observe(viewLifecycleOwner) { handleCheckBlockingResult(it) }
        viewModel.saveChangePackageResponse.observe(viewLifecycleOwner) { handlePackageSearchResult(it) }
        viewModel.statusResource.observe(viewLifecycleOwner) { onStatusChanged(it) }
    }

    /**
     * Only the search action starts a query, and it sends the text exactly as typed, including an
     * empty string. Returning false on every path leaves the action unconsumed, so the editor's
     * default handling still runs.
     */
    private fun onEditorAction(v: TextView, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            v.clearFocus()
            viewModel.searchPackageGroup(v.text.toString())
        }
        return false
    }

    private fun onStatusChanged(status: StatusResource?) {
        handleStatus(status)
    }

    /**
     * Both null and false fall to the gold/silver/bronze label. Only true selects the eco label.
     */
    private fun updateContractText(hasContract: Boolean?) {
        textViewContract.text = if (hasContract == true) getString(R.string.search_eco_label)
        else getString(R.string.search_gold_silver_bronze_label)
    }

    /**
     * Both null and false select the supplementary header. Only true selects the main-package
     * header.
     */
    private fun updateHeaderText(mainPackageOnly: Boolean?) {
        textViewHeaderScreen.text = if (mainPackageOnly == true) getString(R.string.change_main_package)
        else getString(R.string.change_supplementary)
    }

    /**
     * getContentIfNotHandled yields content only when it has not already been taken, so an
     * already-handled value re-delivered to a new observer is ignored.
     */
    private fun observeMainPackageGroups(event: Resource<MainPackageGroupList>?) {
        event?.getContentIfNotHandled()?.let { res ->
            bindMainPackageGroups(res)
        }
    }

    private fun observeAdditionalPackageGroups(event: Resource<AdditionalPackageGroupList>?) {
        event?.getContentIfNotHandled()?.let { res ->
            bindAdditionalPackageGroups(res)
        }
    }

    /**
     * Only a SUCCESS result carrying data is acted on; other statuses are skipped here. For
     * example, descriptionThai "Promo" with codeSequence "7" becomes "Promo[7]". A null or
     * unmatched type skips both dialogs and saves directly.
     */
    private fun handleCheckBlockingResult(event: Resource<CheckBlockingPackageTypeResponse>?) {
        event?.getContentIfNotHandled()?.let { res ->
            if (res.status == StatusResource.SUCCESS && res.data != null) {
                val message = with(res.data) {
                    "${descriptionThai}[${codeSequence}]"
                }
                when (res.data?.type) {
                    CheckBlockingPackageType.Blocking -> showErrorDialog(message)
                    CheckBlockingPackageType.Warning -> showWarningDialog(message)
                    else -> {
                        reloadPackages()
                    }
                }
            }
        }
    }

    private fun reloadPackages() {
        viewModel.onConfirmSavePromotion()
    }

    /**
     * On success, res.data is compared with the MAIN enum name. Exactly "MAIN" attaches the
     * main-package notifier, and any other value, including null, attaches the supplementary one.
     * Two back-stack entries are then popped. If the activity is gone, nothing is posted and
     * nothing is popped.
     */
    private fun handlePackageSearchResult(event: Resource<String>?) {
        event?.getContentIfNotHandled()?.let { res ->
            if (res.status == StatusResource.SUCCESS) {
                activity?.let { activity ->
                    hideKeyboard()
                    PendingSaleData(activity).also {
                        it.setNotifier(
                                if (res.data == SearchPackageType.MAIN.name) {
                                    AddMainPackageSuccessNotifier()
                                } else {
                                    AddSupplementarySuccessNotifier()
                                }
                        )
                        viewModel.showToastUpdatedVerify.setValue(Event(it))
                    }
                }
                activity?.supportFragmentManager?.popBackStack()
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * A null warningMessage hides the warning view instead of leaving old text. Each promotion is
     * shown as "[code] description", so code "P01" with description "Basic" reads "[P01] Basic".
     * The bare code is kept as the item's code for later calls. An empty list shows the no-package
     * text and removes the list from the layout.
     */
    private fun bindMainPackageGroups(res: Resource<MainPackageGroupList>) {
        res.data?.let { data ->
            data.warningMessage?.let { message ->
                tvWarningMessage.text = message
                tvWarningMessage.makeVisible()
            } ?: tvWarningMessage.makeGone()
            data.promotions.let { packages ->
                if (packages.isNotEmpty()) {
                    itemCodeNameAdapter.also {
                        hideKeyboard()
                        it.setItems(packages.map { codeName ->
                            CodeName(
                                    name = "[${codeName.code}] ${codeName.description}",
                                    code = codeName.code
                            )
                        })
                        it.notifyDataSetChanged()
                    }
                    // The no-package text is made invisible rather than gone, so it keeps its
                    // space while the list is shown.
                    textViewNoPackage.makeInvisible()
                    itemListView.makeVisible()
                } else {
                    textViewNoPackage.makeVisible()
                    itemListView.makeGone()
                }
            } ?: also {
                textViewNoPackage.makeVisible()
                itemListView.makeGone()
            }
        }
    }

    /**
     * Mirrors bindMainPackageGroups, but labels come from packageCode and packageDesc. For
     * example, "S10" with "Data add-on" reads "[S10] Data add-on".
     */
    private fun bindAdditionalPackageGroups(res: Resource<AdditionalPackageGroupList>) {
        res.data?.let { data ->
            data.warningMessage?.let { message ->
                tvWarningMessage.text = message
                tvWarningMessage.makeVisible()
            } ?: tvWarningMessage.makeGone()
            data.additionalPackage.let { packages ->
                if (packages.isNotEmpty()) {
                    itemCodeNameAdapter.also {
                        hideKeyboard()
                        it.setItems(packages.map { codeName ->
                            CodeName(
                                    name = "[${codeName.packageCode}] ${codeName.packageDesc}",
                                    code = codeName.packageCode
                            )
                        })
                        it.notifyDataSetChanged()
                    }
                    textViewNoPackage.makeInvisible()
                    itemListView.makeVisible()
                } else {
                    textViewNoPackage.makeVisible()
                    itemListView.makeGone()
                }
            } ?: also {
                textViewNoPackage.makeVisible()
                itemListView.makeGone()
            }
        }
    }

    /**
     * Any earlier warning dialog is removed in the same transaction that shows the new one. This
     * keeps only one copy open and puts the change on the back stack. Setting this fragment as
     * target routes the dialog's buttons to onConfirm and onCancel. With no fragment manager, the
     * dialog object is still built but never shown.
     */
    private fun showWarningDialog(message: String) {
        val transaction = fragmentManager?.beginTransaction()
        fragmentManager?.findFragmentByTag(warningDialogTag)?.let { prev ->
            transaction?.remove(prev)
        }
        transaction?.addToBackStack(null)
        warningDialogBox = CustomDialogBoxConfirm.newInstance(message)
        warningDialogBox.setTargetFragment(this, 0)
        transaction?.let {
            warningDialogBox.show(it, warningDialogTag)
        }
    }

    /**
     * The dialog receives the search type's enum name, the bare package code, and the start date
     * resolved by the view model when the dialog opens.
     */
    private fun showChangePackageDialog(searchPackageSelection: SearchPackageSelection, codeName: CodeName) {
        val transaction = fragmentManager?.beginTransaction()
        fragmentManager?.findFragmentByTag(changePackageTag)?.let { prev ->
            transaction?.remove(prev)
        }
        transaction?.addToBackStack(null)
        customDialogChangePackage = CustomDialogChangePackage.newInstance(
                type = searchPackageSelection.type.name,
                codeName = codeName.code,
                startDateValue = viewModel.resolveStartDate(),
                listener = object : ConfirmDialogListener {
                    override fun onConfirm(view: View) {
                        // The blocking check receives the bare package code passed to the dialog
                        // above, not the display label, e.g. "[P01] Basic".
                        viewModel.checkBlockingPackage(codeName.code)
                    }

                    // Cancelling leaves the check code recorded at row selection unchanged.
                    override fun onCancel() {

                    }
                }
        )
        transaction?.let {
            customDialogChangePackage.show(it, changePackageTag)
        }
    }

    /**
     * The cancel button is hidden, so the dialog offers a single way out. Dismissing calls
     * onErrorDialogDismissed, which does nothing, so a blocked package leaves the user on the
     * list.
     */
    private fun showErrorDialog(message: String) {
        val transaction = fragmentManager?.beginTransaction()
        fragmentManager?.findFragmentByTag(errorDialogTag)?.let { prev ->
            transaction?.remove(prev)
        }
        transaction?.addToBackStack(null)
        errorDialogBox = ErrorDialog(context) { onErrorDialogDismissed() }
        errorDialogBox.also {
            it.hideCancelButton()
            it.setMessage(message)
            it.show()
        }
    }

    /**
     * The warning dialog's confirm goes straight to saving, whatever the requestCode. This is the
     * same step taken when the blocking check returns neither Blocking nor Warning.
     */
    override fun onConfirm(requestCode: Int, data: Any?) {
        reloadPackages()
    }

    /**
     * Declining the warning does nothing, so no save happens and the list stays as it was.
     */
    override fun onCancel(requestCode: Int) {

    }

    private fun onErrorDialogDismissed() {

    }

    /**
     * When the view model has no current search package, no dialog opens and the tap has no
     * visible effect.
     */
    private fun onPackageSelected(codeName: CodeName) {
        viewModel.getSearchPackage()?.let {
            showChangePackageDialog(
                    searchPackageSelection = it,
                    codeName = codeName
            )
        }
    }

    /**
     * LOADING and DISMISS call the base fragment's stop and start3. Every other status, including
     * null, is ignored.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> stop()
            StatusResource.DISMISS -> start3()
            else -> {
            }
        }
    }

    companion object
}
