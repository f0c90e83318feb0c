/*
 * Collects the receipt address for an eSIM payment, stores it in the host activity's view model
 * and then moves to the prepaid or postpaid summary screen. populateAddressFields fills the form
 * from one of three sources. The first is card information already held in the view model. For
 * prepaid without it, the form is empty and shows a pager of ID-card, passport and foreigner input
 * cards. Otherwise it shows the postpaid mailing address with a registrant/other radio group.
 * Address fields open MrtrAddressDialogFragment, whose choice returns through onAddressesChosen
 * and is kept in each view's tag. Presenters attach in onAttach, views are bound in onCreateView,
 * and listeners are set in onActivityCreated, which needs the bound views.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.payment

import unnamed.AddressUtil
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

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary.ESimPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.CompositeDisposable2
import unnamed.ESimNavigator
import unnamed.EditTextHelper
import unnamed.IdCardUtil
import unnamed.Injector
import com.jakewharton.rxbinding2.view.RxView
import unnamed.RxTransformers
import unnamed.StringUtils

/**
 * Serves as listener for the radio group, buttons, pager and address dialog, and as the view for
 * the bus and address-query presenters, so the callbacks below come from those sources.
 */
class ESimAddressReceiptFragment: BaseFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener,
                                                MrtrAddressDialogFragment.AddressCallback,
                                                BusPresenter.BusView, ViewPager.OnPageChangeListener,
                                                QueryAddressPresenter.QueryAddressView {
    override fun getScreenName(): String = ESimAddressReceiptFragment::class.java.name

    /**
     * Runs before any view exists: it registers this fragment with the activity's ESimNavigator
     * and attaches both presenters.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val esimNavigator = Injector.get(activity, ESimNavigator::class.java)
        esimNavigator.showAddressReceipt(this)
        smartCardEventPresenter.attach(this)

        queryAddressPresenter.attachView(this)
    }

    /**
     * The bus is unregistered here and registered again in onResume, so bus events reach this
     * fragment only between those two calls.
     */
    override fun onPause() {
        super.onPause()
        smartCardEventPresenter.unregister()
    }

    override fun onResume() {
        super.onResume()
        smartCardEventPresenter.register()
    }

    /**
     * Clears every Rx click subscription added in subscribeFieldChanges and onAddressesChosen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription.clear()
    }
    override fun showLoadError() {  }
    override fun showForbiddenError(exception: ServerErrorException) {  }
    override fun showErrorMessage(message: String) {  }
    /**
     * Enables the smart-card buttons only while the other-address form is active on the first
     * card. onFailure below disables them whatever that state is.
     */
    override fun onSuccess() {
        if (otherAddressActive) {
            setSmartCardButtonsEnabled(true)
        }
    }

    override fun onFailure() {
        setSmartCardButtonsEnabled(false)
    }
    /**
     * Postcode query result: the first item's value becomes the postcode text, and an empty list
     * leaves the field empty.
     */
    override fun showAddresses(list: List<AddressItemData>) {
        tvPostCode.text = list?.firstOrNull()?.value ?: ""
    }
    override fun showSingleAddress(list: List<AddressItemData>) {
        tvPostCode.text = list?.firstOrNull()?.value ?: ""
    }
    override fun clearAddresses() {  }
    private lateinit var tvIdCard: DtacClearableEditText
    private lateinit var tvName: DtacClearableEditText
    private lateinit var tvSureName: DtacClearableEditText
    private lateinit var tvAddress: DtacClearableEditText

    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostCode: DtacFontTextView

    private lateinit var rdbGroupAddress: RadioGroup
    private lateinit var registrantRadioButton: DtacRadioButton
    private lateinit var otherRadioButton: DtacRadioButton

    private lateinit var layoutAddressRegistrant: LinearLayout
    private lateinit var bulletLayout: LinearLayout
    private lateinit var layoutAddressOther: ConstraintLayout
    lateinit var btnNext: DtacFontButton

    private lateinit var tabLayout: DtacTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var cardAdapter: CardPagerAdapter
    private lateinit var btnOpenSmartCard: FrameLayout
    private lateinit var btnSwitchMode: DtacFontButton

    /**
     * Set true only when the other-address layout is shown and the pager is on page 0, and false
     * otherwise. onSuccess reads it to decide whether to enable the smart-card buttons.
     */
    private var otherAddressActive = false

    @Inject internal lateinit var queryAddressPresenter: QueryAddressPresenter
    @Inject lateinit var smartCardEventPresenter: BusPresenter
    @Inject lateinit var cardReaderService: CardReaderService
    /**
     * Created on first use and shared by all click subscriptions until onDestroyView clears it.
     */
    private val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

    /**
     * Null when the host is not an ESimActivity, and then every view-model call below is skipped
     * by the safe calls.
     */
    private val eSimActivity: ESimActivity?
        get() = activity as? ESimActivity

    companion object {
        /**
         * Request code passed to startActivityForResult in openSmartCardReader and matched in
         * onActivityResult.
         */
        private const val REQUEST_ADDRESS_INFO = 109

        /**
         * Arguments are an empty Bundle; nothing in this class reads them.
         */
        fun newInstance(): ESimAddressReceiptFragment {
            val view = ESimAddressReceiptFragment()
            view.arguments = Bundle()
            return view
        }
    }

    /**
     * Listeners are set here, after onCreateView has bound the lateinit views they refer to.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        btnOpenSmartCard.setOnClickListener(this)
        rdbGroupAddress.setOnCheckedChangeListener(this)
        btnSwitchMode.setOnClickListener(this)
        // The receipt is built from the current field text and saved to the view model before the
        // summary fragment replaces this one.
        btnNext.setOnClickListener {
            val paymentAddressReceipt = buildAddressReceipt()
            saveAddress(paymentAddressReceipt)
            navigateToSummary()
        }
    }

    /**
     * The toolbar title depends on whether the view model reports prepaid; a missing activity or
     * view model counts as postpaid. The result returns to onActivityResult under
     * REQUEST_ADDRESS_INFO.
     */
    private fun openSmartCardReader() {
        val isPrepaid = eSimActivity?.eSimViewModel?.isPrepaid() == true

        val prompt = if (isPrepaid) {
            getString(2131886657)
        } else {
            getString(R.string.esim_title_post)
        }

        val intent = Intent(eSimActivity, MrtrPureSmartCardActivity::class.java).apply {
            putExtra("EXTRA_TOOLBAR_TITLE", prompt)
            putExtra("EXTRA_PAYMENT_PAGE", true)
        }

        startActivityForResult(intent, REQUEST_ADDRESS_INFO)
    }

    /**
     * Acts only on REQUEST_ADDRESS_INFO with RESULT_OK and non-null data. It flags the card as
     * read and passes the parcelable card info to the view model; that info is null when the extra
     * is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_ADDRESS_INFO && resultCode == Activity.RESULT_OK && data != null) {
            eSimActivity?.eSimViewModel?.setCardRead(true)

            val addressInfo: IdCardInformationCollection? =
                    data.getParcelableExtra("EXTRA_MRTR_CARD_INFO")
            eSimActivity?.eSimViewModel?.updateCardInformation(addressInfo)
        }
    }

    /**
     * A null activity counts as postpaid, but the replace call is then skipped too, so no
     * navigation happens.
     */
    fun navigateToSummary() {
        val isPrepaid = eSimActivity != null && eSimActivity?.eSimViewModel?.isPrepaid() == true

        if (isPrepaid) {
            eSimActivity?.replaceFragmentWithBackStack(ESimPrepaidSummaryFragment.createFragment(), null)
        } else {
            eSimActivity?.replaceFragmentWithBackStack(ESimPostpaidSummaryFragment.newInstance(), null)
        }
    }

    /**
     * Order matters: views are bound first, then click subscriptions are made, then
     * populateAddressFields runs. Its plain click listeners replace the ones RxView installed for
     * district, sub-district and postcode.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_e_sim_address_receipt, container, false)
        bindViews(view)
        subscribeFieldChanges()
        populateAddressFields()
        return view
    }

    private fun bindViews(view: View) {
        btnOpenSmartCard = view.findViewById(R.id.btnOpenSmartCard)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)

        rdbGroupAddress = view.findViewById(R.id.rdbGroupAddress)
        registrantRadioButton = view.findViewById(R.id.rb_address_registrants)
        otherRadioButton = view.findViewById(R.id.rb_address_other)

        layoutAddressRegistrant = view.findViewById(R.id.layout_address_registrant)
        bulletLayout = view.findViewById(R.id.layout_bullet)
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
        btnNext = view.findViewById<DtacFontButton>(R.id.btnNext)

        // For prepaid, the ID field is limited to 17 characters, matching the mask's 13 digits and
        // 4 spaces; buildAddressReceipt strips the spaces again.
        val isPrepaid = eSimActivity?.eSimViewModel?.isPrepaid() == true
        if (isPrepaid) {
            tvIdCard.filters = arrayOf(InputFilter.LengthFilter(17))
            EditTextHelper.setInputMask(tvIdCard, "9 9999 99999 99 9")
        }
        EditTextHelper.applyNameFilter(tvName)
        EditTextHelper.applyNameFilter(tvSureName)
    }

    /**
     * Card information in the view model takes priority over both the prepaid and postpaid
     * branches.
     */
    private fun populateAddressFields() {
        val postpaidIdCard = eSimActivity?.eSimViewModel?.getCardInformation()

        if (postpaidIdCard != null) {
            layoutAddressOther.visibility = View.GONE

            eSimActivity?.eSimViewModel?.getCardInformation()?.let {
                tvIdCard.setText("")
                tvIdCard.append(StringUtils.formatIdCard(it.idCardNumber))

                tvName.setText(it.firstName)
                tvSureName.setText(it.lastName)
                tvAddress.setText(AddressUtil.getFullAddress(it))

                tvProvince.text = it.province
                tvDistrict.text = it.district
                tvSubDistrict.text = it.subDistrict
                tvPostCode.text = it.postcode
                // Queries the postcode for the card's district and province. showAddresses then
                // overwrites the postcode set just above with the first result.
                requestPostcode(it.district, it.province)

                // These listeners replace the RxView ones from subscribeFieldChanges. With card
                // data, the district, sub-district and postcode fields show a message instead of
                // the address dialog, while the province field still opens it.
                tvDistrict.setOnClickListener {
                    showMessageRes(2131886931)
                }

                tvSubDistrict.setOnClickListener {
                    showMessageRes(2131886931)
                }

                tvPostCode.setOnClickListener {
                    showMessageRes(2131886931)
                }
            }
        } else {
            val isPrepaid = eSimActivity != null && eSimActivity?.eSimViewModel?.isPrepaid() == true

            // Prepaid without card data shows only the other-address form; the radio group is
            // hidden, so the registrant address cannot be chosen.
            if (isPrepaid) {
                layoutAddressOther.visibility = View.VISIBLE
                otherAddressActive = true

                // Buttons are enabled here only if a reader is already connected; otherwise they
                // stay as they are until onSuccess.
                if (cardReaderService.isConnected()) {
                    setSmartCardButtonsEnabled(true)
                }

                layoutAddressRegistrant.visibility = View.GONE
                rdbGroupAddress.visibility = View.GONE
            } else {
                // Postpaid: the ID number comes from the postpaid view model and the other fields
                // from its mailing address. If that address is null, those fields are left
                // unchanged.
                val registrantIdCard = eSimActivity?.eSimPostpaidViewModel?.getIdCardNumber()
                tvIdCard.setText(StringUtils.formatIdCard(registrantIdCard))

                layoutAddressOther.visibility = View.GONE
                layoutAddressRegistrant.visibility = View.VISIBLE
                rdbGroupAddress.visibility = View.VISIBLE

                eSimActivity?.eSimPostpaidViewModel?.getMailingAddress()?.apply {
                    tvName.setText(firstName)
                    tvSureName.setText(lastName)
                    tvAddress.setText(address)

                    tvProvince.text = province
                    tvDistrict.text = district
                    tvSubDistrict.text = subDistrict
                    tvPostCode.text = postcode
                }
            }
        }

        val idCardTitle = getString(2131886940)
        val passportTitle = getString(2131886941)
        val foreignerTitle = getString(2131886942)

        val idCardCard = ESimInputAddressIdCardFragment.newInstance()
        val passportCard = ESimInputAddressPassportFragment.newInstance()
        val foreignerCard = ESimInputAddressPersonFragment.newInstance()

        // Pages are added in the order ID card, passport, foreigner, so page 0 is the only page
        // for which the smart-card buttons can be enabled.
        cardAdapter = CardPagerAdapter(childFragmentManager).apply {
            addFragment(idCardCard, idCardTitle)
            addFragment(passportCard, passportTitle)
            addFragment(foreignerCard, foreignerTitle)
        }

        viewPager.adapter = cardAdapter
        tabLayout.setupWithViewPager(viewPager)

        // The first child of the tab layout holds the tab views
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        // Relies on setupWithViewPager having created one tab per adapter page, so indexes 0 to 2
        // follow the order added above.
        val idCardTab = tabStrip.getChildAt(0)
        val passportTab = tabStrip.getChildAt(1)
        val foreignerTab = tabStrip.getChildAt(2)

        idCardTab.setBackgroundResource(2131231697)
        passportTab.setBackgroundResource(2131231693)
        foreignerTab.setBackgroundResource(2131231700)

        // Registered after the adapter is set; onPageSelected then keeps otherAddressActive and
        // the buttons in step with the visible card.
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Each field opens the address dialog with its own type code: 0 province, 1 district, 2
     * sub-district, 3 postcode. Clicks pass through RxTransformers.clickTransformer first.
     */
    private fun subscribeFieldChanges() {
        val fragment = this@ESimAddressReceiptFragment

        subscription.add(
                RxView.clicks(tvProvince)
                        .compose(RxTransformers.clickTransformer<Any>())
                        .subscribe { _ ->
                            fragment.showAddressDialog(0)
                        }
        )
        subscription.add(
                RxView.clicks(tvDistrict)
                        .compose(RxTransformers.clickTransformer<Any>())
                        .subscribe { _ ->
                            fragment.showAddressDialog(1)
                        }
        )
        subscription.add(
                RxView.clicks(tvSubDistrict)
                        .compose(RxTransformers.clickTransformer<Any>())
                        .subscribe { _ ->
                            fragment.showAddressDialog(2)
                        }
        )
        subscription.add(
                RxView.clicks(tvPostCode)
                        .compose(RxTransformers.clickTransformer<Any>())
                        .subscribe { _ ->
                            fragment.showAddressDialog(3)
                        }
        )
    }

    /**
     * Passes the selections stored in the views' tags so the dialog starts from them. A tag never
     * set, as after filling from card data, is passed as null.
     */
    private fun showAddressDialog(type: Int) {
        val dialog = MrtrAddressDialogFragment.newInstance(type,
                getProvinceData(),
                getDistrictData(),
                getSubDistrictData())
        dialog.setAddressCallback(this)
        // The dialog is shown only while a fragment manager is available.
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Choosing the registrant address hides the other form and disables the smart-card buttons.
     * Choosing other matches the buttons to the reader's connection only when the pager is on page
     * 0; on other pages the flag and buttons keep their previous values.
     */
    override fun onCheckedChanged(rd: RadioGroup?, rdId: Int) {
        when (rdId) {
            R.id.rb_address_registrants -> {
                layoutAddressRegistrant.visibility = View.VISIBLE
                layoutAddressOther.visibility = View.GONE

                otherAddressActive = false
                setSmartCardButtonsEnabled(false)
            }
            R.id.rb_address_other -> {
                layoutAddressRegistrant.visibility = View.GONE
                layoutAddressOther.visibility = View.VISIBLE

                if (viewPager.currentItem == 0) {
                    otherAddressActive = true
                    setSmartCardButtonsEnabled(cardReaderService.isConnected())
                }
            }
        }
    }

    /**
     * Both buttons start the same smart-card reader activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnOpenSmartCard,
            R.id.btnSwitchMode -> openSmartCardReader()
        }
    }

    /**
     * The two smart-card buttons are always switched together.
     */
    private fun setSmartCardButtonsEnabled(enabled: Boolean) {
        btnOpenSmartCard.isEnabled = enabled
        btnSwitchMode.isEnabled = enabled
    }

    /**
     * Text is taken as displayed, and only the ID number is altered: "1 2345 67890 12 3" becomes
     * "1234567890123". The receipt is always tagged PaymentAddress.REGISTRANT with the fixed
     * trailing values below.
     */
    private fun buildAddressReceipt(): AddressPaymentReceipt {
        val idCard = tvIdCard.text.toString().replace(" ", "")
        val name = tvName.text.toString()
        val surname = tvSureName.text.toString()
        val address = tvAddress.text.toString()
        val province = tvProvince.text.toString()
        val district = tvDistrict.text.toString()
        val subDistrict = tvSubDistrict.text.toString()
        val postcode = tvPostCode.text.toString()
        val type = tabLayout.selectedTabPosition

        return AddressPaymentReceipt(
                idCard,
                name,
                surname,
                address,
                province,
                district,
                subDistrict,
                postcode,
                PaymentAddress.REGISTRANT,
                null,
                null,
                "01"
        )
    }

    /**
     * Stores the receipt in the host's view model; without an ESimActivity nothing is stored.
     */
    fun saveAddress(address: AddressPaymentReceipt) {
        eSimActivity?.eSimViewModel?.saveAddressReceipt(address)
    }

    /**
     * The result arrives through showAddresses or showSingleAddress, which write the first value
     * into the postcode field.
     */
    private fun requestPostcode(district: String, province: String) {
        val request = PostcodeRequestCollection(district, province)
        queryAddressPresenter.queryPostcode(request)
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {  }

    override fun onPageScrollStateChanged(p0: Int) {  }

    /**
     * Only page 0 with the other-address form visible sets the flag true and matches the buttons
     * to the reader. Any other page, or the registrant form, sets it false and disables the
     * buttons.
     */
    override fun onPageSelected(position: Int) {
        if (layoutAddressOther.visibility == View.VISIBLE && position == 0) {
            otherAddressActive = true
            setSmartCardButtonsEnabled(cardReaderService.isConnected())
        } else {
            otherAddressActive = false
            setSmartCardButtonsEnabled(false)
        }
    }

    /**
     * Return the selection stored by onAddressesChosen, or null when the tag is unset or of
     * another type.
     */
    private fun getProvinceData() = tvProvince.tag as? AddressItemData
    private fun getDistrictData() = tvDistrict.tag as? AddressItemData
    private fun getSubDistrictData() = tvSubDistrict.tag as? AddressItemData

    /**
     * Fields and tags are replaced only when province, district and sub-district are all chosen; a
     * null postcode then clears the postcode tag and text.
     */
    override fun onAddressesChosen(province: AddressItemData?,
                                   district: AddressItemData?,
                                   subDistrict: AddressItemData?,
                                   postCode: AddressItemData?) {
        if (province != null && district != null && subDistrict != null) {
            tvProvince.tag = province
            tvProvince.text = province.value

            tvDistrict.tag = district
            tvDistrict.text = district.value

            tvSubDistrict.tag = subDistrict
            tvSubDistrict.text = subDistrict.value

            tvPostCode.tag = postCode
            tvPostCode.text = postCode?.value
        }

        val fragment = this@ESimAddressReceiptFragment

        // Once a province is chosen, new click subscriptions let the district, sub-district and
        // postcode fields open the address dialog again, replacing the message listeners set in
        // populateAddressFields.
        if (province != null) {
            subscription.add(
                    RxView.clicks(tvDistrict)
                            .compose(RxTransformers.clickTransformer<Any>())
                            .subscribe { districtRequest ->
                                fragment.showAddressDialog(1)
                            }
            )
            subscription.add(
                    RxView.clicks(tvSubDistrict)
                            .compose(RxTransformers.clickTransformer<Any>())
                            .subscribe { subDistrictRequest ->
                                fragment.showAddressDialog(2)
                            }
            )
            subscription.add(
                    RxView.clicks(tvPostCode)
                            .compose(RxTransformers.clickTransformer<Any>())
                            .subscribe { postCodeRequest ->
                                fragment.showAddressDialog(3)
                            }
            )
        }
    }
}
