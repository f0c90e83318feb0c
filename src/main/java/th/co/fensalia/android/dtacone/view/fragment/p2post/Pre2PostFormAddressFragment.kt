/*
 * Collects an applicant's identity and mailing-address details, validates them, and then opens
 * either a package step or a summary step. Start-up data comes from the fragment arguments that
 * newInstance writes and the getters below read back. Identity fields come from a single
 * smart-card child fragment when card data was passed, or otherwise from a two-page pager with
 * tabs. Confirming may first start a postcode lookup; the presenter's callbacks then call
 * submitForm, which validates locally and asks validatePresenter to check the user. Province,
 * district and sub-district are kept as AddressItemData in view tags, which the address dialog
 * fills through onAddressSelected.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostValidateFormCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostPassportFormFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager

import unnamed.BaseFragment
import unnamed.BirthDayFormatter
import unnamed.ForgotPasswordPresenter
import unnamed.CardAdapter
import unnamed.ConstantCodes
import unnamed.AppLanguage
import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.DatePresenter
import unnamed.DependencyInjector
import unnamed.FileUtil
import unnamed.FragmentComponent
import unnamed.IdCardNumberValidator
import unnamed.PassportNumberValidator
import unnamed.FirstNameValidator
import unnamed.LastNameValidator
import unnamed.BirthDayValidator
import unnamed.AddressValidator as AddressMailingValidator
import unnamed.Pre2PostSummaryNavigator
import unnamed.Pre2PostPackageNavigator
import unnamed.RxTransformers
import unnamed.NumberFormatter
import unnamed.ViewUtils2
import unnamed.clearText
import unnamed.getTrimmedText
import unnamed.disableView
import unnamed.enableView
import unnamed.isValid
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.view.RxView

class Pre2PostFormAddressFragment : BaseFragment(), ForgotPasswordPresenter.ForgotPasswordView, View.OnClickListener, AddressDialogFragment.Listener, DatePickerDialog.OnDateSetListener, QueryAddressPresenter.QueryAddressView {

    companion object FACTORY {

        /**
         * Builds the fragment with every start-up value stored under a fixed key in its arguments,
         * the same key the matching getter reads. Passing null card data makes the screen show the
         * two-tab pager instead of the smart-card form. The config and the OTP must be non-null,
         * because their getters use !! and throw when the value is missing.
         */
        fun newInstance(pre2PostConfigResponse: Pre2PostConfigResponse,
                        phoneNumber: String,
                        otp: String,
                        idCardInformationCollection: IdCardInformationCollection? = null,
                        packageSet: PackageSet?,
                        packagesItem: PackagesItem?,
                        idType: String?,
                        transactionId: String?,
                        faceRecognition: FaceCompareResponse? = null
        ): Pre2PostFormAddressFragment {

            val args = Bundle()
            val fragment = Pre2PostFormAddressFragment()

            args.putParcelable("EXTRA_PRE2POST_CONFIG", pre2PostConfigResponse)
            args.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            args.putString("EXTRA_OTP", otp)
            args.putParcelable("EXTRA_ID_CARD_DATA", idCardInformationCollection)
            args.putParcelable("EXTRA_PACKAGE", packageSet)
            args.putParcelable("EXTRA_RECOMMEND_PACKAGE", packagesItem)
            args.putString("EXTRA_ID_TYPE", idType)
            args.putString("EXTRA_TRANSACTIONID", transactionId)
            args.putParcelable("EXTRA_FACE_RESPONSE", faceRecognition)

            fragment.arguments = args
            return fragment
        }
    }


    private lateinit var layoutOkCancelBtn: LinearLayout
    private lateinit var tvPhoneNumber: TextView
    private lateinit var viewPager: WrapContentViewPager
    private lateinit var tabLayout: DtacTabLayout
    private lateinit var scrollView: NestedScrollView
    private lateinit var btnConfirm: Button
    private lateinit var rbLocationIdCard: RadioButton
    private lateinit var rbCustomLocation: RadioButton
    private lateinit var rbOnlySMS: RadioButton
    private lateinit var rbSMSAndEmail: RadioButton
    private lateinit var rbSMSAndThaiPost: RadioButton
    private lateinit var edtAddress: DtacClearableEditText
    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostcode: DtacFontTextView
    private lateinit var edtPhoneNumber: EditText
    private lateinit var edtEmail: EditText
    private lateinit var tgLanguageSelect: ToggleButton

    /**
     * Holds the click subscriptions made in setupViews. Created lazily on first use, so it exists
     * before setupViews adds to it.
     */
    private val subscription by lazy { CompositeDisposable() }

    lateinit var datePresenter: DatePresenter
    lateinit var validatePresenter: ForgotPasswordPresenter
    lateinit var queryAddressPresenter: QueryAddressPresenter
    lateinit var fileUtil: FileUtil
    /**
     * Address list cached from the first non-null list that showAddresses receives while no
     * postcode lookup is pending. fillAddressFields reads it as province, district, sub-district.
     */
    private var addressItems: List<AddressItemData>? = null
    lateinit var imMethod: InputMethodManager
    lateinit var adapter: CardAdapter

    /**
     * "01" marks the ID-card form and "15" the passport form. submitForm sets it, saveNames reads
     * it to choose the number validator, and showIdCard uses it when the arguments carry no id
     * type.
     */
    private var idTypeCode = "01"
    lateinit var edtPersonId: EditText
    lateinit var edtName: EditText
    lateinit var edtSureName: EditText
    lateinit var edtBirthDay: EditText

    private var languageCode = ConstantCodes.FIRST_CODE
    private var birthDayCollection: BirthDayCollection? = null
    private var pageIndex = 0
    private var formCollection: FormCollection? = null
    /**
     * Set only by onDateSet, so reading it before a date is picked throws.
     */
    private lateinit var pickedBirthDay: BirthDayCollection
    /**
     * True while the postcode lookup started by requestPostcode is in flight. It sends the
     * presenter's address callbacks down the "use the postcode and maybe submit" path instead of
     * the display path. Only queryPostcode sets it back to false.
     */
    private var addressQueryPending = false
    /**
     * Set by onConfirm and cleared at the start of submitForm, so a lookup reply submits the form
     * at most once per confirm.
     */
    private var postcodeRequested = false
    /**
     * Postcode passed to the next screen. onConfirm seeds it from tvPostcode, and a lookup reply
     * replaces it with the first item's value, or "" when the reply is empty.
     */
    private var strPostCode = ""
    /**
     * Guards sendImagesToActivity so a new view for the same fragment instance does not upload the
     * images again.
     */
    private var imagesSent = false

    override fun getScreenName(): String = "Pre2Post : Form"

    override fun showLoadError() {
    }

    override fun showErrorMessage(message: String) {
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        hideProgress()
    }

    /**
     * Marks the lookup as pending before calling the presenter, so that a reply arriving through
     * any callback is seen as the answer to this request.
     */
    private fun requestPostcode(tambon: String, village: String) {
        addressQueryPending = true
        val postcodeRequest = PostcodeRequestCollection(tambon, village)
        queryAddressPresenter.loadPostcodeCollection(postcodeRequest)
    }

    /**
     * Two uses, chosen by addressQueryPending. With a lookup pending, the first item becomes
     * strPostCode and, if confirm is waiting, the form is submitted; an empty list leaves
     * strPostCode as "". Otherwise the list is cached, but only if none was cached before.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (addressQueryPending) {
            val addressItem = addresses?.firstOrNull()
            strPostCode = addressItem?.value ?: ""

            if (postcodeRequested) {
                submitForm()
            }
        } else {
            if (addressItems == null && addresses != null) {
                addressItems = addresses
            }
        }
    }

    /**
     * Same pending branch as showAddresses. With no lookup pending, the first item's value is
     * shown as the postcode; an empty list clears the field to null.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (addressQueryPending) {
            val address = addresses?.firstOrNull()
            strPostCode = address?.value ?: ""

            if (postcodeRequested) {
                submitForm()
            }
        } else {
            val address = addresses?.firstOrNull()
            tvPostcode.text = address?.value
        }
    }

    /**
     * Clears the pending flag first, so that the reply is shown in tvPostcode and does not submit
     * the form. The lookup runs only once a sub-district has been chosen. tvDistrict.tag must then
     * hold an AddressItemData, or the cast throws.
     */
    private fun queryPostcode() {
        addressQueryPending = false

        if (tvSubDistrict.tag != null) {
            val subDistrict = tvDistrict.text.toString()
            val district = tvProvince.text.toString()
            val postcodeRequest = PostcodeRequestCollection(subDistrict, district)
            val subDistrictData: AddressItemData = tvDistrict.tag as AddressItemData

            queryAddressPresenter.loadPostcodeItemsRx(subDistrictData.id, postcodeRequest)
        }
    }

    /**
     * Reopens the address dialog at layer 3, but not while a confirm-time postcode lookup is
     * pending.
     */
    override fun clearAddresses() {
        if (!addressQueryPending) {
            openAddressDialog(3)
        }
    }

    /**
     * The picker's month value is stored unchanged. The field is cleared and its focus dropped
     * before the formatted date is set.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        pickedBirthDay = BirthDayCollection(dayOfMonth, month, year)
        edtBirthDay.clearFocus()
        edtBirthDay.clearText()
        edtBirthDay.setText(BirthDayFormatter.format(pickedBirthDay))
    }

    // Date text is "day month year", separated by single spaces
    private fun toBirthDayCollection(strDate: String): BirthDayCollection {
        // Splitting "15 06 1990" gives ["15","06","1990"], and the constructor below receives
        // 1990, 6, 15 in that order. Text with fewer than three parts throws an index exception,
        // and a non-numeric part throws NumberFormatException.
        val dateSplit = strDate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return BirthDayCollection(
            Integer.parseInt(dateSplit[2])
            , Integer.parseInt(dateSplit[1])
            , Integer.parseInt(dateSplit[0]))
    }

    /**
     * Lets a confirm go on to submitForm even when the postcode lookup is refused. strPostCode
     * then keeps the value copied from tvPostcode.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (addressQueryPending && postcodeRequested) {
            submitForm()
        }
    }

    /**
     * Called after validatePresenter accepts the user. If a package was passed in, it opens the
     * package step. Otherwise it opens the summary step, which needs both a transaction id and a
     * recommended package; a missing one throws through !!. The id type comes from the arguments
     * when present and otherwise from the form's idTypeCode.
     */
    override fun showIdCard(idCardInformation: IdCardInformationCollection?) {
        if (packageById != null) {
            Pre2PostPackageNavigator(
                    requireActivity(),
                    pre2PostConfig,
                    phoneNumber,
                    idCardCollection,
                    buildMailingAddressCollection(),
                    packageById!!,
                    faceRecognition,
                    formCollection,
                    otp,
                    idId ?: idTypeCode,
                    strPostCode
            ).execute()
        } else {
            Pre2PostSummaryNavigator(
                    requireActivity(),
                    pre2PostConfig,
                    phoneNumber,
                    idCardCollection,
                    buildMailingAddressCollection(),
                    faceRecognition,
                    formCollection,
                    otp,
                    idId ?: idTypeCode,
                    transactionId!!,
                    recommendPackage!!,
                    strPostCode
            ).execute()
        }
    }

    /**
     * Each of these getters reads the arguments again on every access, so the values always match
     * what newInstance stored.
     */
    private val idCardCollection: IdCardInformationCollection?
       get() {
          return requireArguments().getParcelable<IdCardInformationCollection>("EXTRA_ID_CARD_DATA")
       }

    val idId: String?
        get() {
           return requireArguments().getString("EXTRA_ID_TYPE")
        }

    /**
     * Any choice other than the ID-card radio button, including neither being checked, gives
     * "OTHER".
     */
    val strLocationType: String
        get() = if (rbLocationIdCard.isChecked) "ID_CARD" else "OTHER"

    private val otp: String
        get() {
           return requireArguments().getString("EXTRA_OTP")!!
        }

    /**
     * Formats the stored number as a Thai number on every read. submitForm converts the result to
     * international form for validation.
     */
    private val phoneNumber
        get() = PhoneNumberFormat.format(requireArguments().getString("EXTRA_PHONE_NUMBER"),
                PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)

    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    private val pre2PostActivity: Pre2PostActivity
        get() {
            return activity as Pre2PostActivity
        }

    private val pre2PostConfig: Pre2PostConfigResponse
        get() {
            return requireArguments().getParcelable<Pre2PostConfigResponse>("EXTRA_PRE2POST_CONFIG")!!
        }

    private val recommendPackage: PackagesItem?
        get() {
           return requireArguments().getParcelable("EXTRA_RECOMMEND_PACKAGE")
        }

    private val packageById: PackageSet?
        get() {
            return requireArguments().getParcelable("EXTRA_PACKAGE")
        }

    private val transactionId: String?
        get() {
            return requireArguments().getString("EXTRA_TRANSACTIONID")
        }

    private val faceRecognition: FaceCompareResponse?
        get() {
           return requireArguments().getParcelable("EXTRA_FACE_RESPONSE")
        }

    /**
     * The toggle's checked state means English and unchecked means Thai. The tab listener in
     * setupTabs sets it as well.
     */
    private fun getLanguage(): String {
        val isEnglishLanguage = tgLanguageSelect.isChecked
        return if (isEnglishLanguage)
            AppLanguage.getEnglishCode()
        else
            AppLanguage.getThaiCode()
    }

    /**
     * Entry point for the confirm button. With card data that has both district and province, it
     * first looks up a postcode, and submitForm runs later from a presenter callback. Otherwise it
     * submits at once, using the postcode copied from tvPostcode.
     */
    fun onConfirm() {
        postcodeRequested = true
        strPostCode = tvPostcode.text.toString()

        val idCard = idCardCollection
        if (idCard != null) {
            if (idCard.district != null && idCard.province != null) {
                requestPostcode(idCard.district!!, idCard.province!!)
            } else {
                submitForm()
            }
        } else {
            submitForm()
        }
    }

    /**
     * True only when card data was passed and the argument id type equals
     * ConstantCodes.FIRST_CODE. It chooses the smart-card child form over the pager and decides
     * which location radio buttons are shown.
     */
    private val isIdCardType: Boolean
        get() {
            return idCardCollection != null && idId == ConstantCodes.FIRST_CODE
        }

    /**
     * bindViews must run before setupViews and every other step, because they read the lateinit
     * views. The address search starts before the form is built, and its results are only used
     * later by fillAddressFields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dtacone_fragment_pre2_post_form_address, container, false)
        bindViews(view)
        setupViews()

        queryAddressFromIdCard()

        if (!imagesSent) {
            sendImagesToActivity()
        }

        // Created here rather than injected, so it exists before submitForm can run.
        datePresenter = DatePresenter()
        // With card data the smart-card form replaces the pager. Without it, the adapter has to
        // exist before setupTabs styles the tab strip and submitForm reads the pages.
        if (idCardCollection != null) {
            showIdCardFragment(idCardCollection!!)
        } else {
            setupAdapter()
            setupTabs()
        }

        return view
    }

    /**
     * Injection has to come first, because attachView is called on the presenter fields that the
     * injection fills in.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = DependencyInjector.get(activity, FragmentComponent::class.java)
        component.inject(this)

        validatePresenter.attachView(this)
        queryAddressPresenter.attachView(this)
    }

    /**
     * clear() disposes the click subscriptions but keeps the container usable for a later view.
     * dispose() in onDestroy ends it for good, so anything added afterwards is disposed at once.
     */
    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        subscription.dispose()
        super.onDestroy()
    }

    /**
     * Stored under the tag that findEditTextInPage looks up. The tabs are hidden because this form
     * takes their place.
     */
    private fun showIdCardFragment(idCardData: IdCardInformationCollection) {
        childFragmentManager.beginTransaction()
                .replace(R.id.containerIdCard
                        , Pre2PostIdCardFormFragment.newInstance(idCardData)
                        , "idCardFragmentForSmartCard")
                .commit()

        tabLayout.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        if (v == null)
            return

        when (v.id) {
            R.id.scrollView -> {
                // Flags of 0 hide the keyboard whether it was shown implicitly or explicitly, but
                // not if it was forced open.
                imMethod.hideSoftInputFromWindow(tvPhoneNumber.windowToken, 0)
            }

            R.id.btnConfirm -> {
                onConfirm()
            }

            R.id.mnp_rb_location_id_card -> {
                onClickLocationChange(rbLocationIdCard)
            }

            R.id.mnp_rb_custom_location -> {
                onClickLocationChange(rbCustomLocation)
            }
        }
    }

    /**
     * Picking the ID-card location locks the address fields, fills them from the card and
     * refreshes the postcode. Any other choice unlocks the fields and clears them along with the
     * postcode.
     */
    fun onClickLocationChange(rbItem: RadioButton) {
        val enabled = rbItem.id == R.id.mnp_rb_location_id_card
        setAddressFieldsEnabled(enabled)

        if (rbItem.id == R.id.mnp_rb_location_id_card) {
            queryPostcode()
        }
    }

    /**
     * Clears postcodeRequested first, so that later lookup replies cannot submit the form again.
     * The smart-card form always counts as an ID card, whatever tab position is reported.
     */
    fun submitForm() {
        postcodeRequested = false
        if (tabLayout.selectedTabPosition == 0 || isIdCardType) {

            edtPersonId = findEditTextInPage(tabLayout.selectedTabPosition, R.id.edt_person_id)
            edtName = findEditTextInPage(tabLayout.selectedTabPosition, R.id.edt_name)
            edtSureName = findEditTextInPage(tabLayout.selectedTabPosition, R.id.edt_sure_name)
            edtBirthDay = findEditTextInPage(tabLayout.selectedTabPosition, R.id.edt_birth_day)
            idTypeCode = "01"

        } else {

            // Passport tab
            edtPersonId = findEditTextInPage(tabLayout.selectedTabPosition, R.id.edt_passport)
            edtName = findEditTextInPage(tabLayout.selectedTabPosition, R.id.edt_name)
            edtSureName = findEditTextInPage(tabLayout.selectedTabPosition, R.id.edt_sure_name)
            edtBirthDay = findEditTextInPage(tabLayout.selectedTabPosition, R.id.edt_birth_day)
            idTypeCode = "15"

        }

        // Parsed before saveNames so BirthDayValidator checks the current date. An invalid field
        // leaves the previous value, which may be null.
        if (edtBirthDay.text.toString().isValid()) {
            // datePresenter.formatBirthDay turns the field text into the space-separated form that
            // toBirthDayCollection splits.
            val dateSplit = datePresenter.formatBirthDay(edtBirthDay.text.toString())
            birthDayCollection = toBirthDayCollection(dateSplit)
        }

        // Checks run in order: the mailing data, then the id number, the names and the birthday in
        // saveNames. The first ValidatedRuleException shows its message and stops before the
        // server check. Other exceptions are not caught here.
        try {
            AddressMailingValidator().validate(buildAddressMailingData())

            val idCardNumber = edtPersonId.text.toString().trim { it <= ' ' }
            val firstName = edtName.text.toString().trim { it <= ' ' }
            val lastName = edtSureName.text.toString().trim { it <= ' ' }
            saveNames(idCardNumber, firstName, lastName)

            val dateConvert = datePresenter.convertDate(edtBirthDay.text.toString().trim { it <= ' ' })
            val mobileNumber = PhoneNumberFormat.toInternational(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)

            if (edtBirthDay.text.toString().isValid()) {
                val dateSplit = datePresenter.formatBirthDay(edtBirthDay.text.toString())
                birthDayCollection = toBirthDayCollection(dateSplit)
            }

            // Kept in a field so that showIdCard can pass it to the next screen after the server
            // replies.
            formCollection = FormCollection(idNumber = idCardNumber, firstName = firstName, lastName = lastName, birthDay = birthDayCollection)

            val validateCollection = Pre2PostValidateFormCollection(mobileNumber, idCardNumber, dateConvert, idTypeCode)
            // The reply comes back through the presenter's view callbacks, such as showIdCard or
            // showForbiddenError.
            validatePresenter.validateUserInfo(validateCollection, null)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Throws ValidatedRuleException at the first failing value. The birthday check uses the field
     * that submitForm set just before, and that field is null if no valid date was ever entered.
     */
    private fun saveNames(idCardNumber: String, firstName: String, lastName: String) {
        if (isDefaultIdType) {
            IdCardNumberValidator().validate(idCardNumber)
        } else {
            PassportNumberValidator().validate(idCardNumber)
        }
        FirstNameValidator().validate(firstName)
        LastNameValidator().validate(lastName)
        BirthDayValidator().validate(birthDayCollection)
    }

    private val isDefaultIdType: Boolean
        get() = idTypeCode == "01"

    /**
     * For the smart-card form the page index is ignored. Otherwise the adapter is asked for the
     * page fragment at pageIdx. Either way the page must already have a view, and the id must name
     * an EditText, or requireView or the cast throws.
     */
    private fun findEditTextInPage(pageIdx: Int, id: Int): EditText {
        val editText: EditText

        if (isIdCardType) {
            val idCardFragmentForSmartCard = childFragmentManager.findFragmentByTag("idCardFragmentForSmartCard") as Fragment

            editText = idCardFragmentForSmartCard.requireView().findViewById<View>(id) as EditText
        } else {
            val pagerAdapter = adapter
            val page = pagerAdapter.instantiateItem(viewPager, pageIdx) as Fragment

            editText = page.requireView().findViewById<View>(id) as EditText
        }

        return editText
    }

    /**
     * Each chosen item is kept in its view's tag for the dialog and the postcode query, and its
     * text is shown. If province, district or sub-district is null nothing changes. A null
     * postcode clears the postcode text.
     */
    override fun onAddressSelected(address: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, postcode: AddressItemData?) {
        if (address == null || district == null || subDistrict == null) return
        tvProvince.tag = address
        tvProvince.text = address.value

        tvDistrict.tag = district
        tvDistrict.text = district.value

        tvSubDistrict.tag = subDistrict
        tvSubDistrict.text = subDistrict.value

        tvPostcode.tag = postcode
        tvPostcode.text = postcode?.value
    }

    /**
     * Reads back the tag set by onAddressSelected. A missing tag, or one of another type, gives
     * null.
     */
    private val selectedProvince: AddressItemData?
        get() {
            return tvProvince.tag as? AddressItemData
        }

    private val selectedDistrict: AddressItemData?
        get() {
            return tvDistrict.tag as? AddressItemData
        }
    private val selectedSubDistrict: AddressItemData?
        get() {
            return tvSubDistrict.tag as? AddressItemData
        }

    private val isEnglishLanguage: Boolean
        get() = languageCode == AppLanguage.getEnglishCode()

    /**
     * Passes the current choices so the dialog can start from them. If the fragment is no longer
     * attached to a fragment manager, the dialog is not shown.
     */
    private fun openAddressDialog(layerType: Int) {
        val addressDialog = AddressDialogFragment.newInstance(
                layerType,
                selectedProvince,
                selectedDistrict,
                selectedSubDistrict
        )
        addressDialog.setListener(this)
        addressDialog.show(fragmentManager ?: return, null)
    }

    /**
     * When more than one button is checked, email wins over paper. When none is, the result is
     * "SMS_ONLY".
     */
    val sMSType: String
        get() {
            val smsType: String
            when {
                rbSMSAndEmail.isChecked -> { smsType = "SMS_WITH_EMAIL" }
                rbSMSAndThaiPost.isChecked -> { smsType = "SMS_WITH_PAPER" }
                else -> smsType = "SMS_ONLY"
            }
            return smsType
        }

    private fun bindViews(view: View) {
        layoutOkCancelBtn = view.findViewById(R.id.ok_cancel_box)
        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber)
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        scrollView = view.findViewById(R.id.scrollView)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        rbLocationIdCard = view.findViewById(R.id.mnp_rb_location_id_card)
        rbCustomLocation = view.findViewById(R.id.mnp_rb_custom_location)
        rbOnlySMS = view.findViewById(R.id.rbOnlySMS)
        rbSMSAndEmail = view.findViewById(R.id.rbSMSAndEmail)
        rbSMSAndThaiPost = view.findViewById(R.id.rbSMSAndThaiPost)
        edtAddress = view.findViewById(R.id.edtAddress)
        tvProvince = view.findViewById(R.id.mnp_tv_province)
        tvDistrict = view.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById(R.id.mnp_tv_post_code)
        edtPhoneNumber = view.findViewById(R.id.edtPhoneNumber)
        edtEmail = view.findViewById(R.id.edtEmail)
        tgLanguageSelect = view.findViewById(R.id.languageSelect)
    }

    private fun setupViews() {
        layoutOkCancelBtn.visibility = View.GONE
        // Asks for a new layout on each page change, so the pager is measured again for the page
        // now shown.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewPager.requestLayout()
            }
        })

        scrollView.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)

        rbLocationIdCard.setOnClickListener(this)
        rbCustomLocation.setOnClickListener(this)

        // The choice between the ID-card address and a custom one is offered only for the
        // smart-card form.
        if (isIdCardType) {
            ViewUtils2.makeVisible(rbLocationIdCard)
            ViewUtils2.makeVisible(rbCustomLocation)
        } else {
            ViewUtils2.makeGone(rbLocationIdCard)
            ViewUtils2.makeGone(rbCustomLocation)
        }

        // Clicking the button also runs its click handling, unlike setting isChecked. A missing or
        // unknown method selects SMS only.
        val invoiceAlertMethod = pre2PostConfig.invoiceAlertMethod
        if (invoiceAlertMethod == "SMS_WITH_EMAIL") {
            rbSMSAndEmail.performClick()
        } else if (invoiceAlertMethod == "SMS_WITH_PAPER") {
            rbSMSAndThaiPost.performClick()
        } else {
            rbOnlySMS.performClick()
        }

        val phoneNumber = phoneNumber
        tvPhoneNumber.text = NumberFormatter.formatForDisplay(phoneNumber)
        // languageCode starts as ConstantCodes.FIRST_CODE, so the toggle is on only if that code
        // equals the English code.
        tgLanguageSelect.isChecked = isEnglishLanguage

        // Address dialog layers: 0 province, 1 district, 2 sub-district
        subscription.add(

                RxView.clicks(tvProvince)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe {
                            openAddressDialog(0)
                        }
        )

        subscription.add(
                RxView
                        .clicks(tvDistrict)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe {
                            openAddressDialog(1)
                        }
        )

        subscription.add(
                RxView
                        .clicks(tvSubDistrict)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe {
                            openAddressDialog(2)
                        }
        )

        // Tapping the postcode runs a display-only lookup. It does nothing until a sub-district
        // has been chosen.
        subscription.add(
                RxView
                        .clicks(tvPostcode)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe {
                            queryPostcode()
                        }
        )
    }

    /**
     * Only runs with card data. Missing parts are sent as empty strings, so the search still
     * happens with whatever the card holds.
     */
    private fun queryAddressFromIdCard() {
        val idCard = idCardCollection
        if (idCard != null) {
            val strProvince = AddressFormat.formatProvince(idCard.province)
            val strDistrict = AddressFormat.formatDistrict(idCard.district)
            val strSubDistrict = AddressFormat.formatSubDistrict(idCard.subDistrict)
            queryAddressPresenter.findAddress(strProvince.orEmpty(), strDistrict.orEmpty(), strSubDistrict.orEmpty())
        }
    }

    /**
     * Tags come from the cached lookup, but only when it holds all three items; otherwise
     * onAddressSelected leaves them as they are. The visible texts are then overwritten with the
     * card's own formatted values, so what is shown always follows the card. A card part that is
     * null clears its field.
     */
    private fun fillAddressFields() {
        val addresses = addressItems

        // The cached list holds the items in the order province, district, sub-district. An item
        // missing from a shorter list is taken as null.
        val selectedProvince: AddressItemData? = addresses?.getOrNull(0)
        val selectedDistrict: AddressItemData? = addresses?.getOrNull(1)
        val selectedSubDistrict: AddressItemData? = addresses?.getOrNull(2)

        onAddressSelected(selectedProvince, selectedDistrict, selectedSubDistrict, null)
        val province = idCardCollection?.province ?: ""
        edtAddress.setText(idCardCollection?.let { AddressFormatter.formatAddress(it) })
        tvProvince.setText(AddressFormatter.formatProvince(province))

        val district = idCardCollection?.district
        tvDistrict.setText(
                if (district == null) null
                else AddressFormatter.formatDistrict(district)
        )

        val subDistrict = idCardCollection?.subDistrict
        tvSubDistrict.setText(
                if (subDistrict == null) null
                else AddressFormatter.formatSubDistrict(subDistrict))
    }

    /**
     * For example, with the pager form, a config whose face setting has byPass false, and one
     * optional name whose file exists, the list is ["idcard.jpg", "compare.jpg", that name]. A
     * missing face setting adds no "compare.jpg". Optional names without a file are left out.
     */
    private fun sendImagesToActivity() {
        val imageNames: MutableList<String> = if (!isIdCardType) mutableListOf("idcard.jpg") else mutableListOf()

        val faceByPass = pre2PostConfig.faceRecognition
        if (faceByPass?.byPass == false) {
            imageNames.add("compare.jpg")
        }

        val customImageNames = pre2PostConfig.imageOptionalsName
            ?.filter { fileUtil.hasFile(it) }

        if (customImageNames != null) {
            imageNames.addAll(customImageNames)
        }

        pre2PostActivity.uploadOptionalImages(imageNames, phoneNumber)
        imagesSent = true
    }

    /**
     * Expects the tab strip to have at least two children, so it is called only after setupAdapter
     * has linked the two pages. Tab 0 switches the invoice language to Thai and tab 1 to English.
     */
    private fun setupTabs() {
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        tabStrip.getChildAt(0).setBackgroundResource(R.drawable.dtacone_selector_red_3d_tab_left)
        tabStrip.getChildAt(1).setBackgroundResource(R.drawable.dtacone_selector_red_3d_tab_right)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        pageIndex = 0
                        tgLanguageSelect.isChecked = false
                    }

                    1 -> {
                        pageIndex = 1
                        tgLanguageSelect.isChecked = true
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * The page order fixes the tab positions that submitForm relies on: 0 is the ID-card form and
     * 1 is the passport form.
     */
    private fun setupAdapter() {
        adapter = CardAdapter(childFragmentManager).apply {
            addFragment(Pre2PostIdCardFormFragment(), getString(R.string.R_string_forgot_password_id_card_no))
            addFragment(Pre2PostPassportFormFragment(), getString(R.string.R_string_change_password_outsider_tab_item1))
        }

        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Built from the texts shown on screen, not from the tags, so it carries whatever
     * fillAddressFields or the dialog last displayed. The phone number is reformatted for the
     * request.
     */
    private fun buildMailingAddressCollection(): MailingAddressCollection {
        val selectedProvinceValue = tvProvince.text.toString()
        val selectedDistrictValue = tvDistrict.text.toString()
        val selectedSubDistrictValue = tvSubDistrict.text.toString()

        return MailingAddressCollection(
            edtAddress.getTrimmedText(),
            selectedProvinceValue,
            selectedDistrictValue,
            selectedSubDistrictValue,
            tvPostcode.text.toString(),
            strLocationType,
            edtEmail.getTrimmedText(),
            NumberFormatter.formatForRequest(edtPhoneNumber.getTrimmedText()),
            getLanguage(),
            null,
            sMSType,
            true
        )
    }

    /**
     * Sent to the mailing validator in submitForm. It uses the raw contact number, unlike
     * buildMailingAddressCollection, and the identity EditTexts that submitForm has just pointed
     * at the current form.
     */
    private fun buildAddressMailingData(): AddressMailingData {
        return AddressMailingData(
            firstName = edtName.getTrimmedText(),
            lastName = edtSureName.getTrimmedText(),
            birthDate = edtBirthDay.getTrimmedText(),
            addressNo = edtAddress.getTrimmedText(),
            province = tvProvince.text.toString(),
            district = tvDistrict.text.toString(),
            subDistrict = tvSubDistrict.text.toString(),
            postcode = tvPostcode.text.toString(),
            email = edtEmail.getTrimmedText(),
            phoneNumberContact = edtPhoneNumber.getTrimmedText(),
            invoiceLanguage = getLanguage(),
            mailingAddressType = strLocationType,
            eInvoiceType = sMSType,
            removeSpecialCharacter = true
        )
    }

    /**
     * A true value locks the fields and fills them from the card. A false value unlocks them and
     * empties every one of them, the postcode included, so the user has to enter a new address.
     */
    private fun setAddressFieldsEnabled(enabled: Boolean) {
        val contents = arrayOf(edtAddress, tvProvince, tvDistrict, tvSubDistrict)

        if (enabled) {
            contents.asList().forEach { it.disableView() }
            fillAddressFields()
        } else {
            tvPostcode.text = ""
            contents.asList().forEach {
                it.enableView()
                it.text = ""
            }
        }
    }
}
