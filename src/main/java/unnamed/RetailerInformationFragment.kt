/*
 * Collects the retailer details step of an online registration: retailer name, a business type
 * picked from a dialog, a phone number entered in one of two modes, and four addresses kept in an
 * activity-scoped view model. The view model is built in onCreate from the factory injected in
 * onAttach, so injection must come first, and every view helper needs an existing view. Pressing
 * Next runs submitForm, which validates the fields, copies them into the view model and its
 * retailer profile, then either asks the view model to check the number or moves on to the
 * commission step. The flags resetOnStart and shouldScroll carry state across trips to the address
 * screen.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.business_type.response.BusinessTypeItem
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.online_register.BusinessTypeDialog
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton

/**
 * Registers itself as the listener for the SIM radio group, the partner checkbox and the business
 * type dialog, so both onCheckedChanged overloads and onBusinessTypeSelected receive events from
 * those views.
 */
class RetailerInformationFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, BusinessTypeDialog.Callback {

    /**
     * Filled by the injector in onAttach, which runs before onCreate reads it to build the view
     * model.
     */
    @Inject
    lateinit var factory: MrtrOnlineRegistrationViewModelFactory

    /**
     * Scoped to the host activity, so address choices, stored keys and the retailer profile are
     * shared with other fragments of that activity. If activity is null in onCreate it stays
     * uninitialized and the first access throws.
     */
    lateinit var viewModel: MrtrOnlineRegistrationViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector
            .get(activity, FragmentComponent::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activity ->
            viewModel =
                ViewModelProviders
                    .of(activity, factory)
                    .get(MrtrOnlineRegistrationViewModel::class.java)
        }
    }

    /**
     * Inflated without attaching to the container; later lookups go through requireView, so the
     * helpers work only while the view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_retailer_information, container, false)
    }

    override fun getScreenName(): String {
        return "Online Register : Retailer Infomation"
    }

    /**
     * The cast throws ClassCastException if the host is any other activity; navigation and the
     * business type load depend on it.
     */
    private fun getRegistrationActivity(): MrtrOnlineRegistrationActivity {
        return activity as MrtrOnlineRegistrationActivity
    }

    /**
     * Statuses other than LOADING and DISMISS, null included, are ignored.
     */
    private fun handleLoadingStatus(it: StatusResource?) {
        when (it) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {
            }
        }
    }

    /**
     * Always shows the same drawable resource in ivProfilePicture; nothing retailer-specific is
     * loaded.
     */
    private fun loadProfileImage() {
        val context = requireContext()
        val imageId = R.drawable.general_pic_upload_id_card
        val imageView = requireView().findViewById<ImageView>(R.id.ivProfilePicture)

        ImageLoader.load(imageId, context, imageView)
    }

    /**
     * Source list for the business type dialog; while it is empty, tapping the business type field
     * does nothing.
     */
    private var businessTypes = arrayListOf<BusinessTypeItem>()
    /**
     * Clears before refilling so a recreated view does not duplicate entries. Reads the activity's
     * own viewModel property, not this fragment's field; a null response or null list leaves the
     * list empty.
     */
    private fun loadBusinessTypes() {
        businessTypes.clear()
        val activity = getRegistrationActivity()
        val businessTypeResponse = activity.viewModel.businessTypeResponse
        businessTypeResponse?.businessType?.let {
            businessTypes.addAll(it)
        }
    }

    /**
     * Code of the last dialog selection, empty until one is made; submitForm writes it to both
     * businessTypeCode and partnerBusinessType.
     */
    private var businessTypeCode = ""

    // Cleared once the user leaves for another step, so the chosen addresses survive coming back
    private var resetOnStart: Boolean = true

    /**
     * Rebinds on every start so addresses saved on the address screen appear when the user returns
     * through the back stack.
     */
    override fun onStart() {
        super.onStart()
        bindAddresses()
    }

    /**
     * Set by onActivityResult for request 11 and consumed by the next bindAddresses that finds all
     * four addresses, so the scroll happens once per result.
     */
    private var shouldScroll: Boolean = false
    /**
     * Shows the address section only when all four addresses are set; if any is missing, tvAddress
     * is blanked and the wrapper hidden, so submitForm's shop address check fails.
     */
    private fun bindAddresses() {
        if (viewModel.shopAddress != null && viewModel.mailAddress != null && viewModel.invoiceAddress != null && viewModel.shipAddress != null) {

            if (shouldScroll) {
                // Posted so it runs after the wrapper, made visible just below, has been laid out
                // and its bottom coordinate is current.
                requireView().findViewById<NestedScrollView>(R.id.scrollContent).post {
                    requireView().findViewById<NestedScrollView>(R.id.scrollContent).scrollTo(0, requireView().findViewById<LinearLayoutCompat>(R.id.llAddressWrapper).bottom)
                }
                shouldScroll = false
            }

            requireView().findViewById<DtacFontTextView>(R.id.tvAddress).text = viewModel.shopAddress?.getFullAddress()
            requireView().findViewById<LinearLayoutCompat>(R.id.llAddressWrapper).visibility = View.VISIBLE

            // A mail address whose same-as type is SHOP shows the shop's full text instead of its
            // own; with shop text A and mail marked SHOP, tvMailAddress shows A. Invoice and ship
            // addresses follow the same rule.
            if (viewModel.mailAddress?.getSameAsType() == "SHOP") {
                requireView().findViewById<DtacFontTextView>(R.id.tvMailAddress).text = viewModel.shopAddress?.getFullAddress()
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.tvMailAddress).text = viewModel.mailAddress?.getFullAddress()
            }

            if (viewModel.invoiceAddress?.getSameAsType() == "SHOP") {
                requireView().findViewById<DtacFontTextView>(R.id.tvInvoiceAddress).text = viewModel.shopAddress?.getFullAddress()
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.tvInvoiceAddress).text = viewModel.invoiceAddress?.getFullAddress()
            }

            if (viewModel.shipAddress?.getSameAsType() == "SHOP") {
                requireView().findViewById<DtacFontTextView>(R.id.tvShipAddress).text = viewModel.shopAddress?.getFullAddress()
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.tvShipAddress).text = viewModel.shipAddress?.getFullAddress()
            }
        } else {
            requireView().findViewById<DtacFontTextView>(R.id.tvAddress).text = ""
            requireView().findViewById<LinearLayoutCompat>(R.id.llAddressWrapper).visibility = View.GONE
        }
    }

    /**
     * Runs after inflation, so requireView returns the new view in the helpers; business types are
     * reread and listeners reattached each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBusinessTypes()
        setupViews()
        observeViewModel()
    }

    /**
     * Observes with viewLifecycleOwner so observers end with the view and are not stacked when the
     * view is recreated.
     */
    private fun observeViewModel() {
        viewModel.apply {
            statusResource.observe(viewLifecycleOwner, Observer {
                handleLoadingStatus(it)
            })
            validateNumberStatus.observe(viewLifecycleOwner, Observer {
                // Only a SUCCESS resource with non-null data moves on; any other status or null
                // data keeps the user here. resetOnStart is cleared first so the addresses remain
                // on return.
                it?.peekContent()?.let { resource ->
                    if (resource.status == StatusResource.SUCCESS) {
                        resource.data?.let {
                            resetOnStart = false
                            getRegistrationActivity().replaceFragmentWithBackStack(OnlineCommissionInfoFragment.newInstance(), null)
                        }
                    }
                }
            })
        }
    }

    /**
     * Validators throw ValidatedRuleException carrying a message resource; the first failing
     * check, in the order name, business type, phone, shop, mail, invoice, ship, is shown, and
     * nothing is saved because all writes follow the checks.
     */
    private fun submitForm() {
        try {
            val retailerName: String? = requireView().findViewById<DtacClearableEditText>(R.id.etRetailerName).text.toString()
            val businessType: String? = requireView().findViewById<DtacFontTextView>(R.id.txtBusinessType).text.toString()
            // Mode Y reads the number from edtDolNumber, any other mode from etDtacOnline; each
            // later read repeats this choice.
            val phoneNumber = if (viewModel.storedRepositoryValue == "Y") {
                requireView().findViewById<DtacClearableEditText>(R.id.edtDolNumber).text.toString()
            } else {
                requireView().findViewById<DtacClearableEditText>(R.id.etDtacOnline).text.toString()
            }

            val shopAddress = requireView().findViewById<DtacFontTextView>(R.id.tvAddress).text.toString()
            val mailAddress = requireView().findViewById<DtacFontTextView>(R.id.tvMailAddress).text.toString()
            val invoiceAddress = requireView().findViewById<DtacFontTextView>(R.id.tvInvoiceAddress).text.toString()
            val shipAddress = requireView().findViewById<DtacFontTextView>(R.id.tvShipAddress).text.toString()

            StringValidators.validateNotEmpty(retailerName, R.string.please_insert_retailer_name)
            StringValidators.validateNotEmpty(businessType, R.string.please_select_business_type)
            // The phone is required unless the mode is Y and repatioryOn is unchecked: mode N
            // always checks, mode Y with repatioryOn checked checks, mode Y with repatioryN chosen
            // skips.
            if (viewModel.storedRepositoryValue != "Y" || requireView().findViewById<DtacRadioButton>(R.id.repatioryOn).isChecked) {
                StringValidators.validateNotEmpty(phoneNumber, R.string.please_insert_repository)
            }

            // These read the displayed text, so they pass only when bindAddresses has filled the
            // views.
            StringValidators.validateNotEmpty(shopAddress, R.string.please_insert_address_detail)
            StringValidators.validateNotEmpty(mailAddress, R.string.please_insert_mail_address)
            StringValidators.validateNotEmpty(invoiceAddress, R.string.please_insert_invoice_address)
            StringValidators.validateNotEmpty(shipAddress, R.string.please_insert_ship_address)

            // The cleaned number is stored except when the mode is Y and storedAccountKey is N,
            // the same case that sets dolFlag to N.
            if (viewModel.storedRepositoryValue != "Y" || viewModel.storedAccountKey != "N") {
                viewModel.storedValue = PhoneNumberFormat.removeAllSpecialCharacters(phoneNumber)
            }

            viewModel.storedText = businessType

            // With no retailer profile none of these fields are written, dolFlag is null at the
            // check below, and the flow skips number validation and navigates directly.
            viewModel.retailerProfile?.let {
                it.partnerName = retailerName
                it.companyName = retailerName
                it.businessTypeCode = businessTypeCode
                it.simFlag = viewModel.storedRepositoryValue
                // preSimRtr is Y only when the mode is Y and storedAddressKey is Y; dolFlag is N
                // only when the mode is Y and storedAccountKey is N, so mode N always gives Y.
                it.preSimRtr = if (viewModel.storedRepositoryValue == "Y" && "Y" == viewModel.storedAddressKey)
                        "Y" else "N"
                it.dolFlag = if (viewModel.storedRepositoryValue == "Y" && viewModel.storedAccountKey == "N")
                        "N" else "Y"
                it.partnerBusinessType = businessTypeCode

                val retailerSim = it.partnerErefillSim
                // The SIM number is updated only when a SIM object exists and under the same
                // condition as storedValue, formatted by MsisdnFormatter from the cleaned number.
                retailerSim?.let { sim ->
                    if (viewModel.storedRepositoryValue != "Y" || viewModel.storedAccountKey != "N") {
                        val phoneNumber = if (viewModel.storedRepositoryValue == "Y") {
                            requireView().findViewById<DtacClearableEditText>(R.id.edtDolNumber).text.toString()
                        } else {
                            requireView().findViewById<DtacClearableEditText>(R.id.etDtacOnline).text.toString()
                        }

                        sim.msisdn = MsisdnFormatter.format(PhoneNumberFormat.removeAllSpecialCharacters(phoneNumber))
                    }
                }
            }

            // dolFlag Y hands the formatted number to validateNumber and leaves navigation to the
            // validateNumberStatus observer; otherwise the flow moves on at once.
            if (viewModel.retailerProfile?.dolFlag == "Y") {
                val phoneNumber = (if (viewModel.storedRepositoryValue == "Y") {
                    requireView().findViewById<DtacClearableEditText>(R.id.edtDolNumber).text.toString()
                } else {
                    requireView().findViewById<DtacClearableEditText>(R.id.etDtacOnline).text.toString()
                }).run(PhoneNumberFormat::removeAllSpecialCharacters).run(MsisdnFormatter::format)

                viewModel.validateNumber(phoneNumber)
            } else {
                // Cleared before leaving so setupViews keeps the saved addresses when the view is
                // recreated on return.
                resetOnStart = false
                getRegistrationActivity().replaceFragmentWithBackStack(OnlineCommissionInfoFragment.newInstance(), null)
            }
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupViews() {

        // The first state matches when not checked (negative attribute), the second when checked;
        // ColorStateList takes the first match, so unchecked buttons get checkedcolor and checked
        // ones colorPurple.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            ResourcesCompat.getColor(resources, R.color.checkedcolor, null),
            ResourcesCompat.getColor(resources, R.color.colorPurple, null)
        )

        val colorStateList = ColorStateList(states, colors)

        requireView().findViewById<DtacRadioButton>(R.id.repatioryOn).supportButtonTintList = colorStateList
        requireView().findViewById<DtacRadioButton>(R.id.repatioryN).supportButtonTintList = colorStateList

        // Initial visibility only: setOnlineMode below resets etDtacOnline, and the radio group
        // listener later toggles edtDolNumber.
        requireView().findViewById<DtacClearableEditText>(R.id.edtDolNumber).visibility = View.VISIBLE
        requireView().findViewById<DtacClearableEditText>(R.id.etDtacOnline).visibility = View.GONE

        // On a fresh visit all four addresses are cleared in the shared view model before
        // onStart's bindAddresses runs, so the address section starts hidden.
        if (resetOnStart) {
            viewModel.apply {
                saveMailAddress(null)
                saveShopAddress(null)
                saveInvoiceAddress(null)
                saveShipAddress(null)
            }
        }

        loadProfileImage()

        requireView().findViewById<DtacClearableEditText>(R.id.etRetailerName).filters = arrayOf<InputFilter>(TextFilters.thaiTextFilter())
        // The next action clears focus, hides the keyboard and, if no business type is chosen yet,
        // opens the picker by simulating a click; true consumes it, false leaves other actions to
        // default handling.
        requireView().findViewById<DtacClearableEditText>(R.id.etRetailerName).setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                requireView().findViewById<DtacClearableEditText>(R.id.etRetailerName).clearFocus()
                hideKeyboard()
                val businessType = requireView().findViewById<DtacFontTextView>(R.id.txtBusinessType).text
                if (businessType == null || businessType.isEmpty()) {
                    requireView().findViewById<DtacFontTextView>(R.id.txtBusinessType).performClick()
                }
                true
            } else {
                false
            }
        }

        requireView().findViewById<DtacFontButton>(R.id.btnNext).setOnClickListener(View.OnClickListener {
            submitForm()
        })

        // Each phone field gets its own PhoneNumberFormatter2 watcher bound to that field.
        requireView().findViewById<DtacClearableEditText>(R.id.etDtacOnline).addTextChangedListener(
            PhoneNumberFormatter2(
                requireView().findViewById<DtacClearableEditText>(
                    R.id.etDtacOnline
                )
            )
        )

        requireView().findViewById<DtacClearableEditText>(R.id.edtDolNumber).addTextChangedListener(
            PhoneNumberFormatter2(
                requireView().findViewById<DtacClearableEditText>(
                    R.id.edtDolNumber
                )
            )
        )

        requireView().findViewById<DtacFontTextView>(R.id.txtBusinessType).setOnClickListener(View.OnClickListener {
            // The dialog opens only when business types were loaded; the fragment registers as its
            // callback, and with no fragmentManager nothing is shown.
            if (businessTypes.isNotEmpty()) {

                val dialog = BusinessTypeDialog.newInstance(
                    title = "เลือกลักษณะธุรกิจ",
                    dataList = businessTypes
                ).apply {
                    setCallback(this@RetailerInformationFragment)
                }
                fragmentManager?.let { dialog.show(it, null) }
            }
        })

        // Restores the mode from the view model; any value other than Y, null included, selects
        // mode N and writes N back.
        if (viewModel.storedRepositoryValue == "Y") {
            setOnlineMode(true)
        } else {
            setOnlineMode(false)
        }

        requireView().findViewById<DtacFontTextView>(R.id.repatioryYes).setOnClickListener(View.OnClickListener {
            setOnlineMode(true)
        })

        requireView().findViewById<DtacFontTextView>(R.id.repatioryNo).setOnClickListener(View.OnClickListener {
            setOnlineMode(false)
        })

        // Opens the address screen with request code 11, the code onActivityResult checks, and
        // clears resetOnStart so current addresses are kept on return.
        requireView().findViewById<LinearLayoutCompat>(R.id.llAddress).setOnClickListener(View.OnClickListener {
            resetOnStart = false
            getRegistrationActivity().replaceFragmentWithBackStack(AddressFragment.newInstance().apply {
                setTargetFragment(this@RetailerInformationFragment, 11)
            }, "address_online")
        })

        // The two onCheckedChanged overloads tell the radio group and the checkbox apart by
        // parameter type.
        requireView().findViewById<RadioGroup>(R.id.rgSimOnline).setOnCheckedChangeListener(this)
        requireView().findViewById<DtacCheckBox>(R.id.checkBoxPhonePartner).setOnCheckedChangeListener(this)
    }

    /**
     * The id check limits this to the partner checkbox; its state becomes storedAddressKey Y or N,
     * which submitForm uses for preSimRtr.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.checkBoxPhonePartner) {
            if (isChecked) {
                viewModel.storedAddressKey = "Y"
            } else {
                viewModel.storedAddressKey = "N"
            }
        }
    }

    /**
     * The shown description is what submitForm validates and saves as storedText; a null code is
     * stored as empty.
     */
    override fun onBusinessTypeSelected(data: BusinessTypeItem) {
        requireView().findViewById<DtacFontTextView>(R.id.txtBusinessType).text = data.businessTypeDesc
        businessTypeCode = data.businessTypeCode ?: ""
    }

    /**
     * repatioryOn shows edtDolNumber and sets storedAccountKey Y; repatioryN hides it and sets N;
     * any other id, such as -1 when the group is cleared, changes nothing.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        when (i) {
            R.id.repatioryOn -> {
                requireView().findViewById<DtacClearableEditText>(R.id.edtDolNumber).visibility = View.VISIBLE
                viewModel.storedAccountKey = "Y"
            }
            R.id.repatioryN -> {
                requireView().findViewById<DtacClearableEditText>(R.id.edtDolNumber).visibility = View.GONE
                viewModel.storedAccountKey = "N"
            }
        }
    }

    /**
     * Only request 11 with RESULT_OK is handled, by setting shouldScroll; the scroll itself
     * happens in the next onStart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            11 -> if (resultCode == Activity.RESULT_OK) {
                shouldScroll = true
            }
        }
    }

    /**
     * Mode Y shows the partner checkbox and SIM radio group and hides etDtacOnline; mode N
     * reverses that. The chosen toggle gets white text and the left drawable, the other dark
     * purple and the right one, and the mode is saved as Y or N for submitForm.
     */
    private fun setOnlineMode(isOnLine: Boolean) {
        if (isOnLine) {
            requireView().findViewById<DtacCheckBox>(R.id.checkBoxPhonePartner).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.rgSimOnline).visibility = View.VISIBLE
            requireView().findViewById<DtacClearableEditText>(R.id.etDtacOnline).visibility = View.GONE

            requireView().findViewById<DtacFontTextView>(R.id.repatioryYes).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            requireView().findViewById<DtacFontTextView>(R.id.repatioryYes).background = ResourcesCompat.getDrawable(resources, R.drawable.selection_left_purple, null)

            requireView().findViewById<DtacFontTextView>(R.id.repatioryNo).setTextColor(ResourcesCompat.getColor(resources, R.color.colorPurpleDark, null))
            requireView().findViewById<DtacFontTextView>(R.id.repatioryNo).background = ResourcesCompat.getDrawable(resources, R.drawable.selection_right_purple, null)

            viewModel.storedRepositoryValue = "Y"
        } else {
            requireView().findViewById<DtacCheckBox>(R.id.checkBoxPhonePartner).visibility = View.GONE
            requireView().findViewById<RadioGroup>(R.id.rgSimOnline).visibility = View.GONE
            requireView().findViewById<DtacClearableEditText>(R.id.etDtacOnline).visibility = View.VISIBLE

            requireView().findViewById<DtacFontTextView>(R.id.repatioryNo).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
            requireView().findViewById<DtacFontTextView>(R.id.repatioryNo).background = ResourcesCompat.getDrawable(resources, R.drawable.selection_left_purple, null)

            requireView().findViewById<DtacFontTextView>(R.id.repatioryYes).setTextColor(ResourcesCompat.getColor(resources, R.color.colorPurpleDark, null))
            requireView().findViewById<DtacFontTextView>(R.id.repatioryYes).background = ResourcesCompat.getDrawable(resources, R.drawable.selection_right_purple, null)
            viewModel.storedRepositoryValue = "N"
        }
    }

    /**
     * Arguments are an empty bundle; the fragment takes no parameters.
     */
    companion object {
        fun newInstance(): RetailerInformationFragment {

            val args = Bundle()

            val fragment = RetailerInformationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
