/*
 * Collects the applicant's details for a number-porting registration in a two-tab form, validates
 * them and hands them to the presenter. On the presenter's allow callback it moves on to the
 * barcode scan screen. The arguments bundle written by create supplies the phone number, OTP
 * response, OTP, package and register type, and the getters below reread it on every access. Tab
 * titles, subtitles and codes come from a config map keyed by register type. Every field and radio
 * value is read from the view of the child fragment on the currently selected tab, so validation
 * and submission only see that tab.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_mnp_form.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpFormCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.presenter.mnp.MnpFormPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import unnamed.MnpSubcomponent
import unnamed.BaseFragment
import unnamed.BirthDayValidator
import unnamed.BooleanListValidator
import unnamed.CardPagerAdapter
import unnamed.CardValidator
import unnamed.ConstantCodes
import unnamed.DatePresenter
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.MnpFormFragment2
import unnamed.OtherCardValidator
import unnamed.TextValidator
import unnamed.TextValidator2
import unnamed.formatNumberWithDashPhoneNumber

/**
 * Each array element describes one tab, and its index is the tab position: key 0 is the title, 1
 * the subtitle and 2 the tab code.
 */
private typealias Type = Array<Map<Int, String>>

class MnpFormFragment : BaseFragment(), MnpFormPresenter.View {

    // Lazy because it reads string resources. Its first use is in setupViewPager from
    // onViewCreated, after the fragment is attached.
    private val mnpFormConfig: Map<String, Type> by lazy {
        createFormConfig()
    }

    @Inject
    lateinit var presenter: MnpFormPresenter

    lateinit var adapter: CardPagerAdapter

    companion object {
        /**
         * The extra keys written here must match the ones read by the argument getters further
         * down.
         */
        fun create(
            phoneNumber: String,
            otpMnp: OtpMnpResponseCollection,
            otp: String,
            packages: PackageSetCollection.Packages?,
            registerType: String
        ): MnpFormFragment {
            val fragment = MnpFormFragment()
            val bundle = Bundle()
            bundle.apply {
                putString("EXTRA_PHONE_NUMBER", phoneNumber)
                putParcelable("EXTRA_OTP_REQUEST", otpMnp)
                putString("EXTRA_OTP", otp)
                putParcelable("EXTRA_PACKAGE", packages)
                putString("EXTRA_REGISTER_TYPE", registerType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mnp_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeaderText()
        setupViewPager()
        setupTabIcons()
        // setupViewPager must run before setupTabIcons, because the tab views exist only after
        // setupWithViewPager.
        btnConfirm.setOnClickListener { onConfirmForm() }
        btnBack.setOnClickListener { onCancelMnp() }
        // Selecting tab 1 and then tab 0 makes tab 0 selected through a real change of selection,
        // so selection handling runs for it even when it was already selected by default.
        tabLayout.getTabAt(1)?.select()
        tabLayout.getTabAt(0)?.select()
        tabLayout.isSelected = true
    }

    private fun setupHeaderText() {
        tvWelcomeAboveCamera.text = phoneNumber.formatNumberWithDashPhoneNumber()
        tvDescribeAboveCamera.text = getString(R.string.mnp_label_fill_information)
    }

    private val mnpActivity: MnpActivity
        get() = activity as MnpActivity

    // Maps the radios on the current tab to a choice code. rbPMOPMT gives "1", rbAIS gives "2" and
    // neither gives "0". If both were checked, "1" wins because it is tested first.
    private fun getSelectedChoice(): String {
        return when {
            isRadioChecked(R.id.rbPMOPMT) -> {
                "1"
            }
            isRadioChecked(R.id.rbAIS) -> {
                "2"
            }
            else -> {
                "0"
            }
        }
    }

    // Returns the key-2 code of the selected tab. For example, PREPAID on tab 1 yields
    // FOURTH_CODE. A register type other than POSTPAID or PREPAID has no config entry, and the !!
    // throws.
    private fun getTabCode(): String {
        val registerArray: Type? = mnpFormConfig[registerType]
        return registerArray!![tabLayout.selectedTabPosition][2]!!
    }

    // The cast throws when the child fragment has no view yet or the id is not in it.
    private fun isRadioChecked(id: Int): Boolean {
        val registerFragment = adapter.getItem(tabLayout.selectedTabPosition)
        val rb = registerFragment.view?.findViewById<RadioButton>(id) as RadioButton
        return rb.isChecked
    }

    private fun getFieldText(id: Int): String {
        val registerFragment = adapter.getItem(tabLayout.selectedTabPosition)
        val txField = registerFragment.view?.findViewById<EditText>(id) as EditText
        return txField.text.toString()
    }

    // Returns null for an empty birthday field, and that null is what BirthDayValidator then
    // receives. Otherwise the converted string is split on spaces, and its third, second and first
    // parts are passed in that order. Fewer than three parts, or non-numeric parts, throw.
    private fun getBirthDay(): BirthDayCollection? {
        if (getFieldText(R.id.txBirthDay).isNotEmpty()) {
            val dateStr: String = DatePresenter().convert(getFieldText(R.id.txBirthDay))
            val str = dateStr.split(" ".toRegex())
            return BirthDayCollection(str[2].toInt(), str[1].toInt(), str[0].toInt())
        }
        return null
    }

    // The TabLayout's first child is the strip that holds the tab views, so this needs at least
    // two tabs to exist.
    private fun setupTabIcons() {
        val root = tabLayout.getChildAt(0) as ViewGroup
        val tabOne = root.getChildAt(0) as View
        tabOne.setBackgroundResource(R.drawable.tab_selector_first_bg)
        val tabTwo = root.getChildAt(1) as View
        tabTwo.setBackgroundResource(R.drawable.tab_selector_second_bg)
    }

    // Both pages are MnpFormFragment2 with the same register type and differ only in title and
    // subtitle. The order of addFragment sets each page's position, which must match the config
    // index used by getTabCode and the title lookups.
    private fun setupViewPager() {
        val firstTab: String = getTabTitle(0)
        val firstTabSubTitle: String = getTabSubtitle(0)
        val secondTab: String = getTabTitle(1)
        val secondTabSubTitle: String = getTabSubtitle(1)

        adapter = CardPagerAdapter(childFragmentManager)
        adapter.addFragment(MnpFormFragment2.newInstance(registerType, firstTab, firstTabSubTitle), firstTab)
        adapter.addFragment(MnpFormFragment2.newInstance(registerType, secondTab, secondTabSubTitle), secondTab)

        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun getTabTitle(index: Int): String {
        val tabArray: Type? = mnpFormConfig[registerType]
        return tabArray!![index][0]!!
    }

    private fun getTabSubtitle(index: Int): String {
        val tabArray: Type? = mnpFormConfig[registerType]
        return tabArray!![index][1]!!
    }

    // The !! means the fragment must be built through create. Otherwise the first access throws.
    private val phoneNumber: String
        get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!

    private val otpResponse: OtpMnpResponseCollection
        get() = arguments!!.getParcelable<OtpMnpResponseCollection>("EXTRA_OTP_REQUEST")!!

    private val otp: String
        get() = arguments!!.getString("EXTRA_OTP")!!

    // Nullable, and passed through unchanged to the scan screen.
    private val packages: PackageSetCollection.Packages?
        get() = arguments!!.getParcelable<PackageSetCollection.Packages>("EXTRA_PACKAGE")

    private val registerType: String
        get() = arguments!!.getString("EXTRA_REGISTER_TYPE")!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before attachView, because presenter is a lateinit set by the
        // injector.
        Injector.get(activity, MnpSubcomponent::class.java).inject(this@MnpFormFragment)
        presenter.attachView(this)
    }

    // Runs every validation first. If any ValidatedRuleException is thrown, its message resource
    // is shown and nothing is submitted, while other exceptions propagate. The submitted tab code
    // is normalized, unlike the raw code passed on in showAllowCollection.
    fun onConfirmForm() {
        try {
            trackFormFields()
            val firstName = getFieldText(R.id.txFirstName)
            val birthDate = getFieldText(R.id.txBirthDay)
            val portInOut: String = otpResponse.portType
            val form = MnpFormCollection(
                phoneNumber,
                portInOut,
                registerType,
                normalizeValue(getTabCode()),
                firstName,
                birthDate
            )

            presenter.submitForm(form)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    // The checks run in order and stop at the first failure. The last check requires at least one
    // of the two radios on the current tab to be checked.
    @Throws(ValidatedRuleException::class)
    private fun trackFormFields() {
        trackFormSubmit(getFieldText(R.id.txFirstName))
        TextValidator().validate(getFieldText(R.id.txMobileSurName))
        TextValidator2().validate(getFieldText(R.id.txTaxID))
        BirthDayValidator().validate(getBirthDay())
        BooleanListValidator().validateAnyTrue(
            listOf(isRadioChecked(R.id.rbPMOPMT), isRadioChecked(R.id.rbAIS))
        )
    }

    // Validates the first-name field as a card value. Only the second tab of POSTPAID, the
    // other-card tab, uses OtherCardValidator. Every other tab and register type uses
    // CardValidator.
    @Throws(ValidatedRuleException::class)
    private fun trackFormSubmit(firstName: String) {
        if (tabLayout.selectedTabPosition === 1 && registerType == "POSTPAID") {
            OtherCardValidator().validate(firstName)
        } else {
            CardValidator().validate(firstName)
        }
    }

    fun onCancelMnp() {
        mnpActivity.showConfirmDialog()
    }

    // Example: the PREPAID second tab's FOURTH_CODE is submitted as FIRST_CODE, so both PREPAID
    // tabs submit the same code. Any other code passes through unchanged.
    private fun normalizeValue(value: String): String {
        return if (value == ConstantCodes.FOURTH_CODE) ConstantCodes.FIRST_CODE else value
    }

    // Both register types share the same first tab with FIRST_CODE. Only the second tab differs:
    // THIRD_CODE for POSTPAID and FOURTH_CODE for PREPAID.
    private fun createFormConfig(): Map<String, Type> {
        val postpaidTabArray: Type = arrayOf(
            mapOf(0 to resources.getString(R.string.mnp_tab_postpaid), 1 to resources.getString(R.string.mnp_tab_sub_postpaid), 2 to ConstantCodes.FIRST_CODE),
            mapOf(0 to resources.getString(R.string.mnp_tab_postpaid_other_card),
                1 to resources.getString(R.string.mnp_tab_sub_postpaid_other_card), 2 to ConstantCodes.THIRD_CODE)
        )
        val prepaidTabArray: Type = arrayOf(
            mapOf(0 to resources.getString(R.string.mnp_tab_postpaid), 1 to resources.getString(R.string.mnp_tab_sub_postpaid), 2 to ConstantCodes.FIRST_CODE),
            mapOf(0 to resources.getString(R.string.mnp_tab_prepaid), 1 to resources.getString(R.string.mnp_tab_sub_prepaid), 2 to ConstantCodes.FOURTH_CODE)
        )
        return mapOf(
            "POSTPAID" to postpaidTabArray,
            "PREPAID" to prepaidTabArray
        )
    }

    // Title and message both come from the exception's error object.
    override fun showServerError(exception: ServerErrorException) {
        val dialog = ErrorDialog2(context)
        dialog.setTitle(exception.error().title)
        dialog.setMessage(exception.error().message)
        dialog.show()
    }

    // Called by the presenter after a submitted form is allowed. It rereads the fields from the
    // currently selected tab, so the values match the submission only if the tab has not changed.
    // The tab code is passed without normalizeValue.
    override fun showAllowCollection(mnpAllow: MnpAllowCollection) {
        val firsrName = getFieldText(R.id.txFirstName)
        val lastName = getFieldText(R.id.txMobileSurName)
        val taxId = getFieldText(R.id.txTaxID)
        val birthday = getFieldText(R.id.txBirthDay)
        val form = FormCollection(firsrName, lastName, taxId, getBirthDay(), birthday, getSelectedChoice())

        mnpActivity.replaceFragment(
            MnpScanBarcodeFragment.newInstance(
                phoneNumber,
                otp,
                otpResponse,
                null,
                mnpAllow,
                null,
                registerType,
                packages,
                "N",
                form,
                getTabCode()
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Detaching before super mirrors the attachView done in onAttach.
        presenter.detachView()
        super.onDestroy()
    }
}
