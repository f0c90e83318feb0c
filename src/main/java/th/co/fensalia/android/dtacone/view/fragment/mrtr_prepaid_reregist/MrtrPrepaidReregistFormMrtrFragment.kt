/*
 * Drives the prepaid re-registration form: two tabs, a PID card tab and an other-ID tab, each a
 * pager page holding ID and phone input fields. On OK the field texts go through validators, are
 * packed into a CardCollection and handed to the activity-scoped validate view model with an ID
 * type code chosen by the selected tab. That view model answers through navEvents, which push a
 * fragment onto the back stack, and through status, which goes to handleStatus. The smart card
 * presenter enables or disables the smart card buttons through onSuccess and onFailure. Injection
 * happens in onAttach and the view models are fetched in onCreate, and both must be done before
 * onCreateView runs setUpView.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.smartcard.MrtrPrepaidReregistReadIdCardFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistValidateCardViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardAdapter
import unnamed.CardReader
import unnamed.DependencyInjector
import unnamed.FragmentComponent
import unnamed.MrtrPrepaidReregistValidateCardViewModelFactory
import unnamed.MrtrPrepaidReregistViewModelFactory
import unnamed.NumberFormatter
import unnamed.OtherCardValidator
import unnamed.PriceValidator as PhoneLogger
import unnamed.IdCardValidator
import unnamed.PriceValidator as RegisterPhoneLogger
import unnamed.UpdatePrepaidIdFragment
import unnamed.sanitized

class MrtrPrepaidReregistFormMrtrFragment : BaseFragment(), BusPresenter.BusView {

    /**
     * Attached in onAttach, started in onStart and given onDestroy in onStop, so it only delivers
     * events while the fragment is started.
     */
    @Inject lateinit var smartCardEventPresenter: BusPresenter
    /**
     * Only isReaderAvailable is read here, to set the buttons' initial enabled state.
     */
    @Inject lateinit var cardReaderService: CardReader
    @Inject lateinit var inputMethodManager: InputMethodManager
    @Inject lateinit var mrtrPrepaidReregistValidateCardViewModelFactory: MrtrPrepaidReregistValidateCardViewModelFactory
    @Inject lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory

    /**
     * Both view models come from a ViewModelProvider on the activity, so any fragment of the same
     * activity that asks for the same class gets the same instance.
     */
    private lateinit var mrtrPrepaidReregistValidateCardViewModel: MrtrPrepaidReregistValidateCardViewModel
    private lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel

    /**
     * Holds the two input pages; the order they are added sets the tab positions PID_TAB_INDEX and
     * OTHER_TAB_INDEX.
     */
    private lateinit var adapter: CardAdapter
    lateinit var tvPhoneNumber: TextView
    lateinit var tvPhoneNumberRegister: TextView
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: WrapContentViewPager
    lateinit var btnSwitchMode: Button
    lateinit var btnOpenSmartCard: FrameLayout
    lateinit var rootLayout: LinearLayout
    lateinit var btnOk: Button
    lateinit var btnCancel: Button

    /**
     * One listener is shared by btnOpenSmartCard and btnSwitchMode, so both buttons open the
     * read-ID-card screen.
     */
    private val onClickListener = View.OnClickListener { onOpenSmartCardClick(it) }

    companion object {
        /**
         * Used as the index of the TabLayout child that holds the tab views, not as a tab
         * position.
         */
        private const val FIRST_TAB_INDEX = 0
        private const val PID_TAB_INDEX = 0
        private const val OTHER_TAB_INDEX = 1

        /**
         * Passed to validate: the PID tab sends "01" and any other selected position sends "15".
         */
        private const val ID_TYPE_CODE_PID = "01"
        private const val ID_TYPE_CODE_OTHER = "15"

        fun newInstance(): MrtrPrepaidReregistFormMrtrFragment =
            MrtrPrepaidReregistFormMrtrFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must come before attachView, because smartCardEventPresenter is a lateinit that only
        // injection fills.
        DependencyInjector
            .get(activity, FragmentComponent::class.java)
            .inject(this)

        smartCardEventPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a host activity, because setUpView later reads both lateinit view models.
        activity?.let {
            mrtrPrepaidReregistValidateCardViewModel =
                ViewModelProvider(it, mrtrPrepaidReregistValidateCardViewModelFactory)
                    .get(MrtrPrepaidReregistValidateCardViewModel::class.java)
            mrtrPrepaidReregistViewModel =
                ViewModelProvider(it, mrtrPrepaidReregistViewModelFactory)
                    .get(MrtrPrepaidReregistViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_reregist_form_mrtr, container, false)
        // Binding must come first, because setUpView and setUpAdapter read the lateinit views;
        // updateTabBackgrounds needs the tabs that setupWithViewPager creates in setUpAdapter.
        bindViews(view)

        setUpView()
        setUpAdapter()
        updateTabBackgrounds()

        return view
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    override fun getScreenName() = "Update Prepaid Mrtr : Update Prepaid Mrtr Form"

    override fun onSuccess() = setButtonsEnabled(true)

    override fun onFailure() = setButtonsEnabled(false)

    private fun setUpView() {
        tvPhoneNumber.text = NumberFormatter.format(getPhoneNumber())
        tvPhoneNumberRegister.text = getString(R.string.mrtr_update_prepaid_id_please_enter_phone_number_register)

        btnOpenSmartCard.setOnClickListener(onClickListener)
        btnSwitchMode.setOnClickListener(onClickListener)

        // Sets the state the buttons start in; later presenter callbacks to onSuccess or onFailure
        // override it.
        setButtonsEnabled(cardReaderService.isReaderAvailable)

        btnOk.setBackgroundResource(R.drawable.background_button_ok_orange_small)
        btnOk.setOnClickListener { onOkClick(it) }
        btnCancel.setOnClickListener { onCancelClick(it) }

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed; each navigation event adds to the back stack.
        mrtrPrepaidReregistValidateCardViewModel.navEvents.observe(
            viewLifecycleOwner,
            EventObserver { event: FragmentNavEvent ->
                getMrtrActivity().replaceFragmentWithBackStack(event.createFragment(), event.tag)
            }
        )
        mrtrPrepaidReregistValidateCardViewModel.status.observe(viewLifecycleOwner, ::onResourceChanged)
    }

    private fun onOkClick(view: View) {
        // Validation runs before the CardCollection is built, so a ValidatedRuleException from any
        // validator, or from validate itself, stops the submit and shows that exception's message
        // resource.
        try {
            logFormInputs()
            // Eleven positional arguments, with empty strings for the fields this form does not
            // collect; the two view model values come from the shared activity-scoped model.
            val cardCollection = CardCollection(
                getIdCardNumber(),
                "",
                getFieldText(R.id.etPhoneNumber),
                getFieldText(R.id.etPhoneNumberRegister),
                "",
                "",
                "",
                mrtrPrepaidReregistViewModel.typeOrEmpty,
                mrtrPrepaidReregistViewModel.numberOrEmpty,
                "",
                ""
            )
            mrtrPrepaidReregistValidateCardViewModel.validate(cardCollection, getIdTypeCode())
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Requires the host to be a MrtrPrepaidReRegistActivity, or the cast throws.
     */
    private fun onCancelClick(view: View) {
        (activity as MrtrPrepaidReRegistActivity).showConfirmDialog()
    }

    private fun onOpenSmartCardClick(view: View) {
        // Uses replaceFragment, unlike the navEvents path, which uses
        // replaceFragmentWithBackStack.
        getMrtrActivity().replaceFragment(MrtrPrepaidReregistReadIdCardFragment.newInstance())
    }

    private fun onResourceChanged(resource: StatusResource?) = handleStatus(resource)

    /**
     * LOADING calls onDismiss and DISMISS calls onAction; null and every other status are ignored.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> { }
        }
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        btnOpenSmartCard.isEnabled = enabled
        btnSwitchMode.isEnabled = enabled
    }

    private fun logFormInputs() {
        // The ID is sanitized before validation, matching what getIdCardNumber sends.
        val tab = getFieldText(R.id.etIdentifyNumber).sanitized()

        // The validator follows the selected tab; a position of -1 (no tab selected) skips ID
        // validation, while the phone checks below still run.
        when(tabLayout.selectedTabPosition) {
            PID_TAB_INDEX -> IdCardValidator().validate(tab)
            OTHER_TAB_INDEX -> OtherCardValidator().validate(tab)
        }

        PhoneLogger().validate(getFieldText(R.id.etPhoneNumber))
        RegisterPhoneLogger().validate(getFieldText(R.id.etPhoneNumberRegister))
    }

    private fun bindViews(view: View) {
        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber)
        tvPhoneNumberRegister = view.findViewById(R.id.tvPhoneNumberRegister)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        btnOpenSmartCard = view.findViewById(R.id.btnOpenSmartCard)
        rootLayout = view.findViewById(R.id.rootLayout)
        btnOk = view.findViewById(R.id.btnOk)
        btnCancel = view.findViewById(R.id.btnCancel)
    }

    /**
     * The TabLayout's first child holds the tab views; child 0 is given the selected background
     * and child 1 the unselected one, and a missing child is skipped by the safe calls.
     */
    private fun updateTabBackgrounds() = (tabLayout.getChildAt(FIRST_TAB_INDEX) as ViewGroup).run {
        getChildAt(PID_TAB_INDEX)?.setBackgroundResource(R.drawable.background_tab_selected)
        getChildAt(OTHER_TAB_INDEX)?.setBackgroundResource(R.drawable.background_tab_unselect)
    }

    private fun setUpAdapter() {
        val pidText = getString(R.string.mrtr_update_prepaid_hint_please_enter_phone_number)
        val otherText = getString(R.string.mrtr_update_prepaid_mrtr_register_other_hint)
        val pidTab = getString(R.string.mrtr_update_prepaid_mrtr_register_id_card)
        val otherTab = getString(R.string.mrtr_update_prepaid_mrtr_register_id)

        // Both tabs reuse UpdatePrepaidIdFragment and differ only in hint text and tab title.
        adapter = CardAdapter(childFragmentManager).also { adapter ->
            adapter.addFragment(UpdatePrepaidIdFragment.newInstance(pidText), pidTab)
            adapter.addFragment(UpdatePrepaidIdFragment.newInstance(otherText), otherTab)
        }
        viewPager.adapter = this.adapter
        // Creates the tabs from the adapter's page titles, which is why updateTabBackgrounds runs
        // after this.
        tabLayout.setupWithViewPager(viewPager)
    }

    // Reads the text of a field in the page of the currently selected tab.
    fun getFieldText(@IdRes id: Int) : String {
        // Asks the adapter for the page at the selected tab position, so the same field ID reads
        // from whichever tab is showing.
        val fragment = adapter.instantiateItem(viewPager, tabLayout.selectedTabPosition) as Fragment
        // Throws if the page has no view yet or the ID is not an EditText in it.
        return (fragment.view?.findViewById<EditText>(id) as EditText).text.toString()
    }

    fun getIdCardNumber() = getFieldText(R.id.etIdentifyNumber).sanitized()

    /**
     * For example, with the other-ID tab at position 1 selected this returns "15".
     */
    fun getIdTypeCode() = if (tabLayout.selectedTabPosition == PID_TAB_INDEX) ID_TYPE_CODE_PID else ID_TYPE_CODE_OTHER

    private fun getMrtrActivity() = activity as MrtrPrepaidReRegistActivity

    /**
     * Returns typeOrEmpty from the shared view model; setUpView formats it with NumberFormatter
     * for tvPhoneNumber.
     */
    fun getPhoneNumber() = mrtrPrepaidReregistViewModel.typeOrEmpty

}
