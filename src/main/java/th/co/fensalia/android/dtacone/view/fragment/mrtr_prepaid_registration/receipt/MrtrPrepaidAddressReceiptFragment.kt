/*
 * Collects the address printed on the prepaid registration receipt, either pre-filled from ID card
 * information held by the registration activity's view model or typed into an "other address" form
 * with province, district, sub-district and postcode pickers. onCreateView binds the views, wires
 * the picker clicks and picks which form to show; onActivityCreated then attaches the button and
 * radio listeners, so the views exist before any listener is set. The smart-card buttons are
 * enabled only while the other-address form and the first pager page both show, a state kept in
 * otherAddressVisible and refreshed by the radio group, the pager and the presenter callbacks.
 * Next builds an AddressPaymentReceipt, stores it in the view model and pushes the summary screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.CompositeDisposable2
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.MrtrPrepaidRegistrationView
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.StringUtils
import unnamed.IdCardUtil

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

/**
 * The fragment is its own listener for radio changes, button clicks, address dialog results, bus
 * events, pager changes and postcode query results, so every callback below works on the same view
 * fields and flag.
 */
class MrtrPrepaidAddressReceiptFragment : BaseFragment(),
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener,
        MrtrAddressDialogFragment.AddressCallback,
        BusPresenter.BusView,
        ViewPager.OnPageChangeListener,
        QueryAddressPresenter.QueryAddressView {
    /**
     * Holds the RxView click streams; it is cleared in onDestroyView so the streams stop when the
     * view is torn down.
     */
    private val subscription by lazy { CompositeDisposable2() }
    /**
     * These view fields stay null until bindViews runs in onCreateView and are read with !!, so
     * they are only usable between onCreateView and the view's destruction.
     */
    private var tvIdCard: DtacClearableEditText? = null
    private var tvName: DtacClearableEditText? = null
    private var tvSureName: DtacClearableEditText? = null
    private var tvAddress: DtacClearableEditText? = null
    private var tvProvince: DtacFontTextView? = null
    private var tvDistrict: DtacFontTextView? = null
    private var tvSubDistrict: DtacFontTextView? = null
    private var tvPostCode: DtacFontTextView? = null
    private var tabLayout: DtacTabLayout? = null
    private var viewPager: ViewPager? = null
    private var cardAdapter: CardPagerAdapter? = null
    private var rdbGroupAddress: RadioGroup? = null
    private var rbAddressRegistrants: DtacRadioButton? = null
    private var rbAddressOther: DtacRadioButton? = null
    private var layoutAddressRegistrant: LinearLayout? = null
    private var layoutAddressOther: ConstraintLayout? = null
    private var layoutBullet: LinearLayout? = null
    private var btnOpenSmartCard: FrameLayout? = null
    private var btnSwitchMode: DtacFontButton? = null
    /**
     * Assigned in bindViews; setupListeners touches it, so setupListeners must not run before
     * onCreateView.
     */
    lateinit var btnNext: DtacFontButton
    /**
     * True only when the other-address form is visible and pager page 0 is selected; onSuccess
     * reads it to decide whether a bus success may re-enable the smart-card buttons.
     */
    private var otherAddressVisible: Boolean = false

    /** Presenter Field */
    @Inject
    lateinit var smartCardEventPresenter: BusPresenter

    /**
     * The Injector call in onAttach runs before these presenters are first used by attachView.
     */
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    @Inject
    lateinit var cardReaderService: CardReaderService

    /**
     * The bus presenter is started on each onStart and torn down on each onStop, so events are
     * handled only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    /**
     * The click streams are cleared before the superclass tears the view down.
     */
    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Recomputes the flag on each page change. Example: with the other-address form showing,
     * swiping to page 1 sets the flag false and disables both buttons; returning to page 0 sets it
     * true and enables them only if the card reader reports a connection.
     */
    override fun onPageSelected(position: Int) {
        if (layoutAddressOther!!.visibility == View.VISIBLE && position == 0) {
            otherAddressVisible = true
            setSmartCardEnabled(cardReaderService.isConnected())
        } else {
            otherAddressVisible = false
            setSmartCardEnabled(false)
        }

    }

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * A success event enables the buttons only when the flag is true, so it has no effect while
     * the registrant form or another page is showing.
     */
    override fun onSuccess() {
        if (otherAddressVisible) setSmartCardEnabled(true)
    }

    override fun showForbiddenError(exception: ServerErrorException) {}
    override fun showLoadError() {}
    override fun showErrorMessage(message: String) {}
    override fun clearAddresses() {}
    /**
     * Takes the first returned item's value as the postcode; an empty list gives null from
     * getOrNull and so an empty postcode field.
     */
    override fun showAddresses(places: List<AddressItemData>) {
        val defaultPostCode = places?.getOrNull(0)?.value
        tvPostCode!!.text = defaultPostCode ?: ""
    }

    /**
     * Same rule as showAddresses: first item's value, or empty text when the list is empty.
     */
    override fun showSingleAddress(places: List<AddressItemData>) {
        val defaultPostCode = places?.getOrNull(0)?.value
        tvPostCode!!.text = defaultPostCode ?: ""
    }

    /**
     * A failure event disables the buttons whatever the flag says.
     */
    override fun onFailure() {
        setSmartCardEnabled(false)
    }

    /**
     * Starts the smart-card activity with request code 109, the same code onActivityResult checks
     * before reading the card data it returns.
     */
    private fun openSmartCard() {
        val intent = Intent(registrationActivity, MrtrPureSmartCardActivity::class.java)
        val titleSmartCard = getString(R.string.mrt_register_smart_card)
        intent.putExtra("EXTRA_TOOLBAR_TITLE", titleSmartCard)
        intent.putExtra("EXTRA_PAYMENT_PAGE", true)
        startActivityForResult(intent, 109)
    }

    /**
     * Both smart-card buttons are always switched together, so either one can open the reader.
     */
    private fun setSmartCardEnabled(isEnabled: Boolean) {
        btnOpenSmartCard!!.isEnabled = isEnabled
        btnSwitchMode!!.isEnabled = isEnabled
    }

    /**
     * Listeners are attached here because the views were already bound in onCreateView, which runs
     * earlier in the lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupListeners()
    }

    /**
     * The Injector call runs first, then both presenters get this fragment as their view so their
     * callbacks reach the methods above.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), MrtrPrepaidRegistrationView::class.java).showAddressReceipt(this)
        smartCardEventPresenter.attachView(this)
        queryAddressPresenter.attachView(this)
    }

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Next builds the receipt, saves it, then opens the summary, so the view model already holds
     * the receipt when the summary fragment is pushed.
     */
    private fun setupListeners() {
        btnOpenSmartCard!!.setOnClickListener(this)
        rdbGroupAddress!!.setOnCheckedChangeListener(this)
        btnSwitchMode!!.setOnClickListener(this)
        btnNext.setOnClickListener {
            val addressReceipt = buildAddressReceipt()
            saveAddress(addressReceipt)
            openSummary()
        }
    }

    /**
     * bindViews must come first because bindFieldClicks and setupAddressForm dereference the bound
     * fields with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.m2a_mrtr_prepaid_fragment_input_address_other, container, false)
        bindViews(view)
        bindFieldClicks()
        setupAddressForm()
        return view
    }

    private fun bindViews(view: View) {
        btnOpenSmartCard = view.findViewById(R.id.btnOpenSmartCard)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        rdbGroupAddress = view.findViewById(R.id.rdbGroupAddress)
        rbAddressRegistrants = view.findViewById(R.id.rb_address_registrants)
        rbAddressOther = view.findViewById(R.id.rb_address_other)
        layoutAddressRegistrant = view.findViewById(R.id.layout_address_registrant)
        layoutBullet = view.findViewById(R.id.layout_bullet)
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
        tvPostCode = view.findViewById(R.id.mnp_tv_post_code)
        btnNext = view.findViewById(R.id.btnNext)
        // The length limit of 17 matches the 17 characters of the mask below: 13 digits plus 4
        // spaces.
        tvIdCard!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
        EditTextHelper.applyMask(tvIdCard!!, "9 9999 99999 99 9")
        EditTextHelper.setupClearButton(tvName!!)
        EditTextHelper.setupClearButton(tvSureName!!)

    }

    /**
     * Choosing the registrant address hides the other form and disables the smart-card buttons;
     * choosing the other address shows its form but changes the flag and buttons only when the
     * pager is on page 0, otherwise both stay as they were.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_address_registrants -> {
                layoutAddressRegistrant!!.visibility = View.VISIBLE
                layoutAddressOther!!.visibility = View.GONE
                otherAddressVisible = false
                setSmartCardEnabled(false)
            }
            R.id.rb_address_other -> {
                layoutAddressRegistrant!!.visibility = View.GONE
                layoutAddressOther!!.visibility = View.VISIBLE
                if (viewPager!!.currentItem == 0) {
                    otherAddressVisible = true
                    setSmartCardEnabled(cardReaderService.isConnected())
                }
            }
        }
    }

    /**
     * A null view maps to id 0, which matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id ?: 0
        when (id) {
            R.id.btnOpenSmartCard,
            R.id.btnSwitchMode -> {
                openSmartCard()
            }
        }
    }

    /**
     * Without ID card information the other-address form is the only choice: the radio group and
     * registrant layout are hidden and the smart-card buttons are enabled if the reader is
     * connected. With card information the other form is hidden and the registrant fields are
     * filled from it.
     */
    private fun setupAddressForm() {
        val hasMrtrCardInfo = registrationActivity?.viewModel?.getIdCardInformation() != null
        if (!hasMrtrCardInfo) {
            layoutAddressOther!!.visibility = View.VISIBLE
            otherAddressVisible = true
            if (cardReaderService.isConnected()) {
                setSmartCardEnabled(true)
            }
            rdbGroupAddress!!.visibility = View.GONE
            layoutAddressRegistrant!!.visibility = View.GONE
        } else {
            layoutAddressOther!!.visibility = View.GONE
            registrationActivity?.viewModel?.getIdCardInformation()?.let {
                // The field is cleared first so the formatted number is appended to an empty field
                // rather than to any text already there.
                tvIdCard!!.setText("")
                tvIdCard!!.append(StringUtils.formatIdCard(it.idNumber))
                tvName!!.setText(it.firstName)
                tvSureName!!.setText(it.lastName)
                tvAddress!!.setText(it.addressSummary)
                tvProvince!!.text = it.province
                tvDistrict!!.text = it.district
                tvSubDistrict!!.text = it.subDistrict
                tvPostCode!!.text = it.postcode
                // The answer comes back through showAddresses or showSingleAddress, which
                // overwrite the postcode field with the first returned value.
                requestPostcode(it.district, it.province)
                // These listeners are set after bindFieldClicks, so on these three fields they
                // take the place of the picker clicks and show a message instead of the dialog.
                tvDistrict!!.setOnClickListener {
                    showMessageRes(R.string.m2a_mrt_message_auto_fill)
                }
                tvSubDistrict!!.setOnClickListener {
                    showMessageRes(R.string.m2a_mrt_message_auto_fill)
                }
                tvPostCode!!.setOnClickListener {
                    showMessageRes(R.string.m2a_mrt_message_auto_fill)
                }
            }
        }

        // Tab titles are read from resource ids in this order; the adapter below pairs them with
        // pages 0, 1 and 2.
        val tabCountry = getString(2131886940)
        val tabPassport = getString(2131886941)
        val tabNonThai = getString(2131886942)

        val addressIdCardFragment = MrtrPrepaidInputAddressIdCardFragment.newInstance()
        val addressPassportFragment = MrtrPrepaidInputAddressPassportFragment.newInstance()
        val addressNonThaiFragment = MrtrPrepaidInputAddressPersonFragment.newInstance()

        // Page 0 is the ID-card page that onPageSelected and onCheckedChanged test for when
        // enabling the smart-card buttons.
        cardAdapter = CardPagerAdapter(requireFragmentManager())
        cardAdapter?.addFragment(addressIdCardFragment, tabCountry)
        cardAdapter?.addFragment(addressPassportFragment, tabPassport)
        cardAdapter?.addFragment(addressNonThaiFragment, tabNonThai)
        viewPager!!.adapter = cardAdapter
        // setupWithViewPager creates one tab per adapter page, so the three child lookups below
        // rely on it running first and on the adapter holding exactly three pages.
        tabLayout!!.setupWithViewPager(viewPager)
        // Each tab gets its own background: left, middle and right segment
        val viewIdCard: View = (tabLayout!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val viewPassport: View = (tabLayout!!.getChildAt(0) as ViewGroup).getChildAt(1)
        val viewOtherCounty: View = (tabLayout!!.getChildAt(0) as ViewGroup).getChildAt(2)
        viewIdCard.setBackgroundResource(R.drawable.m2a_language_item_left)
        viewPassport.setBackgroundResource(R.drawable.m2a_tab_layout_background)
        viewOtherCounty.setBackgroundResource(R.drawable.m2a_language_item_right)
        // The pager listener is added only after the adapter is set, so it starts with the
        // finished page list.
        viewPager!!.addOnPageChangeListener(this)


    }

    /**
     * The summary is added with the back stack, so going back returns to this form.
     */
    fun openSummary() {
        registrationActivity?.showFragmentWithBackStack(MrtrPrepaidSummaryFragment.newInstance(), null)
    }

    /**
     * Each field opens the address dialog with its own index: 0 province, 1 district, 2
     * sub-district, 3 postcode.
     */
    private fun bindFieldClicks() {
        subscription.add(RxView.clicks(tvProvince!!)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressDialog(0) })

        subscription.add(RxView.clicks(tvDistrict!!)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressDialog(1) })

        subscription.add(RxView.clicks(tvSubDistrict!!)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressDialog(2) })

        subscription.add(RxView.clicks(tvPostCode!!)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressDialog(3) })
    }

    /**
     * The current selections are read from the field tags and passed in, so the dialog can start
     * from what was already chosen; an unset field passes null.
     */
    private fun showAddressDialog(fragmentId: Int) {
        val province = getProvinceData()
        val district = getDistrictData()
        val subDistrict = getSubDistrictData()

        val dialog = MrtrAddressDialogFragment.newInstance(fragmentId, province, district, subDistrict)
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Builds a postcode query from the district and province names and hands it to the presenter.
     */
    private fun requestPostcode(district: String, province: String) {
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(district, province))
    }

    /**
     * The selection lives in the view's tag; as? yields null when no tag is set or it holds
     * another type.
     */
    private fun getProvinceData(): AddressItemData? {
        return tvProvince!!.tag as? AddressItemData
    }

    private fun getDistrictData(): AddressItemData? {
        return tvDistrict!!.tag as? AddressItemData
    }

    private fun getSubDistrictData(): AddressItemData? {
        return tvSubDistrict!!.tag as? AddressItemData
    }


    /**
     * Fields change only when province, district and sub-district are all present; the postcode
     * may still be null, which leaves its text empty.
     */
    override fun onAddressesChosen(province: AddressItemData?,
                                   district: AddressItemData?,
                                   subDistrict: AddressItemData?,
                                   postcode: AddressItemData?) {

        if (province != null && district != null && subDistrict != null) {
            tvProvince!!.tag = province
            tvProvince!!.text = province.value

            tvDistrict!!.tag = district
            tvDistrict!!.text = district.value

            tvSubDistrict!!.tag = subDistrict
            tvSubDistrict!!.text = subDistrict.value

            tvPostCode!!.tag = postcode
            tvPostCode!!.text = postcode?.value

        }

        // Once a province exists, fresh click streams are attached to district, sub-district and
        // postcode, bringing back the pickers on fields whose listeners setupAddressForm had
        // replaced with the auto-fill message.
        if (province != null) {
            subscription.add(RxView.clicks(tvDistrict!!)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe { showAddressDialog(1) })

            subscription.add(RxView.clicks(tvSubDistrict!!)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe { showAddressDialog(2) })

            subscription.add(RxView.clicks(tvPostCode!!)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe { showAddressDialog(3) })

        }
    }


    /**
     * Only a successful result for request code 109 that carries data is used; it marks the card
     * as read on this page and stores the returned card data as primary, which is null if the
     * extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 109 && resultCode == Activity.RESULT_OK && data != null) {
            registrationActivity?.viewModel?.isReadCardInAddress = true
            val myInformationCollection: IdCardInformationCollection? = data.getParcelableExtra("EXTRA_MRTR_CARD_INFO")
            registrationActivity?.viewModel?.setIdCardInformationPrimary(myInformationCollection)

        }
    }

    /**
     * Reads every field as it stands whichever form is showing. Spaces are stripped from the ID,
     * so "1 2345 67890 12 3" becomes "1234567890123". The address type is always REGISTRANT,
     * followed by two nulls and the code "01".
     */
    private fun buildAddressReceipt(): AddressPaymentReceipt {
        if (tabLayout!!.getSelectedTabPosition() == 1) {
        }

        return AddressPaymentReceipt(
                tvIdCard!!.text.toString().replace(" ", ""),
                tvName!!.text.toString(),
                tvSureName!!.text.toString(),
                tvAddress!!.text.toString(),
                tvProvince!!.text.toString(),
                tvDistrict!!.text.toString(),
                tvSubDistrict!!.text.toString(),
                tvPostCode!!.text.toString(),
                PaymentAddress.REGISTRANT,
                null,
                null,
                "01")
    }


    /**
     * Stores the receipt in the registration view model; nothing is stored when the host is
     * another activity type.
     */
    fun saveAddress(address: AddressPaymentReceipt) {
        registrationActivity?.viewModel?.setAddressPaymentReceipt(address)
    }

    /**
     * requireActivity throws when the fragment is detached; as? gives null under a different host
     * activity, turning every ?. chain that uses it into a no-op.
     */
    private val registrationActivity: MrtrPrepaidRegistrationActivity?
        get() = requireActivity() as? MrtrPrepaidRegistrationActivity


    companion object {

        /**
         * Sets an empty arguments bundle, so arguments are never null for this fragment.
         */
        fun newInstance(): MrtrPrepaidAddressReceiptFragment {
            val fragment = MrtrPrepaidAddressReceiptFragment()
            fragment.setArguments(Bundle())
            return fragment
        }

    }
}
