/*
 * Lets the user enter an identity number on one of two or three tabbed child forms, validates it,
 * stores it in the activity's shared view model and asks MrtrMnpValidateViewModel to run
 * checkBlackList; a successful result opens CameraFragment. In onAttach the dependencies are
 * injected and the smart-card presenter gets this view. onCreateView then binds views, builds the
 * tabs, styles them and subscribes to the view model. The switch-mode button, which opens
 * MrtrMnpSmartCardFragment, follows the card reader: it is set from isConnected() on view creation
 * and at each onStart, and the presenter's onSuccess/onFailure callbacks toggle it afterwards.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import java.util.LinkedHashMap

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CameraFragment
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.ErrorDialog
import unnamed.Injector
import unnamed.MrtrMnpActivityInjector
import unnamed.MrtrMnpOtherIdFormFragment
import unnamed.MrtrMnpSmartCardFragment
import unnamed.MrtrMnpValidateViewModelFactory
import unnamed.OtherCardValidator as OtherIdValidator
import unnamed.RtrRepository
import unnamed.IdCardValidator as ThaiIdValidator
import unnamed.disableView
import unnamed.enableView
import unnamed.getTrimmedText

class MrtrMnpIdFormFragment : BaseFragment(), BusPresenter.BusView, ErrorDialog.ErrorDialogListener {

    /**
     * Casts the host on every access, so it fails when the fragment is detached or hosted by any
     * other activity type.
     */
    val mnpActivity: MrtrMnpActivity
        get() = activity as MrtrMnpActivity

    /**
     * Lateinit fields below are first read in onAttach (right after the injector call) or later;
     * reading one before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mrtrMnpValidateViewModel: MrtrMnpValidateViewModel

    lateinit var cardReaderService: CardReaderService

    lateinit var smartCardEventPresenter: BusPresenter

    lateinit var inputMethodManager: InputMethodManager

    @BindView(R.id.btn_switch_mode)
    lateinit var btnSwitchMode: DtacFontButton

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: DtacTabLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: WrapContentViewPager

    /**
     * Stays null until setupTabs runs; getCheckBox and getEditText depend on it.
     */
    var pagerAdapter: CardPagerAdapter? = null

    lateinit var mnpFormHelper: RtrRepository

    lateinit var mrtrMnpValidateViewModelFactory: MrtrMnpValidateViewModelFactory

    override fun getScreenName(): String {
        return "Mrtr Mnp : Form"
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
        setSwitchModeEnabled(cardReaderService.isConnected())
    }

    override fun onStop() {
        super.onStop()
        // Ends the presenter started in onStart when the fragment stops.
        smartCardEventPresenter.onDestroy()
    }

    fun setupViewModel() {
        // Scoped to the activity rather than the fragment, so the same instance is returned for
        // the activity's other users of this factory and class.
        val viewModel = ViewModelProviders.of(mnpActivity, mrtrMnpValidateViewModelFactory).get(MrtrMnpValidateViewModel::class.java)
        mrtrMnpValidateViewModel = viewModel

        // Navigates only when the status is SUCCESS and data is non-null; every other status is
        // ignored by this observer.
        viewModel.blackListResultLiveData.observe(viewLifecycleOwner, { t ->
            t?.getContentIfNotHandled()?.let {
                if (it.status == StatusResource.SUCCESS && it.data != null) {
                    navigateToConfirm()
                }
            }
        })

        // Shows a dialog only for ERROR results that carry data; optional fields are set only when
        // non-null. If a setter throws, the remaining setters are skipped but show() still runs.
        viewModel.errorCollectionResultLiveData.observe(viewLifecycleOwner, { t ->
            t?.getContentIfNotHandled()?.let { content ->
                if (content.status == StatusResource.ERROR) {
                    content.data?.let {
                        ErrorDialog(activity, null).apply {
                            try {
                                setDesc(it.desc)
                                setCode(it.code)
                                if (it.responseDateTime != null) {
                                    setResponseDateTime(it.responseDateTime)
                                }
                                if (it.additionalInfo != null) {
                                    setAdditionalInfo(it.additionalInfo)
                                }
                                if (it.systemMessage != null) {
                                    setSystemMessage(it.systemMessage)
                                }
                            } catch (error: Exception) {
                                val message = "ServerErrorException class cast error : " + error.message
                            }
                            show()
                        }
                    }
                }
            }
        })

        // Every status change is forwarded to updateLoadingState.
        viewModel.statusLiveData.observe(viewLifecycleOwner, { t ->
            updateLoadingState(t)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the button from the current reader state as soon as the view exists, before onStart
        // repeats the same check.
        setSwitchModeEnabled(cardReaderService.isConnected())

        // Marks the shared view model as not in smart-card mode whenever this manual form is
        // shown.
        mnpActivity.mrtrMnpViewModel.setSmartCardMode(false)
    }

    /**
     * Presenter callback: the reader became usable, so switching to smart-card mode is allowed.
     */
    override fun onSuccess() {
        btnSwitchMode.enableView()
    }

    override fun onFailure() {
        btnSwitchMode.disableView()
    }

    fun onRetry() {}

    fun setSwitchModeEnabled(enabled: Boolean) {
        btnSwitchMode.isEnabled = enabled
    }

    fun navigateToSwitchMode() {
        mnpActivity.replaceFragment(MrtrMnpSmartCardFragment.newInstance())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrMnpActivityInjector::class.java).injectMrtrMnpIdFormFragment(this)
        // Must follow the injector call, because smartCardEventPresenter is only read here after
        // injection.
        smartCardEventPresenter.attachView(this)
    }

    fun styleTabBackgrounds() {
        // Tab views are the children of the tab layout's first child, in tab order; this needs
        // setupTabs to have run, otherwise getChildAt returns null and the calls fail.
        val secondTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)

        (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0).setBackgroundResource(R.drawable.background_tab_thai_id)

        // The third tab view exists only when setupTabs added the other-ID tab, so index 2 is
        // touched only under the same condition.
        if (mnpActivity.mrtrMnpViewModel.isOtherIdTypeAllowed()) {
            secondTab.setBackgroundResource(R.drawable.tab_underline_thai_id_pedestrian)
            (tabLayout.getChildAt(0) as ViewGroup).getChildAt(2).setBackgroundResource(R.drawable.background_tab_other)
        } else {
            secondTab.setBackgroundResource(R.drawable.background_tab_other)
        }
    }

    fun setupTabs() {
        // Tab order is fixed: 0 Thai ID, 1 passport, 2 other ID (only when allowed).
        // isThaiIdTabSelected and isPassportTabSelected rely on these positions.
        val cardNumberForm1 = MrtrMnpIdCardNumberFormFragment.newInstance(false)

        pagerAdapter = CardPagerAdapter(childFragmentManager)

        pagerAdapter?.apply {
            addFragment(cardNumberForm1, getString(R.string.tab_thai_id))
            addFragment(MrtrMnpOtherIdFormFragment.newInstance(getString(R.string.other_label_passport), false), getString(R.string.other_label_passport_thai_id))

            if (mnpActivity.mrtrMnpViewModel.isOtherIdTypeAllowed()) {
                addFragment(MrtrMnpOtherIdFormFragment.newInstance(getString(R.string.other_label_other), false), getString(R.string.tab_other))
            }
        }

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_mnp_id_form, container, false)
        ButterKnife.bind(this, view) // bind view to butterknife.
        setupListeners()
        setupTabs()
        styleTabBackgrounds()
        setupViewModel()
        return view
    }

    fun getCheckBox(tabIndex: Int, id: Int): CheckBox {
        // Returns the child fragment for the tab, then its view; a missing view or id yields null,
        // and the cast to CheckBox then throws.
        return (pagerAdapter?.instantiateItem(viewPager, tabIndex) as Fragment).view?.findViewById<CheckBox>(id) as CheckBox
    }

    fun getEditText(tabIndex: Int, id: Int): EditText {
        return (pagerAdapter?.instantiateItem(viewPager, tabIndex) as Fragment).view?.findViewById<EditText>(id) as EditText
    }

    @OnClick(R.id.btn_submit)
    fun onClickSubmit(v: View) {
        // Hides the keyboard before validation so any message is not covered.
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)

        val currentTabIndex = tabLayout.selectedTabPosition
        val thaiIdTabSelected: Boolean = isThaiIdTabSelected()

        // Each branch validates the entry and the confirm checkbox first; a ValidatedRuleException
        // ends the attempt before the shared view model is written or checkBlackList is called.
        if (thaiIdTabSelected) {
            try {
                val editTextThaiId: EditText = getEditText(currentTabIndex, R.id.edt_idcard_id_number)

                // Spaces are removed before validation, so "1 2345 67890 12 3" is checked as
                // "1234567890123".
                ThaiIdValidator().validate(editTextThaiId.getTrimmedText().replace(" ", ""))
                val checkBoxIsConfirm: CheckBox = getCheckBox(currentTabIndex, R.id.mrtr_mnp_id_confirm)

                if (!checkBoxIsConfirm.isChecked) {
                    throw ValidatedRuleException(R.string.validate_mnp_check_box_confirm)
                }

                // The same space-free number is stored, followed by the type code and card type,
                // and checkBlackList's outcome comes back through blackListResultLiveData.
                mnpActivity.mrtrMnpViewModel.setIdNumber(editTextThaiId.getTrimmedText().replace(" ", ""))
                mnpActivity.mrtrMnpViewModel.setIdTypeCode("01")
                mnpActivity.mrtrMnpViewModel.setIdCardType("THAI_ID_CARD")

                mrtrMnpValidateViewModel.checkBlackList()
            } catch (e: ValidatedRuleException) {
                this.showMessageRes(e.getResId())
            }
        } else {
            val passportTabSelected: Boolean = isPassportTabSelected()

            if (passportTabSelected) {
                // Passport

                try {
                    val editTextPassport: EditText = getEditText(currentTabIndex, R.id.edt_idcard_id_number_other)
                    // Only trimmed here; inner spaces are removed later, when the number is
                    // stored.
                    OtherIdValidator().validate(editTextPassport.getTrimmedText())
                    val checkBoxIsConfirm: CheckBox = getCheckBox(currentTabIndex, R.id.mrtr_mnp_id_confirm)

                    if (!checkBoxIsConfirm.isChecked) {
                        throw ValidatedRuleException(R.string.validate_mnp_check_box_confirm)
                    }

                    mnpActivity.mrtrMnpViewModel.setIdNumber(editTextPassport.getTrimmedText().replace(" ", ""))
                    mnpActivity.mrtrMnpViewModel.setIdTypeCode("15")
                    mnpActivity.mrtrMnpViewModel.setIdCardType("PASSPORT")

                    mrtrMnpValidateViewModel.checkBlackList()
                } catch (e: ValidatedRuleException) {
                    // On the passport tab only, the validate_add_new message is replaced by
                    // validate_add_new2; other messages pass through.
                    if (e.getResId() == R.string.validate_add_new) {
                        this.showMessageRes(R.string.validate_add_new2)
                    } else {
                        this.showMessageRes(e.getResId())
                    }
                }

            } else {
                // Any position other than 0 or 1 is treated as the other-ID tab; it reuses the
                // passport layout ids but stores card type OTHER.
                try {
                    val editTextOther: EditText = getEditText(currentTabIndex, R.id.edt_idcard_id_number_other)
                    OtherIdValidator().validate(editTextOther.getTrimmedText())
                    val checkBoxIsConfirm: CheckBox = getCheckBox(currentTabIndex, R.id.mrtr_mnp_id_confirm)

                    if (!checkBoxIsConfirm.isChecked) {
                        throw ValidatedRuleException(R.string.validate_mnp_check_box_confirm)
                    }

                    mnpActivity.mrtrMnpViewModel.setIdNumber(editTextOther.getTrimmedText().replace(" ", ""))
                    mnpActivity.mrtrMnpViewModel.setIdTypeCode("15")
                    mnpActivity.mrtrMnpViewModel.setIdCardType("OTHER")

                    mrtrMnpValidateViewModel.checkBlackList()
                } catch (e: ValidatedRuleException) {
                    this.showMessageRes(e.getResId())
                }
            }
        }
    }

    fun navigateToConfirm() {
        mnpActivity.replaceFragmentWithBackStack(CameraFragment.newInstance(), null)
    }

    /**
     * Only LOADING and DISMISS are mapped, to onDismiss and onAction of the base class; null and
     * other statuses do nothing.
     */
    fun updateLoadingState(t: StatusResource?) {
        when (t) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {

            }
        }
    }

    fun setupListeners() {
        btnSwitchMode.setOnClickListener { navigateToSwitchMode() }
    }

    fun isThaiIdTabSelected(): Boolean {
        // Position 0 is the Thai ID tab as added first in setupTabs.
        return tabLayout.selectedTabPosition == 0
    }

    fun isPassportTabSelected(): Boolean {
        return tabLayout.selectedTabPosition == 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties fragmentViews together with the view hierarchy so no View outlives it.
        clearFragmentViews()
    }

    val fragmentViews: MutableMap<Int, View> = LinkedHashMap()

    fun clearFragmentViews() {
        fragmentViews.clear()
    }

    companion object {

        fun newInstance(): MrtrMnpIdFormFragment {
            val fragment = MrtrMnpIdFormFragment()
            // Starts with an empty arguments bundle; no values are passed in.
            fragment.arguments = Bundle()

            return fragment
        }
    }


}
