/*
 * Runs the change-package screen where the user picks a package, with left and right tabs leading
 * to the main-package and additional-package flows, a start date from two radio buttons for
 * postpaid accounts, and a confirm-then-save sequence. onAttach registers the fragment with the
 * activity's ChangePackView. onViewCreated then seeds offer data, configures the tabs, observes
 * the confirm and save results, wires clicks and finally registers the selection observers. Taps
 * on the selection views call viewModel.selectStartDateOption with the current radio value. The
 * confirm button calls confirmPackage, a confirmed dialog calls saveChangePackageModel, and a
 * successful save opens the success screen. viewModel.isOfferSelected is shared state: it locks
 * the tab layout and decides which selected-package card is shown, and it is cleared only from the
 * confirm dialogs.
 */
package th.co.fensalia.android.dtacone.view.fragment.change_pack

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.concurrent.TimeUnit

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showConfirmDialog
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_pack.ConfirmPackageDialog
import th.co.fensalia.android.dtacone.util.enum_.PackageType
import th.co.fensalia.android.dtacone.util.enum_.SellingType
import th.co.fensalia.android.dtacone.widget.BigRadioButton
import th.co.fensalia.android.dtacone.widget.BigTabLayout
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.ChangePackSuccessFragment
import unnamed.ChangePackView
import io.reactivex.disposables.CompositeDisposable
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import unnamed.Injector
import unnamed.StartDateCodes as StartDateOptions
import io.reactivex.rxkotlin.addTo
import unnamed.clicks
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.toPackageType

/**
 * Implements BigTabLayout.OnTabSelectListener so that tab changes go straight to the view model;
 * the listener is registered in onViewCreated.
 */
class ChangePackSelectPackageFragment : ChangePackBaseFragment(), BigTabLayout.OnTabSelectListener {

    // Composite Disposables
    private val selectPackage: CompositeDisposable by lazy { CompositeDisposable() }
    // Disposables
    private lateinit var buttonConfirmSubscriber: Disposable


    /**
     * super.onAttach runs first, so requireActivity() already has an activity when the fragment
     * hands itself to the injector's ChangePackView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), ChangePackView::class.java).showSelectPackageFragment(this)
    }

    /**
     * Registers the observer for the selected package group and the status observers. In each
     * status observer, LOADING calls stop() and the other statuses call start3(). It is called
     * last in onViewCreated, after the tabs and click listeners are set up.
     */
    private fun observeSelectionState() {
        with(viewModel) {
            // Uses the fragment itself, not viewLifecycleOwner, as the owner, which is why
            // onDestroyView removes this observer by hand. A non-null group hides the "select
            // package" prompt and its icon, and a null group falls back to showEmptySelection.
            selectedPackageGroup.observe(this@ChangePackSelectPackageFragment, { selectPackageGroup ->
                if (selectPackageGroup != null) {
                    with(requireView()) {
                        findViewById<DtacFontTextView>(R.id.textViewSelectPackage)
                            .makeGone()

                        findViewById<ImageView>(R.id.imageView9)
                            .makeGone()

                        // Without an offer, the plain card shows the package name and the up-sell
                        // card is hidden. With an offer, the plain card is hidden and the up-sell
                        // card is used for both upsell and downsell.
                        if (!viewModel.isOfferSelected){
                            // Show selected package

                            findViewById<DtacFontTextView>(R.id.fragmentChangePackSelectPackageTextSelectedTitle)
                                .text = selectPackageGroup.packageName

                            findViewById<ConstraintLayout>(R.id.selectedPackageView)
                                .makeVisible()

                            findViewById<ConstraintLayout>(R.id.selectedUpSellPackageView)
                                .makeGone()

                        } else {
                            // Show in case of up-sell or downsell
                            findViewById<ConstraintLayout>(R.id.selectedPackageView)
                                .makeGone()

                            // Upsell only makes the card visible and keeps the layout's own
                            // description background and icon. Downsell also swaps both. Any other
                            // selling type leaves the card's visibility as it was, but still gets
                            // its title and description set below.
                            if (selectPackageGroup.sellingType == SellingType.Upsell){

                                findViewById<ConstraintLayout>(R.id.selectedUpSellPackageView)
                                    .makeVisible()

                            }else if (selectPackageGroup.sellingType == SellingType.Downsell){

                                findViewById<ConstraintLayout>(R.id.selectedUpSellPackageView)
                                    .makeVisible()

                                // If the fragment has no context, the drawable swap is skipped and
                                // the text below is still set.
                                this@ChangePackSelectPackageFragment.context?.let {

                                    findViewById<DtacFontTextView>(R.id.fragmentChangePackSelectPackageTextDescription)
                                        .background = ContextCompat.getDrawable(
                                            it,
                                            R.drawable.rounded_rec_red_dtac)


                                    findViewById<ImageView>(R.id.fragmentChangePackSelectPackageIconUpSell)
                                        .setImageDrawable(ContextCompat.getDrawable(
                                            it,
                                            R.mipmap.ic_package_downsell_thumb_up))

                                }

                            }


                            // The title and description are written for every offer case after the
                            // selling-type branch.
                            findViewById<DtacFontTextView>(R.id.fragmentChangePackSelectPackageTextUpSellTitle)
                                .text = selectPackageGroup.packageName

                            findViewById<DtacFontTextView>(R.id.fragmentChangePackSelectPackageTextDescription)
                                .text = selectPackageGroup.packageDesc



                        }


                    }



                } else {
                    // Show add additional pack
                    showEmptySelection()


                }
            })

            // Main Package Confirm: For Show/Hide loading
            mainPackageGroupStatus.observe(viewLifecycleOwner, {
                // Null emissions are ignored. Only SUCCESS navigates, replacing this screen with
                // ChangePackSearchFragment under the tag "changePackSearch". ERROR and any other
                // status just call start3().
                val resource = it ?: return@observe

                resource.let {

                    when (it.status) {
                        StatusResource.LOADING -> {
                            stop()

                        }
                        StatusResource.SUCCESS -> {
                            start3()
                            replaceFragment(
                                ChangePackSearchFragment(),
                                "changePackSearch"
                            )
                        }
                        StatusResource.ERROR -> {
                            start3()
                        }
                        else -> start3()
                    }
                }
            })

            // Additional Package Confirm: For Show/Hide loading
            additionalPackageAllStatus.observe(viewLifecycleOwner, {
                // Mirrors the main-package status observer for the additional-package flow. Both
                // flows end on the same search screen with the same tag.
                val resource = it ?: return@observe

                resource.let {

                    when (it.status) {
                        StatusResource.LOADING -> {
                            stop()

                        }
                        StatusResource.SUCCESS -> {
                            start3()
                            replaceFragment(
                                ChangePackSearchFragment(),
                                "changePackSearch"
                            )
                        }
                        StatusResource.ERROR -> {
                            start3()
                        }
                        else -> start3()
                    }
                }
            })

            // Observe: Select Upsell Package
            selectUpSellPackageLiveData.observe(viewLifecycleOwner, {
                // SUCCESS hands the resource to checkBlocking with this screen's tag. Its callback
                // clears the selected group only while an offer is selected. Unlike the other
                // observers, statuses outside LOADING, SUCCESS and ERROR do nothing here.
                val resource = it ?: return@observe

                resource.run {

                    when(status) {
                        StatusResource.LOADING -> {
                            stop()
                        }

                        StatusResource.SUCCESS -> {
                            start3()
                            checkBlocking(this, "changePackSelectPackageFragment") {
                                if (isOfferSelected) {
                                    // Posting null makes the selectedPackageGroup observer run
                                    // showEmptySelection.
                                    viewModel.selectPackageGroup(null)
                                }
                            }
                        }

                        StatusResource.ERROR -> {
                            start3()
                        }

                        else -> {}
                    }
                }
            })

            // Observe: Un-map Current Offer
            showConfirmClearOfferPackage.observe(viewLifecycleOwner, {
                val resource = it ?: return@observe

                resource.run {

                    when(status) {

                        StatusResource.LOADING -> {
                            stop()
                        }

                        StatusResource.SUCCESS -> {
                            start3()

                            // The SUCCESS value chooses the dialog. A PackageType asks before
                            // switching to that tab, and Boolean true asks before clearing the
                            // selected package. Boolean false, and any other value type, shows
                            // nothing.
                            when (value) {

                                is PackageType -> {

                                    val toTab = value as PackageType

                                    activity?.run {
                                        // The cancel callback is empty, so dismissing leaves the
                                        // offer selected and the tabs locked. The result of
                                        // showConfirmDialog is used with ?., so a null dialog
                                        // means nothing is shown.
                                        showConfirmDialog(
                                            getString(R.string.warning),
                                            getString(R.string.advise_warning_changepack_offer),
                                            getString(R.string.cancel_text),
                                            getString(R.string.confirm_text),
                                            {

                                            },
                                            {

                                                // Clears the offer flag and the tab lock, the same
                                                // two values that setupTabs links through
                                                // lockSelectView, before selecting the target tab.
                                                isOfferSelected = false
                                                requireView()
                                                    .findViewById<BigTabLayout>(R.id.tabChangePackage)
                                                    .lockSelectView = false

                                                // MainPackage maps to the left tab and
                                                // AddtionalPackage to the right tab, matching
                                                // onLeftTabSelected and onRightTabSelected. Any
                                                // other type only unlocks the tabs.
                                                when (toTab) {
                                                    PackageType.MainPackage -> {
                                                        requireView()
                                                            .findViewById<BigTabLayout>(R.id.tabChangePackage)
                                                            .selectLeftTab()
                                                    }

                                                    PackageType.AddtionalPackage -> {
                                                        requireView()
                                                            .findViewById<BigTabLayout>(R.id.tabChangePackage)
                                                            .selectRightTab()
                                                    }

                                                    else -> {}
                                                }
                                            }
                                        )?.show()
                                    }
                                }

                                is Boolean -> {

                                    val isClearPackage = value  as? Boolean

                                    isClearPackage?.let {

                                        if (it) {

                                            activity?.run {
                                                showConfirmDialog(
                                                    getString(R.string.warning),
                                                    getString(R.string.advise_warning_changepack_offer),
                                                    getString(R.string.cancel_text),
                                                    getString(R.string.confirm_text),
                                                    {

                                                    },
                                                    {

                                                        // Confirming clears the offer and unlocks the tabs,
                                                        // posts a null group to show the empty state, then
                                                        // reopens selection with the current radio value, as
                                                        // a tap on the selection views does.
                                                        isOfferSelected = false
                                                        requireView()
                                                            .findViewById<BigTabLayout>(R.id.tabChangePackage)
                                                            .lockSelectView = false
                                                        viewModel.selectPackageGroup(null)
                                                        viewModel.selectStartDateOption(getSelectedRadioValue())
                                                    }
                                                )?.show()
                                            }

                                        }

                                    }
                                }
                            }

                        }

                        StatusResource.ERROR -> {
                            start3()
                        }

                        else -> start3()
                    }
                }
            })

            // Show/Hide loading only
            showConfirmClearOfferPackage.observe(viewLifecycleOwner, {
                // A second observer on showConfirmClearOfferPackage. Both observers run for each
                // emission, so on SUCCESS and ERROR start3() is reached from each of them.
                val resource = it

                when(resource.status) {

                    StatusResource.LOADING -> {
                        stop()
                    }

                    StatusResource.SUCCESS -> {
                        start3()
                    }

                    StatusResource.ERROR -> {
                        start3()
                    }

                    else -> {
                        start3()
                    }
                }
            })


        }
    }


    /**
     * Only inflates the layout, without attaching it to the container. All lookups and wiring
     * happen in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_change_pack_select_package,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab listener is registered before setupTabs applies the default tab and the lock.
        requireView()
            .findViewById<BigTabLayout>(R.id.tabChangePackage)
            .setOnSelectBigTabListener(this)

        // For a preselected offer, copies the offer's package type, order effective value and
        // amount into the view model, sets isPrepaidImmediate, and selects a package group built
        // from the offer. A null packageType or orderEffective becomes an empty string, and amount
        // is passed as its toString() text.
        if (viewModel.isOfferSelected) {
            // To set offer data to package group
            viewModel.selectedOffer?.let {
                viewModel.setPackageDetails(
                    it.packageType ?: "", it.orderEffective ?: "", it.amount.toString())
                viewModel.isPrepaidImmediate = true
                // The offer is passed to its own createPackageGroupModel together with its package
                // type converted by toPackageType.
                viewModel.selectPackageGroup(
                    it.createPackageGroupModel(it, (it.packageType ?: "").toPackageType())
                )
            }
        }

        // Runs after the offer seeding, so lockSelectView in setupTabs reads the final
        // isOfferSelected.
        setupTabs()

        with(viewModel) {
            // Confirm Select Package
            onConfirmSelectPackage.observe(viewLifecycleOwner, {
                // SUCCESS carrying a ConfirmPackageDialog shows the confirm dialog. Its confirm
                // callback calls saveChangePackageModel, which drives saveChangePackageResponse
                // below. A SUCCESS value of any other type shows nothing.
                val resource = it ?: return@observe

                resource.run {
                    when (this.status) {
                        StatusResource.LOADING -> {
                            stop()
                        }

                        StatusResource.SUCCESS -> {
                            start3()

                            (value as? ConfirmPackageDialog)?.run {
                                showDialogConfirmChangePackage(this) {
                                    viewModel.saveChangePackageModel()
                                }
                            }
                        }

                        StatusResource.ERROR -> {
                            start3()
                            // When errorCode is present, it is converted with toInt() and passed
                            // to showMessageRes as the message to show.
                            errorCode?.run {
                                showMessageRes(this.toInt())
                            }
                        }

                        else -> {
                            // Nothing
                        }
                    }
                }
            })

            // Save Change Package
            saveChangePackageResponse.observe(viewLifecycleOwner, {
                // A successful save replaces this screen with the success fragment under the tag
                // "success_screen". Every other non-loading status only calls start3().
                val resource = it ?: return@observe

                resource.run {

                    when (this.status) {

                        StatusResource.LOADING -> {
                            stop()
                        }

                        StatusResource.SUCCESS -> {
                            start3()
                            replaceFragment(
                                ChangePackSuccessFragment.newInstance(),
                                "success_screen"
                            )
                        }

                        StatusResource.ERROR -> {
                            start3()
                        }

                        else -> start3()
                    }
                }
            })
        }

        // Click wiring and the selection observers both look up views, so they run after the view
        // exists. The observers come last.
        setupClickListeners()

        observeSelectionState()

    }

    /**
     * Observers tied to viewLifecycleOwner are removed automatically with the view. Only
     * registrations made with the fragment as owner, plus the confirm button and selectPackage
     * click subscriptions, are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(viewModel) {
            showRadioStartDate.removeObservers(this@ChangePackSelectPackageFragment)
            onConfirmSelectPackage.removeObservers(this@ChangePackSelectPackageFragment)
            // buttonConfirmSubscriber is lateinit and is assigned in setupClickListeners during
            // onViewCreated, so it is set by the time the view is destroyed.
            buttonConfirmSubscriber.dispose()
            // clear() disposes the click subscriptions but keeps the lazily created container
            // usable, so a recreated view can add new subscriptions to it. After dispose(),
            // anything added later would be disposed at once.
            selectPackage.clear()
            mainPackageGroupStatus.removeObservers(this@ChangePackSelectPackageFragment)
            selectedPackageGroup.removeObservers(this@ChangePackSelectPackageFragment)
        }
    }

    /**
     * The left tab is the main-package flow, matching PackageType.MainPackage in the tab-switch
     * dialog.
     */
    override fun onLeftTabSelected() {

        viewModel.selectMainPackage()

    }

    /**
     * The right tab is the additional-package flow, matching PackageType.AddtionalPackage in the
     * tab-switch dialog.
     */
    override fun onRightTabSelected() {

        viewModel.selectAdditionalPackage()

    }

    override fun getScreenName(): String {
        return "Change Package"
    }



    //w------------ Custom Method ------------w//

    private fun setupTabs() {

        // Prepaid accounts hide the tab row and its caption. The tab layout below is still
        // configured for them.
        if (viewModel.isPrepaid) {

            requireView()
                .findViewById<LinearLayout>(R.id.fragmentChangePackSelectPackageLayoutTabPackage)
                .visibility = View.GONE

            requireView()
                .findViewById<DtacFontTextView>(R.id.fragmentChangePackSelectPackageTextTab)
                .visibility = View.GONE
        }

        // The starting tab comes from viewModel.currentTabItem. The lock follows isOfferSelected
        // and is released only in the confirm dialogs.
        requireView()
            .findViewById<BigTabLayout>(R.id.tabChangePackage)
            .run {
                defaultTab = viewModel.currentTabItem
                applyDefaultTab()
                lockSelectView = viewModel.isOfferSelected
        }

        // isPrepaid and isPostpaid are checked separately. An account with neither flag keeps the
        // tab row visible and gets no radio setup.
        if (viewModel.isPostpaid) {
            setupRadioButtons()
        }
    }

    /**
     * textViewSelectPackage receives both a plain click listener and a throttled clicks()
     * subscription. Every handler here makes the same selectStartDateOption call, so they should
     * be changed together.
     */
    private fun setupClickListeners() {

        requireView()
            .findViewById<DtacFontTextView>(R.id.textViewSelectPackage)
            .setOnClickListener {
                viewModel.selectStartDateOption(getSelectedRadioValue())
            }

        requireView()
            .findViewById<ConstraintLayout>(R.id.selectedPackageView)
            .setOnClickListener {
                viewModel.selectStartDateOption(getSelectedRadioValue())
            }


        // throttleFirst keeps the first tap and drops the others for 500 ms. For example, taps at
        // 0, 300 and 600 ms are handled at 0 and 600 ms.
        requireView()
            .findViewById<DtacFontTextView>(R.id.textViewSelectPackage)
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.selectStartDateOption(getSelectedRadioValue()) }
            .addTo(selectPackage)


        // The up-sell card uses the same throttled handler. The plain selected-package card has
        // only the unthrottled listener above.
        requireView()
            .findViewById<ConstraintLayout>(R.id.selectedUpSellPackageView)
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.selectStartDateOption(getSelectedRadioValue())
            }
            .addTo(selectPackage)

        // Kept apart from selectPackage and disposed directly in onDestroyView. confirmPackage
        // reports its result through onConfirmSelectPackage.
        buttonConfirmSubscriber =
            requireView()
                .findViewById<DtacFontButton>(R.id.fragmentChangePackSelectPackageButtonConfirm)
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    viewModel.confirmPackage()
                }
    }

    /**
     * Radio 1 maps to StartDateOptions.mainFirstOption() and anything else to secondOption(). For
     * prepaid accounts setupRadioButtons never runs, so the result depends only on radio 1 as
     * inflated.
     */
    private fun getSelectedRadioValue(): String {


        return if (requireView()
                .findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton1)
                .isRadioSelected) {
            StartDateOptions.mainFirstOption()
        } else {
            StartDateOptions.secondOption()
        }

    }

    private fun setupRadioButtons() {

        // Copies captions (as string resources), dates and selection flags from each emission into
        // the two radios. Null emissions are skipped.
        viewModel.showRadioStartDate.observe(viewLifecycleOwner) { radioStartDate ->
            radioStartDate?.let { data ->
                requireView().findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton1)
                    .radioText = getString(data.radioCaption1)
                requireView().findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton2)
                    .radioText = getString(data.radioCaption2)
                // Set dates
                requireView().findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton1).radioDate = data.radioDate1
                requireView().findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton2).radioDate = data.radioDate2

                // Set selected status
                if (requireView().findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton1).isRadioSelected != data.selectRadio1) {
                    requireView().findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton1).isRadioSelected = data.selectRadio1
                }
                if (requireView().findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton2).isRadioSelected != data.selectRadio2) {
                    requireView().findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton2).isRadioSelected = data.selectRadio2
                }
            }
        }

        // Called after the observer is registered, so the observer is already in place when the
        // view model refreshes the start-date state.
        viewModel.updateStartDateRadio()

        // Selecting radio 1 calls switchPackageType and selecting radio 2 calls
        // switchStartDateOption. These listeners are attached only after the first
        // updateStartDateRadio call.
        requireView()
            .findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton1)
            .setOnSelectedListener(object : BigRadioButton.OnSelectedListener {
                override fun onRadioSelected() {
                    viewModel.switchPackageType()
                }
            })

        requireView()
            .findViewById<BigRadioButton>(R.id.fragmentChangePackSelectPackageRadioButton2)
            .setOnSelectedListener(object : BigRadioButton.OnSelectedListener {
                override fun onRadioSelected() {
                    viewModel.switchStartDateOption()
                }
            })

    }

    /**
     * The inverse of the non-null branch in observeSelectionState: shows the prompt and its icon,
     * and hides both selected-package cards.
     */
    private fun showEmptySelection() {
        requireView()
            .findViewById<DtacFontTextView>(R.id.textViewSelectPackage)
            .makeVisible()

        requireView()
            .findViewById<ImageView>(R.id.imageView9)
            .makeVisible()

        requireView()
            .findViewById<ConstraintLayout>(R.id.selectedPackageView)
            .makeGone()

        requireView()
            .findViewById<ConstraintLayout>(R.id.selectedUpSellPackageView)
            .makeGone()
    }

    companion object {

        /**
         * Takes no arguments. All state comes from the shared viewModel.
         */
        fun newInstance() = ChangePackSelectPackageFragment()
    }

}
