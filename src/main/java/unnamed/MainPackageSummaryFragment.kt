/*
 * Shows the subscriber's current package group, with its main and additional packages in two
 * lists, and drives package removal from those lists. All state lives in a SubscriberInfoViewModel
 * scoped to the activity. The fragment observes three of its streams: package info, the result
 * that feeds the blocking check, and the removal result. A remove click stores the chosen package
 * and opens a removal screen. A remove confirmation stores the package and removal settings, then
 * shows a confirm dialog built from that stored package. Screens are opened by adding fragments
 * into the activity's container.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.adapter.customer_enquiry.PACKAGE_SUMMARY
import th.co.fensalia.android.dtacone.adapter.customer_enquiry.PackageSummaryAdapter
import th.co.fensalia.android.dtacone.extension.view.addFragment
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.CurrentPackage
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrPackageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageItem
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogRemovePackageSummaryConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class MainPackageSummaryFragment:
    BaseFragment(),
    PackageSummaryAdapter.Listener,
    CustomDialogRemovePackageSummaryConfirm.Listener {

    companion object {
        fun newInstance(): MainPackageSummaryFragment = MainPackageSummaryFragment()
    }

    /**
     * Filled in by injection in onAttach; it must be set before onCreate builds the view model
     * from it.
     */
    @Inject lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    override fun getScreenName(): String = MainPackageSummaryFragment::class.java.name

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, so the factory already exists when onCreate
        // reads it.
        DependencyInjector.get(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the instance outlives this fragment and is the same one any
        // other caller gets from this activity for this class. Selections saved into it stay
        // readable after this fragment's view is gone.
        subscriberInfoViewModel = ViewModelProvider(requireActivity(), subscriberInfoViewModelFactory)[SubscriberInfoViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_package_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nested scrolling is turned off for both lists; the !! throws at once if the divider
        // drawable cannot be loaded.
        requireView().findViewById<RecyclerView>(R.id.rv_main_package).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LinearDividerDecoration(ContextCompat.getDrawable(requireContext(),
                R.drawable.line_recyclerview)!!))
            isNestedScrollingEnabled = false
        }

        requireView().findViewById<RecyclerView>(R.id.rv_additional_package).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LinearDividerDecoration(ContextCompat.getDrawable(requireContext(),
                R.drawable.line_recyclerview)!!))
            isNestedScrollingEnabled = false
        }

        // Only a SUCCESS result with a non-null current package changes the screen; loading, error
        // and null results leave the previous content as it was.
        subscriberInfoViewModel.getPackageInfoLiveDataPublic().observe(viewLifecycleOwner) {
            when (it?.status) {
                StatusResource.SUCCESS -> {
                    it.data?.currentPackage?.let { currentPackage ->
                        showPackageLayouts(currentPackage)

                        requireView().findViewById<DtacFontTextView>(R.id.tv_package_group_code).text =
                            "[${currentPackage.packageGroupCode}] ${currentPackage.packageGroupDescription}"

                        // Each list is shown only when its package list is non-empty. map returns
                        // the same item objects after setting three fields on each, so the items
                        // inside the observed data are changed as well. Each item takes its
                        // parent's group code and is tagged as a main-page item of its own
                        // section.
                        if (currentPackage.mainPackage.isNullOrEmpty().not()) {
                            requireView().findViewById<ConstraintLayout>(R.id.layout_main_pack).makeVisible()
                            requireView().findViewById<RecyclerView>(R.id.rv_main_package).adapter =
                                PackageSummaryAdapter(currentPackage.mainPackage.map { item ->
                                    item.packageGroupCode = currentPackage.packageGroupCode
                                    item.pageType = PACKAGE_SUMMARY.MAIN_PAGE
                                    item.summaryType = PACKAGE_SUMMARY.MAIN_PACKAGE
                                    item
                                }, this)
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.layout_main_pack).makeGone()
                        }

                        if (currentPackage.additionalPackage.isNullOrEmpty().not()) {
                            requireView().findViewById<ConstraintLayout>(R.id.layout_Other_pack).makeVisible()
                            requireView().findViewById<RecyclerView>(R.id.rv_additional_package).adapter =
                                PackageSummaryAdapter(currentPackage.additionalPackage!!.map { item ->
                                    item.packageGroupCode = currentPackage.packageGroupCode
                                    item.pageType = PACKAGE_SUMMARY.MAIN_PAGE
                                    item.summaryType = PACKAGE_SUMMARY.ADDITIONAL_PACKAGE
                                    item
                                }, this)
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.layout_Other_pack).makeGone()
                        }
                    }
                }
                else -> {

                }
            }
        }

        // Only content returned by getContentIfNotHandled is acted on. LOADING shows the loading
        // indicator. SUCCESS hides it and passes the data to handleBlockingCheck. Any other status
        // just hides it.
        subscriberInfoViewModel.selectUpSellPackageLiveData.observe(viewLifecycleOwner, Observer { resource ->
            resource?.getContentIfNotHandled()?.let { res ->
                when (res.status) {
                    StatusResource.LOADING -> showLoading()
                    StatusResource.SUCCESS -> {
                        hideLoading()
                        handleBlockingCheck(res.data)
                    }
                    else -> hideLoading()
                }
            }
        })

        // A successful removal clears the face recognition state in the view model before the
        // success screen is added. A null value is ignored without hiding the loading indicator,
        // while any other non-success status hides it.
        subscriberInfoViewModel.getRemovePackageLiveDataPublic().observe(viewLifecycleOwner) {
            when (it?.status) {
                StatusResource.LOADING -> showLoading()
                StatusResource.SUCCESS -> {
                    hideLoading()
                    subscriberInfoViewModel.clearFaceRecognition()
                    showFragment(SuccessPackageSummaryFragment(), "SuccessPackageSummaryFragment")
                }
                null -> {}
                else -> hideLoading()
            }
        }
    }

    /**
     * Exactly one of the empty-state layout and the all-packages layout is visible. The empty one
     * shows only when both lists are null or empty; for example, no main packages plus one
     * additional package shows the packages layout.
     */
    fun showPackageLayouts(currentPackage: CurrentPackage) = when {
        currentPackage.mainPackage.isNullOrEmpty() &&
                currentPackage.additionalPackage.isNullOrEmpty() -> {
            requireView().findViewById<ConstraintLayout>(R.id.layout_packages_empty).makeVisible()
            requireView().findViewById<ConstraintLayout>(R.id.layout_all_packages).makeGone()
        }
        else -> {
            requireView().findViewById<ConstraintLayout>(R.id.layout_packages_empty).makeGone()
            requireView().findViewById<ConstraintLayout>(R.id.layout_all_packages).makeVisible()
        }
    }

    /**
     * The old removal result is cleared first, so the activity-scoped view model holds no earlier
     * removal outcome when the new selection is stored and the removal screen is added.
     */
    override fun onRemovePackageClick(packageItem: PackageItem) {
        subscriberInfoViewModel.clearRemovePackage()
        subscriberInfoViewModel.saveSelectedPackage(packageItem)
        showFragment(RemovePackageSummaryFragment(), "RemovePackageSummaryFragment")
    }

    override fun checkBlocking() {
        subscriberInfoViewModel.callCheckBlocking()
    }

    /**
     * Acts only on a CheckBlockingPackageTypeResponse; null data, any other data type, or an
     * unlisted type does nothing. UnBlocking expires the package at once. Warning asks first: the
     * positive button expires the package and the negative button does nothing. Blocking only
     * shows the message. Both messages are the description followed by the code sequence in
     * brackets, for example "text [12]".
     */
    fun handleBlockingCheck(data: Any?) {
        data?.let {
            when (it) {
                is CheckBlockingPackageTypeResponse -> {
                    when (it.type) {
                        CheckBlockingPackageType.UnBlocking -> subscriberInfoViewModel.callExpirePackage()
                        CheckBlockingPackageType.Warning -> {
                            ConfirmDialog.newInstance(
                                message = "${it.descriptionThai} [${it.codeSequence}]",
                                positiveText = getString(2131886326),
                                negativeText = getString(2131886504)
                            ).apply {
                                setListener(object: ConfirmDialog.ConfirmListener {
                                    override fun onPositiveClick() {
                                        subscriberInfoViewModel.callExpirePackage()
                                    }

                                    override fun onNegativeClick() {

                                    }

                                })
                                // Pending transactions are run before the dialog is shown. With no
                                // fragment manager, the dialog never appears and the package is
                                // not expired.
                                this@MainPackageSummaryFragment.fragmentManager?.let { manager ->
                                    manager.executePendingTransactions()
                                    show(manager, null)
                                }
                            }
                        }
                        CheckBlockingPackageType.Blocking -> {
                            showMessageText("${it.descriptionThai} [${it.codeSequence}]")
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Hides the keyboard, then adds the fragment into R.id.container under the given tag.
     */
    fun showFragment(fragment: Fragment, tagName: String) {
        hideKeyboard()
        requireActivity().addFragment(R.id.container, fragment, tagName)
    }

    /**
     * Reads back the package stored by saveSelectedPackage; when nothing is stored, no dialog
     * appears. The dialog reports back to this fragment as its listener.
     */
    fun showRemoveConfirmDialog() {
        subscriberInfoViewModel.getSelectedPackage()?.let { item ->
            val message = "[${item.packageCode}] ${item.packageName}"
            CustomDialogRemovePackageSummaryConfirm(requireActivity(), this).apply {
                setMessage(message)
                setButtonText(getString(R.string.customer_enquiry_remove_package_button_title))
                setIconRes(0)
                show()
            }
        }
    }

    /**
     * The package must be saved before showRemoveConfirmDialog runs, because that method builds
     * its message from the saved selection. For example, code P1 with name Basic gives "[P1]
     * Basic". The enquiry value is set to "immediately".
     */
    override fun onRemovePackageConfirm(packageItem: PackageItem) {
        subscriberInfoViewModel.clearRemovePackage()
        subscriberInfoViewModel.saveSelectedPackage(packageItem)
        subscriberInfoViewModel.saveEnquiryValue("immediately")
        subscriberInfoViewModel.saveRepositoryValue("")
        showRemoveConfirmDialog()
    }

    override fun onRemoveCancel() {

    }

    override fun onDestroy() {
        super.onDestroy()
        subscriberInfoViewModel.getRemovePackageLiveDataPublic().removeObservers(this)
    }
}
