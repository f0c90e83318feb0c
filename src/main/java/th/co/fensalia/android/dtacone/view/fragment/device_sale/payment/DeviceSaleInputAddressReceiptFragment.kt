/*
 * Collects the customer's name, ID number and receipt address for a device sale and hands them to
 * the activity-scoped DeviceSaleViewModel. A radio group switches between two forms. One is the
 * registrant's address, filled from the view model's customer profile. The other is an address
 * entered by hand or read from a smart card, with a three-page tabbed pager. Province, district,
 * sub-district and postcode picked in MrtrAddressDialogFragment are kept as AddressItemData in the
 * views' tags; the item getters read them back when the form is validated and submitted. Setup
 * follows the lifecycle: injection in onAttach, view model in onCreate, views and pager in
 * onCreateView, click wiring in onActivityCreated, and the navigation observer in onStart, which
 * replaces this fragment when the view model emits the next screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.device_sale.CustomerProfile
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.CompositeDisposable2
import unnamed.DependencyInjector
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.RxTransformers
import unnamed.SubmitAddressRequest
import unnamed.SureNameValidator
import unnamed.ViewUtils
import unnamed.formatIdCard
import com.jakewharton.rxbinding2.view.RxView

/**
 * Acts as the address dialog callback, the radio group and view pager listener, the smart card bus
 * view and the address query view. Events from all of these land in this one object and share the
 * flags and view tags below.
 */
class DeviceSaleInputAddressReceiptFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback, RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, BusPresenter.BusView, ViewPager.OnPageChangeListener, QueryAddressPresenter.QueryAddressView {

    override fun getScreenName(): String = ""

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    @Inject
    lateinit var cardReaderService: CardReaderService

    /**
     * Obtained from the activity in onCreate, so its LiveData outlives this fragment's view and is
     * shared with anything else using the same activity scope.
     */
    private lateinit var deviceSaleViewModel: DeviceSaleViewModel

    @Inject
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory

    private lateinit var tvIdCard: DtacClearableEditText
    private lateinit var tvName: DtacClearableEditText
    private lateinit var tvSureName: DtacClearableEditText
    private lateinit var tvAddress: DtacClearableEditText
    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostcode: DtacFontTextView

    private lateinit var rdbGroupAddress: RadioGroup
    private lateinit var rbAddressRegistrants: DtacRadioButton
    private lateinit var rbAddressOther: DtacRadioButton

    private lateinit var layoutAddressRegistrant: LinearLayout
    private lateinit var layoutAddressOther: ConstraintLayout

    lateinit var btnNext: DtacFontButton

    private lateinit var tabLayout: DtacTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var cardAdapter: CardPagerAdapter
    private lateinit var btnOpenSmartCard: FrameLayout
    private lateinit var btnSwitchMode: DtacFontButton
    /**
     * True only while the other-address layout is shown with the pager on page 0; onSuccess
     * re-enables the smart card buttons only in that state.
     */
    private var smartCardPageSelected = false
    /**
     * Keeps the first non-null list passed to showAddresses; later lists do not replace it.
     */
    private var addressList: List<AddressItemData>? = null
    private var postcodeMode = false

    @Inject
    lateinit var smartCardEventPresenter: BusPresenter

    /**
     * Holds the Rx click subscriptions made in bindAddressClicks; onDestroyView clears it.
     */
    private val subscription: CompositeDisposable2 by lazy {
        CompositeDisposable2()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because smartCardEventPresenter is a lateinit
        // field that the component sets.
        DependencyInjector.get(activity, DeviceSaleComponent::class.java).showAddressReceipt(this)
        smartCardEventPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Keyed to the activity rather than this fragment, so every fragment using this
            // factory in the same activity gets the same instance.
            deviceSaleViewModel = ViewModelProviders.of(it, deviceSaleViewModelFactory).get(DeviceSaleViewModel::class.java)
        }
    }

    private var selectedPostcode: String = ""

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
        // Tied to viewLifecycleOwner, so events stop with the view. Each FragmentNavEvent supplies
        // the fragment and tag that replace this screen in DeviceSaleActivity.
        deviceSaleViewModel.navigateNextReceipt.observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> { fragmentNavEvent ->
            (activity as DeviceSaleActivity).replaceFragmentWithTag(fragmentNavEvent.createFragment(), fragmentNavEvent.tag)
        })
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every Resource from the smart card read is routed to handleResourceStatus for as long as
        // the view exists.
        deviceSaleViewModel.readSmartCardInfo.observe(viewLifecycleOwner, Observer {
            handleResourceStatus(it)
        })
    }

    /**
     * A null resource is ignored. SUCCESS calls start3 and marks the other-address radio and the
     * first tab as selected. isSelected changes only the drawn state, so the group's checked item
     * stays as it was and onCheckedChanged does not fire. LOADING calls stop; any other status,
     * such as an error, calls start3.
     */
    private fun handleResourceStatus(resource: Resource<IdCardInformationCollection>?) {
        resource?.let {
            when (it.status) {
                StatusResource.SUCCESS -> {
                    start3()
                    rbAddressOther.isSelected = true
                    (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0).isSelected = true
                }
                StatusResource.LOADING -> stop()
                else -> start3()
            }
        }
    }

    /**
     * Bus callback: enables both smart card buttons only when the smart card page is active. A
     * success that arrives while the registrant form or another tab is shown changes nothing.
     */
    override fun onSuccess() {
        if (smartCardPageSelected) {
            setSmartCardButtonsEnabled(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both helpers run after onCreateView, so every lateinit view they touch is already bound.
        bindAddressClicks()
        setupListeners()
    }

    /**
     * Choosing the other address shows its layout and clears any earlier smart card read in the
     * view model. If the pager is on page 0, it also enables the smart card buttons according to
     * whether the reader reports available. Choosing the registrant address shows that layout,
     * observes the customer profile again to refill the fields and disables the smart card
     * buttons. Any other id only hides the keyboard.
     */
    override fun onCheckedChanged(rd: RadioGroup?, rdId: Int) {
        hideKeyboard()
        when (rdId) {
            R.id.rb_address_other -> {
                layoutAddressRegistrant.visibility = View.GONE
                layoutAddressOther.visibility = View.VISIBLE
                if (viewPager.currentItem == 0) {
                    smartCardPageSelected = true
                    setSmartCardButtonsEnabled(cardReaderService.isAvailable())
                }
                deviceSaleViewModel.resetReadSmartCardInfo()
            }
            R.id.rb_address_registrants -> {
                layoutAddressRegistrant.visibility = View.VISIBLE
                layoutAddressOther.visibility = View.GONE
                smartCardPageSelected = false
                observeProfile()
                setSmartCardButtonsEnabled(false)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both smart card buttons open the same reader screen.
            R.id.btnOpenSmartCard, R.id.btnSwitchMode -> openSmartCardReader()
        }
    }

    private fun openSmartCardReader() {
        val intent = Intent(activity, MrtrPureSmartCardActivity::class.java)
        intent.putExtra("EXTRA_TOOLBAR_TITLE", getString(R.string.SmartCardTopic))
        // Request code 109 is the one onActivityResult checks for.
        startActivityForResult(intent, 109)
    }

    /**
     * Disables both buttons whatever page is shown.
     */
    override fun onFailure() {
        setSmartCardButtonsEnabled(false)
    }

    /**
     * Acts only on request 109 with RESULT_OK and a non-null IdCardInformationCollection under
     * EXTRA_MRTR_CARD_INFO. A cancelled read, missing data or another request code leaves the form
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 109) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    val cardResult = data.getParcelableExtra<IdCardInformationCollection>("EXTRA_MRTR_CARD_INFO")
                    cardResult?.let { cardInformation ->
                        deviceSaleViewModel.showReadSmartCardInfo(cardInformation)
                    }
                }
            }
        }
    }

    override fun showSingleAddress(addressList: List<AddressItemData>) {
        if (postcodeMode) {
            selectedPostcode = addressList?.firstOrNull()?.value ?: ""
        } else {
            // Only the postcode text is set here; the postcode tag, which postcodeItem and submit
            // validation read, stays as it was. An empty list sets the text to null.
            tvPostcode.text = addressList?.firstOrNull()?.value
        }
    }

    override fun showAddresses(addressList: List<AddressItemData>) {
        if (postcodeMode) {
            selectedPostcode = addressList?.firstOrNull()?.value ?: ""
        } else {
            if (this.addressList == null && addressList != null) {
                this.addressList = addressList
            }
        }
    }

    override fun showLoadError() {

    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun clearAddresses() {
        if (!postcodeMode) {
            // Opens the dialog at index 3, the page after the 0, 1 and 2 used for province,
            // district and sub-district.
            showAddressDialog(3)
        }
    }

    /**
     * Reads back the item that onAddressesChosen or applyCustomerProfile stored; the safe cast
     * gives null for an unset or non-AddressItemData tag.
     */
    private val districtItem: AddressItemData?
        get() = tvDistrict.tag as? AddressItemData

    /**
     * Dialog result. If province, district or sub-district is null, nothing changes, so an
     * incomplete pick keeps the previous values. A null postcode is accepted and clears both the
     * postcode tag and text. Each item goes into its view's tag as well as its text, because
     * submission validates the tags but sends the texts.
     */
    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?
    ) {
        if (province == null || district == null || subDistrict == null) {
            return
        }

        tvProvince.setTag(province)
        tvProvince.text = province.value
        tvDistrict.setTag(district)
        tvDistrict.text = district.value
        tvSubDistrict.setTag(subDistrict)
        tvSubDistrict.text = subDistrict.value
        tvPostcode.setTag(postcode)
        tvPostcode.text = postcode?.value
    }

    private fun onProvinceClicked(value: Any) {
        // The other three Rx click handlers are replaced in setupListeners, so this is the only
        // field click that still opens the dialog.
        showAddressDialog(0)
    }

    private fun onDistrictClicked(value: Any) {
        showAddressDialog(1)
    }

    private fun onSubDistrictClicked(value: Any) {
        showAddressDialog(2)
    }

    private fun onPostcodeClicked(value: Any) {
        requestPostcodeLookup()
    }

    /**
     * A null profile falls back to the other-address form. Otherwise the ID number is shown
     * through formatIdCard. Each address part goes into both text and tag, wrapped as
     * AddressItemData with null as the first argument, so the item getters and AddressTagValidator
     * see profile values the same way as dialog picks.
     */
    private fun applyCustomerProfile(profile: CustomerProfile?) {
        if (profile == null) {
            showOtherAddressFallback()
            return
        }

        // let here only scopes names; without ?. it does not skip null values.
        profile.profile.let { customer ->
            customer.legalAddress.let { address ->
                tvIdCard.setText(customer.identityNumber.formatIdCard())
                tvName.setText(customer.firstname)
                tvSureName.setText(customer.lastname)

                tvAddress.setText(address.line)
                tvProvince.setText(address.province)
                tvProvince.setTag(AddressItemData(null, address.province))
                tvDistrict.setText(address.district)
                tvDistrict.setTag(AddressItemData(null, address.district))
                tvSubDistrict.setText(address.subDistrict)
                tvSubDistrict.setTag(AddressItemData(null, address.subDistrict))
                tvPostcode.setText(address.postcode)
                tvPostcode.setTag(AddressItemData(null, address.postcode))
            }
        }
    }

    private fun showOtherAddressFallback() {
        Toast.makeText(requireContext(), getString(R.string.mrtr_no_address_found), Toast.LENGTH_SHORT).show()
        // Once setupListeners has registered the group listener, checking this radio (if it was
        // not already checked) runs onCheckedChanged, which swaps layouts and resets the smart
        // card read.
        rbAddressOther.isChecked = true
        (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0).isSelected = true
    }

    private val postcodeItem: AddressItemData?
        get() = tvPostcode.tag as? AddressItemData

    /**
     * Validation stops at the first rule that throws, in this order: name, surname, address line,
     * then the tag built from the four stored items. The exception's resId is shown and nothing is
     * submitted. Only when all rules pass is a SubmitAddressRequest built from the visible texts,
     * with isPerson fixed to true. Example: a filled name with an empty surname fails at
     * SureNameValidator, so the address checks never run.
     */
    private fun onNextClicked(view: View) {
        try {
            // Validators report a failed rule by throwing ValidatedRuleException
            NonEmptyStringValidator3().validate(tvName.text.toString())
            SureNameValidator().validate(tvSureName.text.toString())

            val tag = RtrAddressTag(
                subDistrict = subDistrictItem,
                district = districtItem,
                province = provinceItem,
                postcode = postcodeItem
            )

            NonBlankStringValidator().validate(tvAddress.text.toString())
            AddressTagValidator().validate(tag)

            val request = SubmitAddressRequest(
                tvAddress.text.toString(),
                tvSubDistrict.text.toString(),
                tvProvince.text.toString(),
                tvDistrict.text.toString(),
                tvPostcode.text.toString(),
                idNumber = tvIdCard.text.toString(),
                name = tvName.text.toString(),
                surname = tvSureName.text.toString(),
                isPerson = true,
            )

            deviceSaleViewModel.submitReceiptInfo(request)

        } catch (exception: ValidatedRuleException) {
            showMessageRes(exception.resId)
        }
    }

    private fun onDistrictDisabledClick(view: View) {
        // The district, sub-district and postcode handlers all show this same message resource
        // instead of opening the dialog.
        showMessageRes(R.string.mrtr_how_to_use_current_location)
    }

    private fun onSubDistrictDisabledClick(view: View) {
        showMessageRes(R.string.mrtr_how_to_use_current_location)
    }

    private fun onPostcodeDisabledClick(view: View) {
        showMessageRes(R.string.mrtr_how_to_use_current_location)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_device_sale_charge_rate_input_address, container, false)
        // bindViews must come first, because setupAddressPager reads viewPager and tabLayout.
        bindViews(view)
        setupAddressPager()
        return view
    }

    /**
     * Page order fixes the indices used elsewhere. Page 0, the ID card page, is the one
     * onPageSelected and onCheckedChanged treat as the smart card page.
     */
    private fun setupAddressPager() {
        // Starts filling the registrant fields from the profile as soon as the view exists.
        observeProfile()
        val cardPageTitle = getString(R.string.mrtr_payment_address_form_id_card)
        val personPageTitle = getString(R.string.mrtr_payment_address_form_passport)
        val iPassportPageTitle = getString(R.string.mrtr_payment_address_form_person)
        val cardPage = DeviceSaleInputAddressIdCardFragment.newInstance()
        val personPage = DeviceSaleInputAddressPassportFragment.newInstance()
        val iPassportPage = DeviceSaleInputAddressPersonFragment.newInstance()

        cardAdapter = CardPagerAdapter(childFragmentManager)
        cardAdapter.addFragment(cardPage, cardPageTitle)
        cardAdapter.addFragment(personPage, personPageTitle)
        cardAdapter.addFragment(iPassportPage, iPassportPageTitle)

        viewPager.adapter = cardAdapter
        tabLayout.setupWithViewPager(viewPager)

        // The tab layout's first child is taken as the strip holding one view per tab. Index 2
        // needs all three pages added above; an index past the end returns null and fails at
        // setBackgroundResource.
        val tabOnePerson = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
        val tabTwoPerson = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
        val tabThreePerson = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(2)

        tabOnePerson.setBackgroundResource(R.drawable.bg_menu_auth_left_selector)
        tabTwoPerson.setBackgroundResource(R.drawable.bg_menu_auth_center_selector)
        tabThreePerson.setBackgroundResource(R.drawable.bg_menu_auth_right_selector)

        // Registered after the adapter, so later page changes update the smart card button state.
        viewPager.addOnPageChangeListener(this)
    }

    private fun bindViews(view: View) {
        btnOpenSmartCard = view.findViewById(R.id.btnOpenSmartCard)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)

        rdbGroupAddress = view.findViewById(R.id.rdbGroupAddress)
        rbAddressRegistrants = view.findViewById(R.id.rb_address_registrants)
        rbAddressOther = view.findViewById(R.id.rb_address_other)

        layoutAddressRegistrant = view.findViewById(R.id.layout_address_registrant)
        layoutAddressOther = view.findViewById(R.id.layout_address_other)

        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)

        tvIdCard = view.findViewById(R.id.tvIdCard)
        tvName = view.findViewById(R.id.tvName)
        tvSureName = view.findViewById(R.id.tvSureName)

        tvAddress = view.findViewById(R.id.tvAddress)
        tvProvince = view.findViewById(R.id.mnp_tv_province)
        tvDistrict = view.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById(R.id.mnp_tv_post_code)

        btnNext = view.findViewById(R.id.btnNext)

        ViewUtils.applyNameInputFilter(tvName)
        ViewUtils.applyNameInputFilter(tvSureName)
    }

    /**
     * Each click stream passes through applySchedulers and then calls its handler. The disposables
     * go into subscription so onDestroyView can end them.
     */
    private fun bindAddressClicks() {
        subscription.add(RxView.clicks(tvProvince).compose(RxTransformers.applySchedulers()).subscribe(::onProvinceClicked))
        subscription.add(RxView.clicks(tvDistrict).compose(RxTransformers.applySchedulers()).subscribe(::onDistrictClicked))
        subscription.add(RxView.clicks(tvSubDistrict).compose(RxTransformers.applySchedulers()).subscribe(::onSubDistrictClicked))
        subscription.add(RxView.clicks(tvPostcode).compose(RxTransformers.applySchedulers()).subscribe(::onPostcodeClicked))
    }

    private fun setupListeners() {
        // The smart card buttons start disabled. Only a radio switch, a page change or a bus
        // success can enable them afterwards.
        setSmartCardButtonsEnabled(false)
        btnOpenSmartCard.setOnClickListener(this)
        btnSwitchMode.setOnClickListener(this)
        rdbGroupAddress.setOnCheckedChangeListener(this)
        // These replace the click listeners set up in bindAddressClicks
        tvDistrict.setOnClickListener(::onDistrictDisabledClick)
        tvSubDistrict.setOnClickListener(::onSubDistrictDisabledClick)
        tvPostcode.setOnClickListener(::onPostcodeDisabledClick)
        btnNext.setOnClickListener(::onNextClicked)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Example: with the other-address layout visible, moving to page 0 enables the buttons if the
     * reader is available, and moving to page 1 or 2 clears the flag and disables them. While the
     * registrant layout is shown, every page disables them.
     */
    override fun onPageSelected(position: Int) {
        if (layoutAddressOther.visibility == View.VISIBLE && position == 0) {
            smartCardPageSelected = true
            setSmartCardButtonsEnabled(cardReaderService.isAvailable())
        } else {
            smartCardPageSelected = false
            setSmartCardButtonsEnabled(false)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * The open and switch buttons always change together.
     */
    private fun setSmartCardButtonsEnabled(enabled: Boolean) {
        btnOpenSmartCard.isEnabled = enabled
        btnSwitchMode.isEnabled = enabled
    }

    // Requests the postcode of the chosen district once a sub-district is set
    private fun requestPostcodeLookup() {
        postcodeMode = false
        if (tvSubDistrict.tag != null) {
            // The query is made from the district tag's id plus the district and province texts;
            // postcodeMode was reset to false just before, so results go to the text-updating
            // branches.
            val postcodeRequestCollection = PostcodeRequestCollection(tvDistrict.text.toString(), tvProvince.text.toString())
            queryAddressPresenter.loadAddressesRx((tvDistrict.tag as AddressItemData).id, postcodeRequestCollection)
        }
    }

    /**
     * Passes the page index and the current province, district and sub-district items, and
     * registers this fragment as the callback so the pick returns through onAddressesChosen. If
     * fragmentManager is null, the elvis return exits before show is called.
     */
    private fun showAddressDialog(addressPage: Int) {
        MrtrAddressDialogFragment
            .newInstance(addressPage, provinceItem, districtItem, subDistrictItem)
            .also { it.setCallback(this) }
            .show(fragmentManager ?: return, null)
    }

    private val subDistrictItem: AddressItemData?
        get() = tvSubDistrict.tag as? AddressItemData

    private val provinceItem: AddressItemData?
        get() = tvProvince.tag as? AddressItemData

    override fun showForbiddenError(exception: ServerErrorException) {
    }

    companion object

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Every delivered
     * profile, null included, goes through applyCustomerProfile.
     */
    private fun observeProfile() {
        deviceSaleViewModel.getCustomerProfile().observe(viewLifecycleOwner) { profile ->
            applyCustomerProfile(profile)
        }
    }
}
