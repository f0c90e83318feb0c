/*
 * Collects the name, ID and address for the change-SIM payment receipt, either prefilled from the
 * existing profile held in the host activity's view model or entered through tabbed forms, address
 * dialogs and a smart card reader. onCreateView binds the views, subscribes click streams for the
 * four address fields and then fills the screen; onActivityCreated wires the radio group, the card
 * buttons and Next afterwards. Picks from the address dialog come back through onAddressesChosen
 * and are kept as view tags, which later preselect the dialog and feed the postcode query. The
 * card buttons' enabled state follows the selected page, the radio choice and the BusPresenter
 * callbacks, with isUseOtherProfile as the shared flag. Next builds an AddressPaymentReceipt from
 * the field texts, stores it in the view model and pushes the signature step.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment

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
import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressPassportFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address.MrtrChangeSimInputAddressPersonFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CacheDisabled
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.CompositeDisposable2
import unnamed.DependencyInjector
import unnamed.MrtrChangeSimView
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.SignatureFragment
import unnamed.formatIdCardForMask

/**
 * Acts as its own listener for radio changes, button clicks, address-dialog results, bus events,
 * pager changes and address-query results, so every one of those callbacks lands in this class.
 */
class MrtrChangeSimAddressRecieptFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, MrtrAddressDialogFragment.AddressCallback, BusPresenter.BusView,
    ViewPager.OnPageChangeListener, QueryAddressPresenter.QueryAddressView {

    private lateinit var tvIdCard: DtacClearableEditText
    private lateinit var tvName: DtacClearableEditText
    private lateinit var tvSureName: DtacClearableEditText
    private lateinit var tvAddress: DtacClearableEditText

    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostCode: DtacFontTextView

    private lateinit var rdbGroupAddress: RadioGroup
    private lateinit var rbAddressRegistrants: DtacRadioButton
    private lateinit var rbAddressOther: DtacRadioButton
    private lateinit var layoutAddressRegistrant: LinearLayout
    private lateinit var layoutBullet: LinearLayout
    private lateinit var layoutAddressOther: ConstraintLayout

    lateinit var btnNext: DtacFontButton

    private lateinit var tabLayout: DtacTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var cardAdapter: CardPagerAdapter

    private lateinit var btnOpenSmartCard: FrameLayout
    private lateinit var btnSwitchMode: DtacFontButton

    /**
     * requireActivity throws when the fragment is detached, and the safe cast yields null under
     * any other host, so every use goes through a null-safe chain and does nothing in that case.
     */
    private val mrtrActivity: MrtrChangeSimActivity?
        get() = requireActivity() as? MrtrChangeSimActivity

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter
    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService

    /**
     * True only while the other-address form is visible and the first (ID card) page is selected;
     * onSuccess re-enables the card buttons only when it is set.
     */
    private var isUseOtherProfile = false
    /**
     * Makes sure the extra district and sub-district click streams in onAddressesChosen are
     * subscribed only once, however many times the dialog returns a province.
     */
    private var isAddressChosenBound = false

    /**
     * Holds the Rx click subscriptions from bindAddressEvents and onAddressesChosen; it is created
     * lazily on the first add.
     */
    private val subscription by lazy { CompositeDisposable2() }

    override fun onStart() {
        super.onStart()
        // Started here and torn down in onStop, so the bus presenter runs only while the fragment
        // is started.
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    /**
     * Result of the postcode query from requestPostcode: the value of the first item becomes the
     * postcode text, and an empty list clears the field to an empty string.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        val mainAddress = addresses?.firstOrNull()
        val mainAddressId = mainAddress?.value ?: ""

        tvPostCode.text = mainAddressId
    }

    /**
     * Same rule as showAddresses: a list whose first item has value X shows X, and an empty list
     * shows nothing.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        val mainAddress = addresses?.firstOrNull()
        val mainAddressId = mainAddress?.value ?: ""

        tvPostCode.text = mainAddressId
    }

    override fun showErrorMessage(message: String) {}

    override fun showLoadError() {}

    override fun clearAddresses() {}

    override fun showForbiddenError(ex: ServerErrorException) {}

    /**
     * Callback from MrtrAddressDialogFragment. The fields are filled only when province, district
     * and sub-district are all non-null; postcode may be null, which blanks its text. Each item is
     * also stored as the view's tag, because getProvinceItem and its siblings read the tags to
     * preselect the next dialog, and requestPostcode needs the district tag's id. Example: a
     * result with only a province leaves all four fields unchanged but can still run the binding
     * step below.
     */
    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?
    ) {
        if (province != null && district != null && subDistrict != null) {
            tvProvince.tag = province
            tvProvince.text = province.value
            tvDistrict.tag = district
            tvDistrict.text = district.value
            tvSubDistrict.tag = subDistrict
            tvSubDistrict.text = subDistrict.value
            tvPostCode.tag = postcode
            tvPostCode.text = postcode?.value
        }

        // RxView.clicks installs the view's click listener, so these streams take over from any
        // listener set earlier on these views, including the locked-field alerts from
        // populateExistingProfile.
        if (province != null && !isAddressChosenBound) {
            isAddressChosenBound = true
            subscription.add(RxView.clicks(tvDistrict)
                .compose(RxTransformers.clickTransformer())
                .subscribe { event -> onDistrictAddressChosen(event) })

            subscription.add(RxView.clicks(tvSubDistrict)
                .compose(RxTransformers.clickTransformer())
                .subscribe { event -> onSubDistrictAddressChosen(event) })
        }
    }

    /**
     * Runs from onCreateView after bindAddressEvents. With an existing profile it shows the
     * registrant data and locks district and sub-district; without one it switches to the
     * other-address form. In both cases it then builds the three form pages.
     */
    private fun populateExistingProfile() {
        val existingProfileResponse = mrtrActivity?.mrtrChangeSimViewModel?.getExistingProfileResponse()

        if (existingProfileResponse != null) {
            layoutAddressOther.visibility = View.GONE
            val reponse = mrtrActivity?.mrtrChangeSimViewModel?.getExistingProfileResponse()
            reponse?.let {
                // Cleared first and then appended, so the field stays empty when the profile has
                // no ID number.
                tvIdCard.setText("")
                it.recieptInfo?.idNumber?.let { rawId ->
                    // ID card numbers (type "01") are shown masked
                    val displayId = if (it.recieptInfo?.idType == "01") rawId.formatIdCardForMask() else rawId
                    tvIdCard.append(displayId)
                }

                tvName.setText(it.recieptInfo?.firstName)
                tvSureName.setText(it.recieptInfo?.lastName)
                tvAddress.setText(it.recieptInfo?.address1)
                tvProvince.text = it.recieptInfo?.provinceName
                tvDistrict.text = it.recieptInfo?.amphurName
                tvSubDistrict.text = it.recieptInfo?.address2
                tvPostCode.text = it.recieptInfo?.postcode

                // setOnClickListener replaces the listener that RxView.clicks set in
                // bindAddressEvents, so these two fields show the locked message instead of
                // opening the dialog, until a province pick in onAddressesChosen rebinds them.
                tvDistrict.setOnClickListener { view -> alertDistrictLocked(view) }
                tvSubDistrict.setOnClickListener { view -> alertSubDistrictLocked(view) }

            }
        } else {
            // The radio listener is only attached later, in onActivityCreated, so checking
            // rbAddressOther here does not run onCheckedChanged.
            layoutAddressOther.visibility = View.VISIBLE
            rdbGroupAddress.visibility = View.VISIBLE
            rbAddressOther.isChecked = true
            layoutAddressRegistrant.visibility = View.GONE
            rbAddressRegistrants.setOnClickListener { view -> onDefaultClick(view) }
        }

        val title0 = getString(R.string.mrtr_change_sim_payment_address_form_id_card)
        val title1 = getString(R.string.mrtr_change_sim_payment_address_form_passport)
        val title2 = getString(R.string.mrtr_change_sim_payment_address_form_person)

        val address0 = MrtrChangeSimInputAddressIdCardFragment.newInstance()
        val address1 = MrtrChangeSimInputAddressPassportFragment.newInstance()
        val address2 = MrtrChangeSimInputAddressPersonFragment.newInstance()

        // The order of addFragment sets the page positions: 0 ID card, 1 passport, 2 person.
        // onPageSelected and onCheckedChanged treat position 0 as the only page where the card
        // buttons can be enabled.
        cardAdapter = CardPagerAdapter(childFragmentManager).apply {
            addFragment(address0, title0)
            addFragment(address1, title1)
            addFragment(address2, title2)
        }

        viewPager.adapter = cardAdapter
        tabLayout.setupWithViewPager(viewPager)
        // The tab layout's first child is the strip that holds one view per tab. After
        // setupWithViewPager it contains the three tabs, which get first, middle and last
        // backgrounds.
        val tabLayoutChild = tabLayout.getChildAt(0) as ViewGroup
        val tab0 = tabLayoutChild.getChildAt(0)
        val tab1 = tabLayoutChild.getChildAt(1)
        val tab2 = tabLayoutChild.getChildAt(2)

        tab0.setBackgroundResource(R.drawable.regis_selector_tab_address_first)
        tab1.setBackgroundResource(R.drawable.regis_selector_tab_address_mid)
        tab2.setBackgroundResource(R.drawable.regis_selector_tab_address_last)

        // Registered after the adapter is set, so onPageSelected fires only for page changes made
        // after setup.
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * The injected presenters are used right after the DependencyInjector call, so their lateinit
     * fields must be set by this point. Both views are attached here, before onStart calls start
     * on the bus presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(requireActivity(), MrtrChangeSimView::class.java).apply {
            showAddressReceipt(this@MrtrChangeSimAddressRecieptFragment)
        }
        smartCardEventPresenter.attachView(this)
        queryAddressPresenter.attachView(this)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has populated the screen, so the programmatic radio checks made
        // there do not reach onCheckedChanged.
        setupNextButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 109 is the request code used by openSmartCard. A cancelled result or one without data is
        // ignored.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK && data != null) {
            mrtrActivity?.mrtrChangeSimViewModel?.setInProgress(true )
            val idCardInformation = data.getParcelableExtra<IdCardInformationCollection>("EXTRA_MRTR_CARD_INFO")
            mrtrActivity?.mrtrChangeSimViewModel?.setCardInfo(idCardInformation)
        }
    }

    /**
     * The order matters: bindViews must set the lateinit views before any use, and
     * bindAddressEvents must run before populateExistingProfile so that its lock listeners replace
     * the Rx ones.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mrtr_change_sim_address_receipt_fragment, container, false)

        bindViews(view)
        bindAddressEvents()
        populateExistingProfile()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String? {
        return "Mrtr Change Sim : Address payment"
    }

    /**
     * Page 0 with the other-address form visible enables the card buttons if a reader is
     * available; any other page disables them and clears the flag.
     */
    override fun onPageSelected(position: Int) {
        if (layoutAddressOther.visibility == View.VISIBLE && position == 0) {
            isUseOtherProfile = true
            setSmartCardButtonsEnabled(cardReaderService.isReaderAvailable())
        } else {
            isUseOtherProfile = false
            setSmartCardButtonsEnabled(false)
        }
    }

    /**
     * Re-enables the card buttons only when the user is on the other-address ID card page;
     * otherwise they stay as they were.
     */
    override fun onSuccess() {
        if (isUseOtherProfile) {
            setSmartCardButtonsEnabled(true)
        }
    }

    /**
     * Disables the buttons whatever page is shown.
     */
    override fun onFailure() {
        setSmartCardButtonsEnabled(false)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Switches between the registrant and other-address layouts. For the other address, the card
     * buttons change only on page 0, so on the passport or person page they keep their previous
     * state.
     */
    override fun onCheckedChanged(rd: RadioGroup?, rdId: Int) {
        when (rdId) {
            R.id.rb_address_other -> {
                layoutAddressRegistrant.visibility = View.GONE
                layoutAddressOther.visibility = View.VISIBLE

                if (viewPager.currentItem == 0) {
                    isUseOtherProfile = true
                    setSmartCardButtonsEnabled(cardReaderService.isReaderAvailable())
                }
            }

            R.id.rb_address_registrants -> {
                layoutAddressRegistrant.visibility = View.VISIBLE
                layoutAddressOther.visibility = View.GONE

                isUseOtherProfile = false
                setSmartCardButtonsEnabled(false)

                val existingProfileResponse = mrtrActivity?.mrtrChangeSimViewModel?.getExistingProfileResponse()
                // Without a profile the registrant layout has nothing to show, so
                // fallbackToOtherAddress re-checks the other radio, which calls this method again
                // through the rb_address_other branch.
                if (existingProfileResponse == null) {
                    fallbackToOtherAddress()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnOpenSmartCard, R.id.btnSwitchMode -> openSmartCard()
        }
    }

    /**
     * Opens the card reader screen in payment mode. The result comes back in onActivityResult
     * under the same request code, 109.
     */
    private fun openSmartCard() {
        val mrtrPureSmartCardActivity = Intent(mrtrActivity, MrtrPureSmartCardActivity::class.java)
        mrtrPureSmartCardActivity.putExtra("EXTRA_TOOLBAR_TITLE", getString(R.string.address_custom_contract_information))
        mrtrPureSmartCardActivity.putExtra("EXTRA_PAYMENT_PAGE", true)
        startActivityForResult(mrtrPureSmartCardActivity, 109)
    }

    /**
     * The number passed to showAddressDialog selects which level the dialog opens at: 0 province,
     * 1 district, 2 sub-district.
     */
    private fun onProvinceClicked(event: Any) {
        showAddressDialog(0)
    }

    private fun onDistrictClicked(event: Any) {
        showAddressDialog(1)
    }

    private fun onSubDistrictClicked(event: Any) {
        showAddressDialog(2)
    }

    /**
     * Postcode clicks do not open the dialog; they query the postcode for the current district and
     * province.
     */
    private fun onPostcodeEvent(envent: Any) {
        requestPostcode()
    }

    /**
     * Bound in onAddressesChosen after the first province pick; it opens the same dialog level as
     * onDistrictClicked.
     */
    private fun onDistrictAddressChosen(event: Any) {
        showAddressDialog(1)
    }

    private fun onSubDistrictAddressChosen(event: Any) {
        showAddressDialog(2)
    }

    private fun onDefaultClick(view: View) {}

    /**
     * District and sub-district both show the same message while locked by a prefilled profile.
     */
    private fun alertDistrictLocked(view: View) {
        showMessageRes(R.string.lang_no_district_select)
    }

    private fun alertSubDistrictLocked(view: View) {
        showMessageRes(R.string.lang_no_district_select)
    }

    /* ###########################
    Private methods
     */

    private fun onNextClicked(view: View) {
        // The receipt is saved to the view model before the signature step is pushed, so that step
        // can read it.
        val addressPaymentReceipt = buildAddressReceipt()
        saveAddress(addressPaymentReceipt)

        openPaymentStep()
    }

    fun openPaymentStep() {
        // The host's addFragment is reached only when the host is MrtrChangeSimActivity; otherwise
        // nothing happens.
        mrtrActivity?.addFragment(SignatureFragment.create())
    }

    private fun bindAddressEvents() {
        // Every stream passes through the shared click transformer before calling its handler, and
        // each disposable is kept in subscription.
        subscription.add(RxView.clicks(tvProvince)
            .compose(RxTransformers.clickTransformer())
            .subscribe { event -> onProvinceClicked(event)})

        subscription.add(RxView.clicks(tvDistrict)
            .compose(RxTransformers.clickTransformer())
            .subscribe { event -> onDistrictClicked(event)})

        subscription.add(RxView.clicks(tvSubDistrict)
            .compose(RxTransformers.clickTransformer())
            .subscribe { event -> onSubDistrictClicked(event)})

        subscription.add(RxView.clicks(tvPostCode)
            .compose(RxTransformers.clickTransformer())
            .subscribe { event -> onPostcodeEvent(event) })
    }

    /**
     * Each cast throws if the layout lacks the id or uses a different widget type for it.
     */
    private fun bindViews(view: View) {
        btnOpenSmartCard = view.findViewById(R.id.btnOpenSmartCard) as FrameLayout
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode) as DtacFontButton
        rdbGroupAddress = view.findViewById(R.id.rdbGroupAddress) as RadioGroup
        rbAddressRegistrants = view.findViewById(R.id.rb_address_registrants) as DtacRadioButton
        rbAddressOther = view.findViewById(R.id.rb_address_other) as DtacRadioButton
        layoutAddressRegistrant = view.findViewById(R.id.layout_address_registrant) as LinearLayout
        layoutBullet = view.findViewById(R.id.layout_bullet) as LinearLayout
        layoutAddressOther = view.findViewById(R.id.layout_address_other) as ConstraintLayout
        tabLayout = view.findViewById(R.id.tabLayout) as DtacTabLayout
        viewPager = view.findViewById(R.id.viewPager) as ViewPager
        tvIdCard = view.findViewById(R.id.tvIdCard) as DtacClearableEditText
        tvName = view.findViewById(R.id.tvName) as DtacClearableEditText
        tvSureName = view.findViewById(R.id.tvSureName) as DtacClearableEditText
        tvAddress = view.findViewById(R.id.tvAddress) as DtacClearableEditText
        tvProvince = view.findViewById(R.id.mnp_tv_province) as DtacFontTextView
        tvDistrict = view.findViewById(R.id.mnp_tv_district) as DtacFontTextView
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district) as DtacFontTextView
        tvPostCode = view.findViewById(R.id.mnp_tv_post_code) as DtacFontTextView
        btnNext = view.findViewById(R.id.btnNext) as DtacFontButton

        // Applied to the first-name and last-name fields only.
        CacheDisabled(tvName)
        CacheDisabled(tvSureName)
    }

    private fun fallbackToOtherAddress() {
        // Shows the no-profile message, then checking rbAddressOther re-enters onCheckedChanged to
        // show the other-address form. The first tab view is then marked selected directly.
        Toast.makeText(requireContext(), getString(R.string.message_change_sim_existing_profile), Toast.LENGTH_SHORT).show()
        rbAddressOther.isChecked = true
        val tabLayoutChild = tabLayout.getChildAt(0) as ViewGroup
        val tab0 = tabLayoutChild.getChildAt(0)
        tab0.isSelected = true
    }

    private fun setSmartCardButtonsEnabled(enabled: Boolean) {
        // Both buttons open the card reader through onClick, so they are always enabled or
        // disabled together.
        btnOpenSmartCard.isEnabled = enabled
        btnSwitchMode.isEnabled = enabled
    }

    private fun requestPostcode() {
        // The sub-district tag is set only in onAddressesChosen, together with the district tag,
        // so the cast below sees a district item. Prefilled profile text sets no tags, so no query
        // runs for it.
        if (tvSubDistrict.tag != null) {
            val district = tvDistrict.text.toString()
            val province = tvProvince.text.toString()
            val requst = PostcodeRequestCollection(district, province)

            // The result arrives in showAddresses or showSingleAddress, which write tvPostCode.
            queryAddressPresenter.loadAddressesRx((tvDistrict.tag as AddressItemData).id, requst)
        }
    }

    private fun showAddressDialog(requestCode: Int) {
        // The current tagged picks are passed so the dialog opens with them selected. The dialog
        // is shown on the parent fragment manager, and only when that manager is non-null.
        MrtrAddressDialogFragment.newInstance(requestCode, getProvinceItem() , getDistrictItem() , getSubDistrictItem()).apply {
            setCallback(this@MrtrChangeSimAddressRecieptFragment)
        }.also {
            fragmentManager?.apply {
                it.show(this, null)
            }
        }
    }

    /**
     * Returns null when no dialog pick has been stored, for example after a profile prefill, which
     * sets text but no tags.
     */
    private fun getProvinceItem(): AddressItemData? {
        return tvProvince.tag as? AddressItemData
    }

    private fun getDistrictItem(): AddressItemData? {
        return tvDistrict.tag as? AddressItemData
    }

    private fun getSubDistrictItem(): AddressItemData? {
        return tvSubDistrict.tag as? AddressItemData
    }

    /**
     * Called from onActivityCreated, after populateExistingProfile, so the listeners attached here
     * see only the user's own actions.
     */
    private fun setupNextButton() {
        btnOpenSmartCard.setOnClickListener(this)
        rdbGroupAddress.setOnCheckedChangeListener(this)
        btnSwitchMode.setOnClickListener(this)

        btnNext.setOnClickListener { view: View -> onNextClicked(view) }
    }

    fun saveAddress(address: AddressPaymentReceipt) {
        mrtrActivity?.mrtrChangeSimViewModel?.setAddressReceipt(address)
    }

    private fun buildAddressReceipt(): AddressPaymentReceipt {
        // Spaces are stripped, so a value shown as "A B" is stored as "AB". The province, district
        // and sub-district values are the displayed texts, not the tag ids.
        val accountId = tvIdCard.text.toString().replace(" ", "")
        val accountName = tvName.text.toString()
        val accountSurname = tvSureName.text.toString()
        val address = tvAddress.text.toString()
        val provinceId = tvProvince.text.toString()
        val districtId = tvDistrict.text.toString()
        val subdistrictId = tvSubDistrict.text.toString()
        val zipcode = tvPostCode.text.toString()
        tabLayout.selectedTabPosition
        // addressType is REGISTRANT whichever radio button is checked.
        val addressType = PaymentAddress.REGISTRANT

        return AddressPaymentReceipt(accountId, accountName, accountSurname, address, provinceId, districtId, subdistrictId, zipcode, addressType, null, null, "01")
    }

    companion object {
        /**
         * Arguments is set to an empty Bundle, so the fragment carries no arguments.
         */
        fun newInstance(): MrtrChangeSimAddressRecieptFragment {
            val fragment = MrtrChangeSimAddressRecieptFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
