/*
 * Collects the address to print on a payment receipt in the multi-SIM flow, saves it into the host
 * activity's view model, then moves on to the summary screen. When the view model already holds ID
 * card information, the registrant form is prefilled from it, and a radio group switches between
 * that form and an "other address" area. When it holds none, only the other-address area is shown.
 * That area uses a three-tab pager, and its two smart card buttons follow both the selected tab
 * and the card reader's connection state. Presenters are attached in onAttach, views are bound in
 * onCreateView and listeners are set in onActivityCreated, so that order must hold.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment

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

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSummaryFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardAdapter
import unnamed.CardReader
import unnamed.CompositeDisposable2
import unnamed.DependencyInjector
import unnamed.IdCardUtil
import unnamed.MrtrPrepaidMultiSimView
import unnamed.RxTransformers
import unnamed.ViewUtils
import unnamed.formatIdNumber
import com.jakewharton.rxbinding2.view.RxView

class MrtrMultiSimAddressReceiptFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, MrtrAddressDialogFragment.AddressCallback, BusPresenter.BusView,
    ViewPager.OnPageChangeListener, QueryAddressPresenter.QueryAddressView {
    
    /** Smart Card Event Presenter */
    lateinit var smartCardEventPresenter: BusPresenter

    /** Query Address Presenter */
    lateinit var queryAddressPresenter: QueryAddressPresenter

    /** Smart Card Service */
    lateinit var cardReaderService: CardReader

    /** Smart Card Adapter */
    private lateinit var cardAdapter: CardAdapter

    /** Subcriptions. */
    private val subscription by lazy { CompositeDisposable2() }

    override fun onDestroyView() {
        // Drops the click subscriptions bound to the views being destroyed, before the base class
        // tears the view down; a new view gets fresh ones through onCreateView.
        subscription.clear()
        super.onDestroyView()
    }

    /**
     * True while the other-address area is showing on the first tab; onSuccess checks it so that a
     * bus success event does not enable the smart card buttons while another form is showing.
     */
    private var otherAddressVisible = false

    /**
     * Uses the fully qualified class name as the screen name.
     */
    override fun getScreenName(): String = MrtrMultiSimAddressReceiptFragment::class.java.name

    /**
     * Position 0 is the ID card page, so reading a card is offered only on that tab and only when
     * the other-address area is visible. Any other page, or a hidden area, clears the flag and
     * disables both buttons.
     */
    override fun onPageSelected(position: Int) {
        if(otherAddressLayout.visibility == View.VISIBLE && position == 0) {
            otherAddressVisible = true
            setSmartCardButtonsEnabled(cardReaderService.isConnected())
        }
        else {
            otherAddressVisible = false
            setSmartCardButtonsEnabled(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter is started here and torn down in onStop, so it follows the fragment's
        // started lifecycle rather than its view lifecycle.
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    /**
     * Enables the buttons without asking the reader again, but only when the other-address form is
     * on the first tab.
     */
    override fun onSuccess() {
        if (otherAddressVisible)
            setSmartCardButtonsEnabled(true)
    }

    override fun onFailure() {
        setSmartCardButtonsEnabled(false)
    }

    override fun showLoadError() {

    }

    override fun showErrorMessage(message: String) {
    }

    override fun clearAddresses() {
    }

    /**
     * Shows the value of the first item as the postcode, or an empty string when the list is
     * empty; showAddresses below does the same for several results.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        val postCode = addresses?.firstOrNull()?.value ?: ""
        this.postCodeText.text = postCode
    }

    override fun showAddresses(addresses: List<AddressItemData>) {
        val postCode = addresses?.firstOrNull()?.value ?: ""
        this.postCodeText.text = postCode
    }

    override fun showForbiddenError(exception: ServerErrorException) {
        // Empty.
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    companion object {
        fun newInstance(): MrtrMultiSimAddressReceiptFragment {
            val fragment = MrtrMultiSimAddressReceiptFragment()
            // An empty Bundle is attached, so the fragment takes no arguments and reads its data
            // from the host's view model.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var openSmartCardButton: FrameLayout

    private lateinit var switchModeButton: DtacFontButton

    private lateinit var addressRadioGroup: RadioGroup

    private lateinit var registrantRadioButton: DtacRadioButton

    private lateinit var otherRadioButton: DtacRadioButton

    private lateinit var registrantLayout: LinearLayout

    private lateinit var bulletLayout: LinearLayout

    private lateinit var otherAddressLayout: ConstraintLayout

    private lateinit var tabLayout: DtacTabLayout

    private lateinit var viewPager: ViewPager

    private lateinit var idCardEditText: DtacClearableEditText

    private lateinit var nameEditText: DtacClearableEditText

    private lateinit var sureNameEditText: DtacClearableEditText

    private lateinit var addressEditText: DtacClearableEditText

    private lateinit var provinceText: DtacFontTextView

    private lateinit var districtText: DtacFontTextView

    private lateinit var subDistrictText: DtacFontTextView

    private lateinit var postCodeText: DtacFontTextView

    lateinit var nextButton: DtacFontButton

    /**
     * Choosing "other" shows the other-address area, and the buttons follow the reader's state
     * only if the ID card tab is current. Choosing the registrant option always disables them. Any
     * other id is ignored.
     */
    override fun onCheckedChanged(rd: RadioGroup?, rdId: Int) {
        when (rdId) {
            R.id.rb_address_other -> {
                registrantLayout.visibility = View.GONE
                otherAddressLayout.visibility = View.VISIBLE

                if (viewPager.currentItem == 0) {
                    otherAddressVisible = true
                    setSmartCardButtonsEnabled(cardReaderService.isConnected())
                }
            }
            R.id.rb_address_registrants -> {
                registrantLayout.visibility = View.VISIBLE
                otherAddressLayout.visibility = View.GONE

                otherAddressVisible = false
                setSmartCardButtonsEnabled(false)
            }
        }
    }

    /**
     * Listeners are bound here and not in onCreateView, after bindViews has set every lateinit
     * view; calling this earlier would hit uninitialised properties.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the smart card screen with data is handled, and any other
        // result is ignored. The card read there is stored as the secondary ID card, and a flag
        // records that the card was read from this address step.
        when {
            // 109 is the request code used when opening the smart card screen
            requestCode == 109
                    && resultCode == Activity.RESULT_OK && data != null -> {
                parentActivityOrNull?.viewModel?.isReadCardInAddress = true
                val cardInfo = data.getParcelableExtra<IdCardInformationCollection>("EXTRA_MRTR_CARD_INFO")
                parentActivityOrNull?.viewModel?.setSecondaryIdCardInformation(cardInfo)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The smart card and query address presenters are lateinit and must be set before
        // attachView runs. The only call before it here is the component lookup and
        // showAddressReceipt(this).
        val component = DependencyInjector.getComponent(activity, MrtrPrepaidMultiSimView::class.java)
        component.showAddressReceipt(this)

        smartCardEventPresenter.attachView(this)
        queryAddressPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Both buttons lead to the same smart card screen.
            R.id.btnOpenSmartCard, R.id.btnSwitchMode -> {
                openSmartCardScreen()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order matters: views must be bound before clicks are subscribed, and clicks before
        // fillAddressForm, whose own click listeners then replace the RxView ones on three fields.
        val view = inflater.inflate(R.layout.fragment_multi_sim_payment_address_receipt, container, false)
        bindViews(view)
        subscribeClicks()
        fillAddressForm()
        return view
    }

    private fun bindViews(view: View) {
        openSmartCardButton = view.findViewById(R.id.btnOpenSmartCard)
        switchModeButton = view.findViewById(R.id.btnSwitchMode)
        addressRadioGroup = view.findViewById(R.id.rdbGroupAddress)
        registrantRadioButton = view.findViewById(R.id.rb_address_registrants)
        otherRadioButton = view.findViewById(R.id.rb_address_other)
        registrantLayout = view.findViewById(R.id.layout_address_registrant)
        bulletLayout = view.findViewById(R.id.layout_bullet)
        otherAddressLayout = view.findViewById(R.id.layout_address_other)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        idCardEditText = view.findViewById(R.id.tvIdCard)
        nameEditText = view.findViewById(R.id.tvName)
        sureNameEditText = view.findViewById(R.id.tvSureName)
        addressEditText = view.findViewById(R.id.tvAddress)
        provinceText = view.findViewById(R.id.mnp_tv_province)
        districtText = view.findViewById(R.id.mnp_tv_district)
        subDistrictText = view.findViewById(R.id.mnp_tv_sub_district)
        postCodeText = view.findViewById(R.id.mnp_tv_post_code)
        nextButton = view.findViewById(R.id.btnNext)

        // The mask "9 9999 99999 99 9" has 13 digits and 4 spaces, which is 17 characters, so the
        // length filter matches the fully masked ID.
        idCardEditText.filters = arrayOf(InputFilter.LengthFilter(17))
        ViewUtils.setInputMask(idCardEditText, "9 9999 99999 99 9")
        ViewUtils.setupNameInput(nameEditText)
        ViewUtils.setupNameInput(sureNameEditText)
    }

    private fun setSmartCardButtonsEnabled(enabled: Boolean) {
        openSmartCardButton.isEnabled = enabled
        switchModeButton.isEnabled = enabled
    }

    private fun bindListeners() {
        openSmartCardButton.setOnClickListener(this)
        addressRadioGroup.setOnCheckedChangeListener(this)
        switchModeButton.setOnClickListener(this)
        // The receipt is saved into the view model before the summary fragment is added, so the
        // summary can read it.
        nextButton.setOnClickListener {
            saveAddress(buildAddressReceipt())
            openSummaryScreen()
        }
    }

    private fun fillAddressForm() {
        // The presence of ID card information in the view model chooses the layout. With it, the
        // prefilled registrant form is used and the other-address area starts hidden. Without it,
        // only the other-address area is shown and the radio group is removed.
        val fixedIdCard = parentActivityOrNull?.viewModel?.getIdCardInformation()

        if(fixedIdCard != null) {
            otherAddressLayout.visibility = View.GONE

            val address = parentActivityOrNull?.viewModel?.getIdCardInformation()
            address?.let {
                idCardEditText.setText("")
                // The text is cleared first, then the formatted number is appended, likely so that
                // it passes through the input mask attached in bindViews.
                idCardEditText.append(it.idNumber.formatIdNumber())
                nameEditText.setText(it.firstName)
                sureNameEditText.setText(it.issueDate)
                addressEditText.setText(it.addressSummary)
                provinceText.text = it.province
                districtText.text = it.district
                subDistrictText.text = it.postcode
                postCodeText.text = it.note
                // Asks the presenter for postcode data for this district and province; results
                // arrive through showSingleAddress or showAddresses, which overwrite the postcode
                // text.
                requestPostcode(it.district, it.province)

                // Address read from the ID card cannot be changed here
                districtText.setOnClickListener { showMessageRes(R.string.mrtr_payment_district) }
                subDistrictText.setOnClickListener { showMessageRes(R.string.mrtr_payment_district) }
                postCodeText.setOnClickListener { showMessageRes(R.string.mrtr_payment_district) }
            }
        }
        else {
            otherAddressLayout.visibility = View.VISIBLE
            otherAddressVisible = true

            // The buttons are enabled here but never disabled, so they keep whatever state they
            // had before.
            if(cardReaderService.isConnected())
                setSmartCardButtonsEnabled(true)

            addressRadioGroup.visibility = View.GONE
            registrantLayout.visibility = View.GONE
        }

        val idCardTitle = getString(R.string.mrtr_payment_address_form_id_card)
        val passportTitle = getString(R.string.mrtr_payment_address_form_passport)
        val personTitle = getString(R.string.mrtr_payment_address_form_person)

        val idCardFragment = MrtrMultiSimInputAddressIdCardFragment.newInstance()
        val passportFragment = MrtrMultiSimInputAddressPassportFragment.newInstance()
        val personFragment = MrtrMultiSimInputAddressPersonFragment.newInstance()

        cardAdapter = CardAdapter(childFragmentManager)
        cardAdapter.addFragment(idCardFragment, idCardTitle)
        cardAdapter.addFragment(passportFragment, passportTitle)
        cardAdapter.addFragment(personFragment, personTitle)

        viewPager.adapter = cardAdapter
        tabLayout.setupWithViewPager(viewPager)

        // Child 0 of the TabLayout is its tab strip, and its children are in adapter order. This
        // relies on exactly the three pages added above; a different count would make getChildAt
        // return null for a missing tab.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val idTab = tabStrip.getChildAt(0)
        val passportTab = tabStrip.getChildAt(1)
        val personTab = tabStrip.getChildAt(2)

        idTab.setBackgroundResource(R.drawable.bg_tab_left)
        passportTab.setBackgroundResource(R.drawable.bg_tab_center)
        personTab.setBackgroundResource(R.drawable.bg_tab_right)

        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Each index tells the dialog which level to open: 0 province, 1 district, 2 sub-district, 3
     * postcode. The click transformer is applied to every stream alike.
     */
    private fun subscribeClicks() {
        subscription.add(RxView.clicks(provinceText)
            .compose(RxTransformers.clickTransformer())
            .subscribe { showAddressDialog(0) })
        subscription.add(RxView.clicks(districtText)
            .compose(RxTransformers.clickTransformer())
            .subscribe { showAddressDialog(1) })
        subscription.add(RxView.clicks(subDistrictText)
            .compose(RxTransformers.clickTransformer())
            .subscribe { showAddressDialog(2) })
        subscription.add(RxView.clicks(postCodeText)
            .compose(RxTransformers.clickTransformer())
            .subscribe { showAddressDialog(3) })
    }

    private fun showAddressDialog(selectedIndex: Int) {
        // The current selections are read back from the view tags, which are set only in
        // onAddressesChosen. They stay null until a first choice has been made, so the dialog
        // starts without preselection.
        val dialog = MrtrAddressDialogFragment.newInstance(
            selectedIndex,
            provinceItem,
            districtItem,
            subDistrictItem
        )
        dialog.setCallback(this)
        // Nothing is shown if the fragment has no fragment manager, for example after detaching.
        dialog.show(fragmentManager ?: return, null)
    }

    override fun onAddressesChosen(
        provinceItem: AddressItemData?,
        districtItem: AddressItemData?,
        subDistrictItem: AddressItemData?,
        postcodeItem: AddressItemData?
    ) {
        // The fields are updated only when province, district and sub-district are all chosen. The
        // postcode may still be null, which leaves the postcode tag and text null.
        if(provinceItem != null && districtItem != null && subDistrictItem != null) {
            this.provinceText.tag = provinceItem
            this.provinceText.text = provinceItem.value
            this.districtText.tag = districtItem
            this.districtText.text = districtItem.value
            this.subDistrictText.tag = subDistrictItem
            this.subDistrictText.text = subDistrictItem.value
            this.postCodeText.tag = postcodeItem
            this.postCodeText.text = postcodeItem?.value
        }

        // Whenever a province is returned, all four click streams are rebuilt. This also brings
        // back the dialog on the fields whose listeners fillAddressForm had replaced with a
        // message.
        provinceItem?.let {
            subscription.clear()
            subscription.add(RxView.clicks(provinceText)
                .compose(RxTransformers.clickTransformer())
                .subscribe { showAddressDialog(0) })
            subscription.add(RxView.clicks(districtText)
                .compose(RxTransformers.clickTransformer())
                .subscribe { showAddressDialog(1) })
            subscription.add(RxView.clicks(subDistrictText)
                .compose(RxTransformers.clickTransformer())
                .subscribe { showAddressDialog(2) })
            subscription.add(RxView.clicks(postCodeText)
                .compose(RxTransformers.clickTransformer())
                .subscribe { showAddressDialog(3) })
        }
    }

    private fun buildAddressReceipt(): AddressPaymentReceipt {
        // Strips the mask spaces, so "1 2345 67890 12 3" becomes "1234567890123". The other fields
        // are taken as displayed.
        val paymentId = idCardEditText.text.toString().replace(" ", "")
        val name = nameEditText.text.toString()
        val sureName = sureNameEditText.text.toString()
        val address = addressEditText.text.toString()
        val province = provinceText.text.toString()
        val district = districtText.text.toString()
        val subDistrict = subDistrictText.text.toString()
        val postcode = postCodeText.text.toString()

        val idType = tabLayout.selectedTabPosition
        val receiptAddressType = PaymentAddress.REGISTRANT

        return AddressPaymentReceipt(
            paymentId,
            name,
            sureName,
            address,
            province,
            district,
            subDistrict,
            postcode,
            receiptAddressType,
            null,
            null,
            "01"
        )
    }

    /**
     * Does nothing when the host is not the multi-SIM activity, because parentActivityOrNull is
     * then null.
     */
    fun saveAddress(address: AddressPaymentReceipt) {
        parentActivityOrNull?.viewModel?.setAddressPaymentReceipt(address)
    }

    private fun openSmartCardScreen() {
        // The request code 109 passed below must match the one checked in onActivityResult, or the
        // card read there is never stored.
        val intent = Intent(parentActivityOrNull, MrtrPureSmartCardActivity::class.java)
        intent.putExtra(
            "EXTRA_TOOLBAR_TITLE",
            getString(R.string.mrtr_toolbar_title_smart_card)
        )
        // Tells the smart card screen it was opened from the payment step.
        intent.putExtra("EXTRA_PAYMENT_PAGE", true)
        startActivityForResult(intent, 109)
    }

    fun openSummaryScreen() {
        // Pushes the summary on the back stack, so pressing back returns to this form.
        parentActivityOrNull?.addFragmentToBackStack(MrtrMultiSimSummaryFragment.newInstance(), null)
    }

    private fun requestPostcode(district: String, province: String) {
        val request = PostcodeRequestCollection(
            district,
            province
        )

        // The call goes through the presenter, which reports back to this fragment through the
        // QueryAddressView callbacks.
        queryAddressPresenter.fetchPostcodeInfoRx(request)
    }

    /**
     * The view tags act as storage for the chosen AddressItemData. A safe cast returns null when
     * no choice has been made or when the tag holds another type.
     */
    private val provinceItem: AddressItemData?
        get() = provinceText.tag as? AddressItemData
    private val districtItem: AddressItemData?
        get() = districtText.tag as? AddressItemData
    private val subDistrictItem: AddressItemData?
        get() = subDistrictText.tag as? AddressItemData

    /**
     * Null when the fragment is detached or hosted by another activity, and every view model call
     * chained on it is then skipped.
     */
    private val parentActivityOrNull: MrtrPrepaidMultiSimActivity?
        get() = activity as? MrtrPrepaidMultiSimActivity
}
