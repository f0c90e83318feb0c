/*
 * Registration form step. A ViewPager holds two child-fragment tabs: tab 0 is the Thai ID card
 * form and tab 1 is the other-card form. On confirm, the fields of the selected tab are read,
 * checked with local validators, and then phone number, first name, formatted birthday and card
 * type are sent to PostpaidRegisValidatePresenter. Validation failures arrive as
 * ValidatedRuleException and are shown from the exception's string resource. When the presenter
 * answers through onIdCardInfo, the EditText references stored during confirm are read again and
 * passed, with the sim card, card type and optional face-compare response, to the package
 * fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnPageChange
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisPackageFragment
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager
import unnamed.BaseFragment
import unnamed.BirthDayFormatter
import unnamed.CardPagerAdapter
import unnamed.ConstantCodes
import unnamed.DatePresenter
import unnamed.DependencyInjector
import unnamed.NumberFormatter
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidRegisValidatePresenter
import unnamed.ReferenceNumberValidator
import unnamed.FirstNameValidator as IdCardFirstNameValidator
import unnamed.LastNameValidator
import unnamed.NonEmptyStringValidator
import unnamed.PhoneNumberValidator
import unnamed.BirthDayValidator
import unnamed.getTrimmedText

class PostpaidRegisFormFragment : BaseFragment(), PostpaidRegisValidatePresenter.PostpaidRegisValidateView {

    @BindView(R.id.viewPager)
    lateinit var viewPager: WrapContentViewPager
    @BindView(R.id.tabLayoutText)
    lateinit var tabLayout: DtacTabLayout
    @BindView(R.id.tvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    lateinit var presenter: PostpaidRegisValidatePresenter
    lateinit var adapter: CardPagerAdapter
    lateinit var formHelper: DatePresenter
    /**
     * Filled by loadEditTextFields on each confirm and reused by getBirthDay and onIdCardInfo;
     * null until the first confirm.
     */
    var firstNameInput: EditText? = null
    var lastNameInput: EditText? = null
    var contactInput: EditText? = null
    var birthDayInput: EditText? = null
    var inputMethodManager21: InputMethodManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        DependencyInjector.get(activity, PostpaidFragmentComponent::class.java).inject(this)

        presenter.attachView(this)
    }

    val registrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    /**
     * requireArguments throws IllegalStateException without arguments, and the assertion throws if
     * the sim card is absent.
     */
    val simCard: SimComposeByPass
        get() = requireArguments().getParcelable("EXTRA_SIM_CARD")!!

    /**
     * Null when newInstance got no response; saveFormData then skips the laser id check.
     */
    val compareResponse: FaceCompareResponse?
        get() = requireArguments().getParcelable("EXTRA_COMPARE_RESPONSE")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_postpaid_regis_form, container, false)

        formHelper = DatePresenter()
        ButterKnife.bind(this, view)
        // With no phone number in the scan response, the text is set to null and the view shows
        // nothing.
        tvPhoneNumber.text = simCard.scanSimResponse?.phoneNumber?.let { NumberFormatter.format(it) }

        setupViewPager()
        setTabBackgrounds()
        return view
    }

    fun setTabBackgrounds() {
        // Assumes the tab strip is the layout's first child and already holds two tabs, so this
        // must run after setupViewPager has created them.
        val root = tabLayout.getChildAt(0) as ViewGroup
        root.getChildAt(0).setBackgroundResource(R.drawable.ic_tab_id_card)
        root.getChildAt(1).setBackgroundResource(R.drawable.ic_tab_other_card)
    }

    override fun onStop() {
        presenter.dispose()
        super.onStop()
    }

    fun setupViewPager() {
        // Page order fixes the meaning of tab positions: position 0 is the ID card and position 1
        // is the other card, which is what getCardType relies on.
        adapter = CardPagerAdapter(childFragmentManager)

        adapter.addFragment(
            PostpaidRegisTabIdCardFragment.newInstance(compareResponse),
            getString(R.string.thai_id_card)
        )

        adapter.addFragment(
            PostpaidRegisTabOtherCardFormFragment.newInstance(),
            getString(R.string.other_card)
        )

        viewPager.adapter = adapter

        // Tabs are created from the adapter's pages and their titles.
        tabLayout.setupWithViewPager(viewPager)
    }

    fun getEditTextAt(position: Int, viewId: Int): EditText {
        // If the page's view is not created yet or lacks viewId, the cast fails and throws.
        val fragment = adapter.instantiateItem(viewPager, position) as Fragment
        return fragment.view?.findViewById<View>(viewId) as EditText
    }

    fun getCardType(): String {
        val type: String

        // Position 0 maps to FIRST_CODE; any other position, including -1 with no selection, maps
        // to SECOND_CODE.
        if (tabLayout.selectedTabPosition == 0) {
            type = ConstantCodes.FIRST_CODE
        } else {
            type = ConstantCodes.SECOND_CODE
        }

        return type
    }

    @OnClick(value = [R.id.cancelPlaceholder])
    fun onClickCancel() {
        registrationActivity.showConfirmDialog()
    }

    @OnClick(value = [R.id.confirmForm])
    fun onClickConfirmForm() {
        /** Load edittext input. */
        loadEditTextFields()

        // Any ValidatedRuleException thrown by the formatter or by saveFormData stops the step
        // before the presenter is called.
        try {
            /** Hide keyboard from screen. */
            hideKeyboard()

            /** Load and input data. */
            val firstName = firstNameInput?.getTrimmedText()?.trim()
            // Fields missing from the page become null here and are passed to the validators as
            // null.
            val lastName = lastNameInput?.getTrimmedText()?.trim()
            val contact = contactInput?.getTrimmedText()?.trim()
            // The raw birthday is formatted for the request; the separate getBirthDay path is used
            // for validation.
            val rawBirthDay = birthDayInput?.getTrimmedText()?.trim()

            /** Format birthday input. */
            val birthDay = rawBirthDay?.let { BirthDayFormatter.formatForRequest(it) }

            /** Get phone number from sim card. */
            val phoneNumber = NumberFormatter.normalize(simCard.scanSimResponse?.phoneNumber)

            /** Validate form data. */
            saveFormData(firstName, lastName, contact)

            /** Initialize validate collection. */
            val validateCollection = PostpaidRegisValidateCollection(
                phoneNumber, firstName, birthDay, getCardType()
            )

            /** Check data. */
            presenter.validate(validateCollection)
        } catch (ex: ValidatedRuleException) {
            // The exception carries the string resource of the first rule that failed.
            showMessageRes(ex.resId)
        }
    }

    @OnPageChange(value = [R.id.viewPager],
        callback = OnPageChange.Callback.PAGE_SELECTED)
    fun onMeasureViewPager() {
        // Requests a new layout so the pager is measured again for the newly selected page.
        viewPager.requestLayout()
    }

    @OnClick(value = [R.id.viewFrom])
    fun onClickHideKeyboard() {
        hideKeyboard()
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : Form"
    }

    fun loadEditTextFields() {
        // All four fields come from the currently selected tab; first name is read from the view
        // with id title.
        firstNameInput = getEditTextAt(tabLayout.selectedTabPosition, R.id.title)
        lastNameInput = getEditTextAt(tabLayout.selectedTabPosition, R.id.lastName)
        contactInput = getEditTextAt(tabLayout.selectedTabPosition, R.id.contact)
        birthDayInput = getEditTextAt(tabLayout.selectedTabPosition, R.id.et_calendar)
    }

    fun getBirthDay(): BirthDayCollection? {
        val birthDay = birthDayInput?.getTrimmedText()?.let { text ->
            BirthDayFormatter.format(
                text
            )
        }

        // Example: a formatted value "12 3 1990" splits into three parts, giving day 12, month 3
        // and year 1990; month is the second part through take(2).last().
        val birthParts = birthDay?.split(" ".toRegex()) ?: emptyList()

        if (birthParts.size == 3) {
            // Each part must be an integer, otherwise parseInt throws NumberFormatException.
            val year = Integer.parseInt(birthParts.last())
            val month = Integer.parseInt(birthParts.take(2).last())
            val day = Integer.parseInt(birthParts.first())

            return BirthDayCollection(year, month, day)
        }

        // A null input or any part count other than three yields null, and that null is what
        // BirthDayValidator receives.
        return null
    }

    /**
     * Validators run in a fixed order (first name, laser id, last name, contact, birthday), so the
     * first failure is the one reported.
     */
    fun saveFormData(firstName: String?, lastName: String?, contact: String?) {
        /** Check card type. */
        if (getCardType() == ConstantCodes.FIRST_CODE) {
            /** Validate first name. */
            val firstNameValidator = IdCardFirstNameValidator()
            firstNameValidator.validate(firstName)

            /** Validate KYC */
            val hostData = compareResponse

            // The laser id is required only on the ID card tab, and only when a compare response
            // exists with knowYourCustomer set.
            if (hostData != null) {
                if (hostData.knowYourCustomer) {
                    /** Load laser id */
                    val laserIdInput = getEditTextAt(tabLayout.selectedTabPosition, R.id.laaserNumber)
                    // Read from the selected tab's page, so that page must contain the
                    // laaserNumber view.
                    val laserId = laserIdInput.getTrimmedText()

                    /** Validate laser id. */
                    val laserIdValidator = ReferenceNumberValidator()
                    // The value is validated before it is written into the compare response.
                    laserIdValidator.validate(laserId)

                    /** Get id card response. */
                    val scanIdCardResponse = compareResponse

                    /** Save laser id. */
                    scanIdCardResponse?.laserId = laserId
                }
            }
        } else {
            /** Validate first name. */
            val firstNameValidator = NonEmptyStringValidator()
            // The other-card tab only requires a non-empty first name, with no ID-card name rule.
            firstNameValidator.validate(firstName)
        }

        /** Validate last name. */
        val lastNameValidator = LastNameValidator()
        lastNameValidator.validate(lastName)

        /** Validate contact. */
        val contactValidator = PhoneNumberValidator()
        contactValidator.validate(contact)

        /** Validate birth day. */
        val birthDayValidator = BirthDayValidator()
        // Uses the birthDayInput loaded by loadEditTextFields just before this call.
        birthDayValidator.validate(getBirthDay())
    }

    /**
     * Reads the fields that loadEditTextFields stored during confirm; null inputs become empty
     * strings.
     */
    override fun onIdCardInfo(idCardInfoCollection: IdCardInformationCollection?) {
        /** Load first name. */
        val firstName = firstNameInput?.getTrimmedText()?.trim() ?: ""
        /** Load last name. */
        val lastName = lastNameInput?.getTrimmedText()?.trim() ?: ""
        /** Load contact. */
        val contact = contactInput?.getTrimmedText()?.trim() ?: ""
        /** Emit birth day. */
        val birthDay = getBirthDay()

        /** Initialize postpaid regis information. */
        val collection = FormCollection(
            firstName, lastName, contact, birthDay
        )

        /** Initialize package fragment. */
        val fragment = PostpaidRegisPackageFragment.newInstance(
            simCard, collection, idDocumentType = getCardType(), faceCompareResponse = compareResponse
        )

        /** Navigate to package fragment. */
        registrationActivity.addFragment(fragment, null)
    }

    /**
     * Emptied in onDestroyView so the map keeps no views after the view is destroyed.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {

        /**
         * With the default null response, compareResponse is null and the face-compare data passed
         * to the package step is null too.
         */
        fun newInstance(
            simComposeByPass: SimComposeByPass,
            response: FaceCompareResponse? = null
        ): PostpaidRegisFormFragment {
            val bundle = Bundle()
            val fragment = PostpaidRegisFormFragment()
            bundle.putParcelable("EXTRA_SIM_CARD", simComposeByPass)
            // A null response is stored under its key as well, and compareResponse reads it back
            // as null.
            bundle.putParcelable("EXTRA_COMPARE_RESPONSE", response)
            fragment.arguments = bundle
            return fragment
        }
    }
}
