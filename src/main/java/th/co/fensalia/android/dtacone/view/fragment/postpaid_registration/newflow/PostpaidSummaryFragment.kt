/*
 * Shows the summary step of a postpaid registration: the subscriber number, ID card type and
 * number, mailing address, the chosen package and a pager of captured images. It then moves on to
 * the next screen once non-telco consent has loaded. Every input comes in through the argument
 * bundle built by newInstance and is read back through getters on each access. Pressing Next only
 * calls viewModel.loadConsent. Navigation happens later in the consentResponse observer, which
 * takes the nice-number path or the regular path depending on the SIM card response.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.pixelcan.inkpageindicator.InkPageIndicator
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.ConstantCodes
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.FileUtil
import unnamed.ImagePagerAdapter
import unnamed.MixpanelPostpaidPresenter
import unnamed.PostpaidConsentTelcoFragment
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidSignatureFragment
import unnamed.appendDotDash
import unnamed.defaultPrefix
import unnamed.formatPhone
import unnamed.prefixed
import unnamed.sanitized
import unnamed.setTextOrHide
import unnamed.setVisibilityByText
import unnamed.subDistrictType
import unnamed.districtType
import unnamed.toDisplayText

class PostpaidSummaryFragment : BaseFragment(), ConsentNonTelcoViewModel.Listener, MixpanelPostpaidPresenter.View,
    DeleteBitmapPresenter.DeleteBitmapView {

    companion object {
        /**
         * Packs every input into the arguments bundle under fixed keys that the getters below read
         * back. faceResponse and idCardData may be null. Their getters return null in that case,
         * while the other getters use !! and throw if a key is missing.
         */
        fun newInstance(
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumber: PostpaidValidateIdCardV2Request,
            mixpanelData: PostpaidMixpanelData,
            faceResponse: FaceCompareResponse?,
            idCardData: IdCardInformationCollection?,
            simCardResponse: PostpaidVerifySimCardResponse,
            packageSet: PackageSet,
            addressMailingData: AddressMailingData,
            legalAddressPostCode: String
        ): PostpaidSummaryFragment {
            val args = Bundle()
            val fragment = PostpaidSummaryFragment()
            args.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            args.putParcelable("EXTRA_ID_CARD_DATA", idCardData)
            args.putParcelable("EXTRA_FACE_RESPONSE", faceResponse)
            args.putParcelable("EXTRA_ID_NUMBER_DATA", postpaidIdNumber)
            args.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            args.putParcelable("EXTRA_PACKAGES", packageSet)
            args.putParcelable("EXTRA_SIM_CARD", simCardResponse)
            args.putParcelable("EXTRA_MAILING_ADDRESS", addressMailingData)
            args.putString("EXTRA_LEGAL_ADDRESS_POSTCODE", legalAddressPostCode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Name under which this screen is reported, as the override of BaseFragment's hook.
     */
    override fun getScreenName(): String {
        return "Postpaid: Summary"
    }

    @Inject lateinit var fileUtil: FileUtil
    @Inject lateinit var mixPanelPresenter: MixpanelPostpaidPresenter
    @Inject lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    @Inject lateinit var deleteImagePresenter: DeleteBitmapPresenter

    private lateinit var pagerAdapter: ImagePagerAdapter
    private lateinit var viewModel: ConsentNonTelcoViewModel

    // Views looked up by id are cached until the view is destroyed
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Views are looked up in the current view hierarchy only on a cache miss. A null result, from
     * a view not yet created or an id not in the layout, is not cached, so a later call tries the
     * lookup again.
     */
    private fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    /**
     * Unchecked cast of the cached lookup. Callers that may get no view ask for a nullable type
     * such as ViewPager? and use safe calls.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> v(id: Int): T = findCachedViewById(id) as T

    private fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Injection must happen here, before onViewCreated reads the injected fields. Both presenters
     * get this fragment as their view and keep it until onDestroy disposes them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(requireActivity(), PostpaidFragmentComponent::class.java).inject(this)
        mixPanelPresenter.attachView(this)
        deleteImagePresenter.attachView(this)
    }

    /**
     * The cached views belong to the hierarchy being destroyed. Without clearing, a recreated view
     * would be updated through stale references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        mixPanelPresenter.dispose()
        deleteImagePresenter.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_postpaid_mnp_summary, container, false)
    }

    /**
     * deleteSignatureImage runs first, so no earlier signature.jpg survives into this pass.
     * setupViewModel must run before the observe call, because viewModel is lateinit and would
     * throw if read unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deleteSignatureImage()
        applyInformation()
        applyPackageUi()
        reloadPages()
        setupViewModel()

        v<DtacFontButton>(R.id.nextButton).setOnClickListener {
            onNextClick(it)
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so a late
        // response cannot navigate from a dead view.
        viewModel.consentResponse.observe(viewLifecycleOwner, { onConsentResponse(it) })
    }

    private val postpaidConfig: PostpaidConfigResponse
        get() = requireArguments().getParcelable("EXTRA_POSTPAID_CONFIG")!!

    private val idNumberData: PostpaidValidateIdCardV2Request
        get() = requireArguments().getParcelable("EXTRA_ID_NUMBER_DATA")!!

    private val mixpanelData: PostpaidMixpanelData
        get() = requireArguments().getParcelable("EXTRA_MIXPANEL_DATA")!!

    private val faceResponse: FaceCompareResponse?
        get() = requireArguments().getParcelable("EXTRA_FACE_RESPONSE")

    private val idCardData: IdCardInformationCollection?
        get() = requireArguments().getParcelable("EXTRA_ID_CARD_DATA")

    private val mailingData: AddressMailingData
        get() = requireArguments().getParcelable("EXTRA_MAILING_ADDRESS")!!

    private val packageSet: PackageSet
        get() = requireArguments().getParcelable("EXTRA_PACKAGES")!!

    private val simCardResponse: PostpaidVerifySimCardResponse
        get() = requireArguments().getParcelable("EXTRA_SIM_CARD")!!

    private val legalPostcode: String
        get() = requireArguments().getString("EXTRA_LEGAL_ADDRESS_POSTCODE")!!

    /**
     * requireActivity throws when detached. The safe cast yields null when the host is not
     * PostpaidRegistrationActivity.
     */
    private val registrationActivity: PostpaidRegistrationActivity?
        get() = requireActivity() as? PostpaidRegistrationActivity

    /**
     * Scoped to this fragment, so the same ViewModel instance survives view recreation while the
     * fragment lives. attachView registers this fragment for its showError and showErrors
     * callbacks.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    /**
     * Builds a new dialog on each call and resets it before setting the message.
     */
    override fun showError(errorMessage: String) {
        val errorDialog = ErrorDialog(requireActivity())
        errorDialog.reset()
        errorDialog.setMessage(errorMessage)
        errorDialog.show()
    }

    /**
     * Same as showError, but also shows the error code from the collection.
     */
    override fun showErrors(errorCollection: ErrorCollection) {
        val errorDialog = ErrorDialog(requireActivity())
        errorDialog.reset()
        errorDialog.setMessage(errorCollection.desc)
        errorDialog.setCode(errorCollection.code)
        errorDialog.show()
    }

    /**
     * Each feature row (voice, data, wifi, storage, bill cycle) is shown or hidden by its value
     * text. Its value and unit texts are set, or hidden when empty, by setTextOrHide. The row with
     * id callBox is keyed on the data value.
     */
    private fun applyPackageUi() {
        val packageData = packageSet

        v<DtacFontTextView>(R.id.package_list_tv_package_set_title).setTextOrHide(packageData.packageName)

        v<LinearLayout>(R.id.voiceBox).setVisibilityByText(packageData.voice)
        v<DtacFontTextView>(R.id.tvVoice).setTextOrHide(packageData.voice)
        v<DtacFontTextView>(R.id.tvVoiceUnit).setTextOrHide(packageData.voiceUnit)

        v<LinearLayout>(R.id.callBox).setVisibilityByText(packageData.data)
        v<DtacFontTextView>(R.id.tvData).setTextOrHide(packageData.data)
        v<DtacFontTextView>(R.id.tvDataUnit).setTextOrHide(packageData.dataUnit)

        v<LinearLayout>(R.id.wifiBox).setVisibilityByText(packageData.wifi)
        v<DtacFontTextView>(R.id.tvWifi).setTextOrHide(packageData.wifi)
        v<DtacFontTextView>(R.id.tvWifiUnit).setTextOrHide(packageData.wifiUnit)

        v<LinearLayout>(R.id.storeBox).setVisibilityByText(packageData.storage)
        v<DtacFontTextView>(R.id.tvStorage).setTextOrHide(packageData.storage)
        v<DtacFontTextView>(R.id.tvStorageUnit).setTextOrHide(packageData.storageUnit)

        v<LinearLayout>(R.id.billBox).setVisibilityByText(packageData.billCycle)
        v<DtacFontTextView>(R.id.tvBillCycle).setTextOrHide(packageData.billCycle)
        v<DtacFontTextView>(R.id.tvBillCycleUnit).setTextOrHide(packageData.billCycleUnit)

        // Empty descriptions are dropped and each remaining one is prefixed with the bullet string
        // resource, one per line. For example, ["5G", "", "Free calls"] becomes "<bullet>
        // 5G\n<bullet> Free calls". A null list sets the text to null.
        val descriptions = packageData.descriptionList
        val otherFeatures = descriptions?.filter {
            it != ""
        }?.joinToString(separator = "\n") {
            "${getString(R.string.code_bullet)} $it"
        }
        v<DtacFontTextView>(R.id.otherFeatures).text = otherFeatures

        // A null price leaves the price text null.
        v<DtacFontTextView>(R.id.price).text = packageData.price?.appendDotDash()
    }

    /**
     * Only starts loading. The screen change happens in onConsentResponse when the LiveData emits.
     */
    private fun onNextClick(view: View) {
        viewModel.loadConsent("POSTPAID_REGISTRATION")
    }

    /**
     * A non-null niceNumber in the SIM card response selects the signature flow, otherwise the
     * telco consent flow. A null consent response throws at the !!.
     */
    private fun onConsentResponse(consentResponse: ConsentNonTelcoResponse?) {
        val simCardResponse = this.simCardResponse

        if (simCardResponse.niceNumber != null) {
            openNiceNumberFlow(consentResponse!!)
        } else {
            openRegularNumberFlow(consentResponse!!)
        }
    }

    /**
     * The telco code falls back to 0 when no telco is selected in the ViewModel. The number type
     * is set on the Mixpanel data before it is handed to the next screen. The screen is added only
     * if the host is PostpaidRegistrationActivity, and it goes onto the back stack.
     */
    private fun openNiceNumberFlow(response: ConsentNonTelcoResponse) {
        val selectedTelco = viewModel.selectedTelco.value
        val telcoCode = selectedTelco?.code?.toLong() ?: 0L
        mixpanelData.numberType = "Nice number"

        val fragment = PostpaidSignatureFragment.newInstance(
            postpaidConfig,
            idNumberData,
            mixpanelData,
            faceResponse,
            idCardData,
            simCardResponse,
            packageSet,
            mailingData,
            telcoCode,
            legalPostcode,
            response
        )
        registrationActivity?.addFragmentToBackStack(fragment, null)
    }

    /**
     * Unlike the nice-number path, this uses addFragment and requires the host to be
     * PostpaidRegistrationActivity, throwing at !! otherwise.
     */
    private fun openRegularNumberFlow(response: ConsentNonTelcoResponse) {
        mixpanelData.numberType = "Regular number"
        registrationActivity!!.addFragment(PostpaidConsentTelcoFragment.newInstance(
            response,
            postpaidConfig,
            idNumberData,
            mixpanelData,
            faceResponse,
            idCardData,
            simCardResponse,
            packageSet,
            mailingData,
            legalPostcode
        ), null)
    }

    /**
     * ConstantCodes.FIRST_CODE as the document type maps to the normal ID card label. Every other
     * value maps to the smart card label.
     */
    val cardTypeText: CharSequence
        get() {
            return if (idNumberData.idDocType == ConstantCodes.FIRST_CODE) {
                getString(R.string.id_card_normal)
            } else {
                getString(R.string.id_card_smart)
            }
        }

    /**
     * Maps the invoice language code "TH" or "EN" to a Thai display label. Any other value,
     * including null, shows "-".
     */
    private val languageLabel: CharSequence
        get() {
            return when (mailingData.invoiceLanguage) {
                "TH" -> {
                    "ไทย"
                }
                "EN" -> {
                    "อังกฤษ"
                }
                else -> {
                    "-"
                }
            }
        }

    /**
     * The address parts are ordered house number, sub-district, line break, district, sub-district
     * type prefix, province. When subDistrictType is null, both the sub-district name and that
     * prefix are left out, even if a name is present.
     */
    private fun applyInformation() {
        val mailingData = mailingData
        // Null parts are dropped before joining with spaces. The "\n" entry is always kept, so the
        // text always breaks into two lines, with a space on each side of the break. District and
        // sub-district names get their level word only when the province is known.
        val addressText = listOf(
                mailingData.houseNumber,
                mailingData.subDistrictType?.let { type ->
                    mailingData.subDistrict?.let { name -> name.prefixed(type) }
                },
            "\n",
                mailingData.districtType?.let { type ->
                    mailingData.district?.let { name -> name.prefixed(type) }
                },
                mailingData.subDistrictType?.defaultPrefix(),
                mailingData.province
            ).filterNotNull().joinToString(" ")
        v<DtacFontTextView>(R.id.textAddress).text = addressText

        v<DtacFontTextView>(R.id.textPhoneNumberSaved).text = simCardResponse.subscriberNumber.formatPhone()
        v<DtacFontTextView>(R.id.textIDCardType).text = cardTypeText
        v<DtacFontTextView>(R.id.textIDCardNumber).text = idNumberData.idCardNumber.sanitized()
        v<DtacFontTextView>(R.id.textStreet).text = mailingData.road
        v<DtacFontTextView>(R.id.textVillage).text = mailingData.village
        v<DtacFontTextView>(R.id.textPostcode).text = mailingData.postcode
        // toDisplayText accepts null here, so a missing email or contact number still gets its
        // display text. The contact number is formatted only when present.
        v<DtacFontTextView>(R.id.emailAddress).text = mailingData.email.toDisplayText()
        v<DtacFontTextView>(R.id.textLanguage).text = languageLabel
        v<DtacFontTextView>(R.id.phone).text = mailingData.contactNumber?.formatPhone().toDisplayText()
    }

    /**
     * A new adapter on childFragmentManager replaces any previous one each time, and the indicator
     * is bound to the same pager. Missing pager or indicator views are skipped through safe calls.
     */
    private fun setupPager() {
        val imageNames = buildImageList()
        pagerAdapter = ImagePagerAdapter(childFragmentManager, imageNames)
        v<ViewPager?>(R.id.fileViewPager)?.adapter = pagerAdapter
        v<InkPageIndicator?>(R.id.indicator)?.setViewPager(
            v<ViewPager?>(R.id.fileViewPager)
        )
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Always starts with idcard.jpg. compare.jpg is added only when face compare is disabled in
     * the config. Configured image names are kept only if fileUtil reports the file present. For
     * example, config names [a.jpg, b.jpg] with only a.jpg present and face compare enabled give
     * [idcard.jpg, a.jpg].
     */
    private fun buildImageList(): ArrayList<String> {
        val list = arrayListOf("idcard.jpg")
        if (!postpaidConfig.faceCompareConfig.isEnabled) {
            list.add("compare.jpg")
        }

        list += postpaidConfig.imageNames
            .filter(fileUtil::hasFile)
        return list
    }

    /**
     * Hands the name to the activity's saveImage. The pager is then rebuilt from a freshly built
     * list, so it shows whatever the config and existing files yield at that moment.
     */
    fun removeImage(imageName: String) {
        registrationActivity?.saveImage(imageName)
        buildImageList().remove(imageName)
        setupPager()
    }

    /**
     * Used from onViewCreated, so each new view gets a freshly built pager and adapter.
     */
    private fun reloadPages() {
        setupPager()
    }

    /**
     * Passes the fixed name signature.jpg to the delete presenter, whose result comes back through
     * the DeleteBitmapView callbacks.
     */
    private fun deleteSignatureImage() {
        deleteImagePresenter.deleteImage("signature.jpg")
    }
}
