/*
 * Shows the subscriber's upcoming packages in four lists and runs the package-removal flow through
 * an activity-scoped SubscriberInfoViewModel. Injection in onAttach must come before onCreate,
 * which builds the view model from the injected factory. onViewCreated then sets up the lists and
 * observes three LiveData streams: package info fills the cards, the blocking-check result decides
 * whether expiry goes ahead, and the removal result moves to a success screen. A remove tap saves
 * the selection in the view model and opens a confirmation dialog, and confirming it starts the
 * blocking check.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_subscriber_info_2.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.customer_enquiry.PACKAGE_SUMMARY
import th.co.fensalia.android.dtacone.adapter.customer_enquiry.PackageSummaryAdapter
import th.co.fensalia.android.dtacone.extension.view.replaceActivityFragment
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.customerenquiry.MrtrPackageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.NextPackage
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageItem
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogRemovePackageSummaryConfirm

/**
 * Listens to both the package rows and the remove-confirmation dialog, so row taps and dialog
 * buttons all arrive in this fragment.
 */
class NextPackageSummaryFragment : BaseFragment(), PackageSummaryAdapter.Listener,
    CustomDialogRemovePackageSummaryConfirm.Listener {

    /**
     * Filled in onAttach; onCreate reads it, so injection has to happen first.
     */
    @Inject lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    companion object {
        fun createInstance() = NextPackageSummaryFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gets the component from the host activity, so this fragment only works inside an
        // activity that provides a CustomerEnquiryComponent.
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun getScreenName(): String {
        return NextPackageSummaryFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the selected package and enquiry values saved here are shared
        // with other fragments of that activity and outlive this fragment's replacement.
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_subscriber_info_2,
            container,
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lists hold, in order, main packages, next-day packages, next-cycle packages and
        // additional packages; each gets the same linear layout and divider, and nested scrolling
        // is turned off.
        rc_available_pkg_recom_difficult.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LinearDividerDecoration(ContextCompat.getDrawable(requireContext(),
                R.drawable.custom_decoration_line)!!))
            isNestedScrollingEnabled = false
        }

        rc_available_pkg_recom_immediately.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LinearDividerDecoration(ContextCompat.getDrawable(requireContext(),
                R.drawable.custom_decoration_line)!!))
            isNestedScrollingEnabled = false
        }

        rc_available_pkg_ordinary.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LinearDividerDecoration(ContextCompat.getDrawable(requireContext(),
                R.drawable.custom_decoration_line)!!))
            isNestedScrollingEnabled = false
        }

        rc_available_pkg_addition.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LinearDividerDecoration(ContextCompat.getDrawable(requireContext(),
                R.drawable.custom_decoration_line)!!))
            isNestedScrollingEnabled = false
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again when it is recreated.
        subscriberInfoViewModel.getPackageInfoLiveDataPublic().observe(viewLifecycleOwner, Observer {
            this.handlePackageInfo(it)
        })

        // Its events are treated as the blocking-check result that follows onConfirmRemove.
        subscriberInfoViewModel.selectUpSellPackageLiveData.observe(viewLifecycleOwner, Observer {
            this.handleRemoveStatus(it)
        })

        subscriberInfoViewModel.getRemovePackageLiveDataPublic().observe(viewLifecycleOwner, Observer {
            this.handleSuccessStatus(it)
        })
    }

    /**
     * getContentIfNotHandled hands the content out only once, so a redelivered event does not
     * re-run the blocking decision. LOADING calls onDismiss and every other status calls onAction;
     * only SUCCESS goes on to inspect the data.
     */
    private fun handleRemoveStatus(result: Resource<*>?) {
        result?.let { resource ->
            resource.getContentIfNotHandled()?.let { inner ->
                when (inner.status) {
                    StatusResource.SUCCESS -> {
                        onAction()
                        handleBlockingResult(inner.data)
                    }
                    StatusResource.LOADING -> {
                        onDismiss()
                    }
                    StatusResource.ERROR -> {
                        onAction()
                    }
                    else -> {
                        onAction()
                    }
                }
            }
        }
    }

    /**
     * Any data that is not a CheckBlockingPackageTypeResponse is ignored. Blocking only shows the
     * message, Warning asks first and expires the package on the positive button, UnBlocking
     * expires at once, and any other type does nothing. Messages read "description [code]", so
     * description "X" with code "E01" gives "X [E01]".
     */
    fun handleBlockingResult(data: Any?) {
        if (data is CheckBlockingPackageTypeResponse) {
            data.let {
                when (it.type) {
                    CheckBlockingPackageType.Blocking -> {
                        showMessageText("${it.descriptionThai} [${it.codeSequence}]")
                    }
                    CheckBlockingPackageType.Warning -> {
                        val dialog = ConfirmDialog.newInstance(
                            message = "${it.descriptionThai} [${it.codeSequence}]",
                            positiveText = getString(R.string.button_remove_package),
                            negativeText = getString(R.string.dtac_dialog_confirm_dismiss_button_label))
                        dialog.setListener(object : ConfirmDialog.ConfirmListener {
                            override fun onPositiveClick() {
                                subscriberInfoViewModel.callExpirePackage()
                            }
                            override fun onNegativeClick() {

                            }
                        })
                        // Pending fragment transactions are flushed before showing the dialog; if
                        // the fragment has no fragmentManager, for example when detached, no
                        // dialog is shown and nothing expires.
                        fragmentManager?.apply {
                            executePendingTransactions()
                            dialog.show(this, null)
                        }
                    }
                    CheckBlockingPackageType.UnBlocking -> {
                        subscriberInfoViewModel.callExpirePackage()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * On SUCCESS it clears face-recognition data and swaps in the success screen; LOADING calls
     * onDismiss and any other status calls onAction.
     */
    private fun handleSuccessStatus(result: Resource<*>?) {
        result?.let {
            when (it.status) {
                StatusResource.SUCCESS -> {
                    onAction()
                    subscriberInfoViewModel.clearFaceRecognition()
                    // Replaces the content of ly_customer_enquiry, so this fragment's own view
                    // goes away.
                    replaceFragment(SuccessPackageSummaryFragment(), "SuccessPackageSummaryFragment")
                }
                StatusResource.LOADING -> {
                    onDismiss()
                }
                StatusResource.ERROR -> {
                    onAction()
                }
                else -> {
                    onAction()
                }
            }
        }
    }

    /**
     * Only SUCCESS with non-null data and a non-null nextPackage touches the views; ERROR and
     * other statuses leave the screen as it was.
     */
    private fun handlePackageInfo(result: Resource<MrtrPackageInfoResponse>?) {
        result?.let {
            when (it.status) {
                StatusResource.SUCCESS -> {

                    val packageInfoResponse = it.data

                    packageInfoResponse?.apply {
                        this.nextPackage?.apply {

                            txtv_pid_next.text = "[${this.packageGroupCode}] ${this.packageGroupDescription}"

                            // Runs before the lists are filled so the outer containers match the
                            // data even when every group is empty.
                            updateLayoutVisibility(this)

                            if (!this.mainPackage.isNullOrEmpty()) {

                                card_main_pack.makeVisible()

                                // map returns the same item objects, so the view model's items are
                                // changed in place: each gets the parent's group code and
                                // NEXT_PAGE, plus a summary type that tells the adapter which
                                // group it came from.
                                rc_available_pkg_recom_difficult.adapter = PackageSummaryAdapter(this.mainPackage.map { item ->
                                    item.packageGroupCode = this.packageGroupCode
                                    item.pageType = PACKAGE_SUMMARY.NEXT_PAGE
                                    item.summaryType = PACKAGE_SUMMARY.MAIN_PACKAGE
                                    return@map item
                                }, this@NextPackageSummaryFragment)
                            } else {

                                card_main_pack.makeGone()
                            }

                            // Copied to a local val so the smart cast to non-null holds. When
                            // nextDay is null, layout_next_day_pack keeps whatever visibility it
                            // had before.
                            val nextDay = this.nextDay
                            if (nextDay != null) {
                                if (!nextDay.mainPackage.isNullOrEmpty()) {

                                    txtv_pid_next_day.text = "[${nextDay.packageGroupCode}] ${nextDay.packageGroupDescription}"
                                    layout_next_day_pack.makeVisible()

                                    rc_available_pkg_recom_immediately.adapter = PackageSummaryAdapter(nextDay.mainPackage.map { item ->
                                        item.packageGroupCode = nextDay.packageGroupCode
                                        item.pageType = PACKAGE_SUMMARY.NEXT_PAGE
                                        item.summaryType = PACKAGE_SUMMARY.NEXT_DAY_PACKAGE
                                        return@map item
                                    }, this@NextPackageSummaryFragment)
                                } else {

                                    layout_next_day_pack.makeGone()
                                }
                            }

                            if (!this.nextCycle.isNullOrEmpty()) {
                                layout_endOfCycle_pack.makeVisible()

                                // Next-cycle items go through the view model's conversion rather
                                // than being stamped here.
                                rc_available_pkg_ordinary.adapter = PackageSummaryAdapter(subscriberInfoViewModel.toPackageItems(this.nextCycle), this@NextPackageSummaryFragment)
                            } else {

                                layout_endOfCycle_pack.makeGone()
                            }

                            if (!this.additionalPackage.isNullOrEmpty()) {
                                layout_Other_pack.makeVisible()

                                // Additional items take the parent nextPackage's group code, not a
                                // code of their own.
                                rc_available_pkg_addition.adapter = PackageSummaryAdapter(this.additionalPackage.map { item ->
                                    item.packageGroupCode = this.packageGroupCode
                                    item.pageType = PACKAGE_SUMMARY.NEXT_PAGE
                                    item.summaryType = PACKAGE_SUMMARY.ADDITIONAL_PACKAGE
                                    return@map item
                                }, this@NextPackageSummaryFragment)

                            } else {
                                layout_Other_pack.makeGone()
                            }
                        }

                    }
                }

                StatusResource.ERROR -> {

                }

                else -> {
                }
            }
        }
    }

    /**
     * Same preparation as onItemRemoveClick; only the type passed to the dialog differs (8 here, 0
     * there). The enquiry value is saved as "immediately" and the previous selection is
     * overwritten.
     */
    override fun onRemoveClick(item: PackageItem) {
        subscriberInfoViewModel.clearRemovePackage()
        subscriberInfoViewModel.saveSelectedPackage(item)
        subscriberInfoViewModel.saveEnquiryValue("immediately")
        subscriberInfoViewModel.saveRepositoryValue("")
        showRemoveDialog(8)
    }

    /**
     * Row-level remove: the removal state is cleared and the tapped item becomes the selection
     * that showRemoveDialog reads.
     */
    override fun onItemRemoveClick(item: PackageItem) {
        subscriberInfoViewModel.clearRemovePackage()
        subscriberInfoViewModel.saveSelectedPackage(item)
        subscriberInfoViewModel.saveEnquiryValue("immediately")
        subscriberInfoViewModel.saveRepositoryValue("")
        showRemoveDialog(0)
    }

    /**
     * The result comes back through selectUpSellPackageLiveData into handleRemoveStatus and then
     * handleBlockingResult.
     */
    override fun onConfirmRemove() {
        subscriberInfoViewModel.callCheckBlocking()
    }

    /**
     * layout_main_pack is hidden only when main, next-day and next-cycle are all empty; additional
     * packages do not affect it. A null nextDay counts as empty, so with main empty, nextDay null
     * and nextCycle holding one item, it stays visible.
     */
    fun updateLayoutVisibility(nextPackage: NextPackage) {
        if (nextPackage.mainPackage.isNullOrEmpty() && nextPackage.nextDay?.mainPackage.isNullOrEmpty()) {
            if (nextPackage.nextCycle.isNullOrEmpty()) {
                layout_main_pack.makeGone()
            } else {
                layout_main_pack.makeVisible()
            }
        } else {
            layout_main_pack.makeVisible()
        }

        // Show the empty state only when no package group has any item
        if (nextPackage.mainPackage.isNullOrEmpty() && nextPackage.nextDay?.mainPackage.isNullOrEmpty() && nextPackage.nextCycle.isNullOrEmpty() && nextPackage.additionalPackage.isNullOrEmpty()) {
            layout_packages_empty.makeVisible()
            layout_all_packages.makeGone()
        } else {
            layout_packages_empty.makeGone()
            layout_all_packages.makeVisible()
        }
    }

    /**
     * Removes only observers whose owner is this fragment itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriberInfoViewModel.getRemovePackageLiveDataPublic().removeObservers(this)
    }

    /**
     * Hides the keyboard before replacing the fragment in ly_customer_enquiry.
     */
    fun replaceFragment(fragment: Fragment, tagName: String) {
        requireActivity().apply {
            hideKeyboard()
            replaceActivityFragment(this, R.id.ly_customer_enquiry, fragment, tagName)
        }
    }

    /**
     * Does nothing if no package has been saved as selected. Otherwise the message is "[code]
     * description", so code "P1" with description "Net" gives "[P1] Net", and type is passed to
     * the dialog unchanged.
     */
    fun showRemoveDialog(type: Int) {
        subscriberInfoViewModel.getSelectedPackage()?.let { info ->
            val message = "[${info.packageGroupCode}] ${info.packageGroupDescription}"
            CustomDialogRemovePackageSummaryConfirm(requireActivity(), this).apply {
                this.setMessage(message)
                this.setTitle(getString(R.string.common_subscriber_remove_package))
                this.setType(type)
                this.show()
            }
        }
    }

    /**
     * Cancelling leaves the saved selection in place; the next remove tap overwrites it.
     */
    override fun onCancelRemove() {

    }
}
