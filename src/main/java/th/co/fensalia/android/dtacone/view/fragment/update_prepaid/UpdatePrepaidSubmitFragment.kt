/*
 * Shows the final summary of a prepaid profile update and submits it through the injected upload
 * presenter. One of two factories fills the arguments: the ID-card factory stores card data and a
 * smart-card image record, and the form factory stores form values, optional images and a postcode
 * list. Whether the ID-card argument is present (hasIdCard) decides which path every later method
 * takes. Arguments are re-read from the bundle on every getter access; onCreateView fills the text
 * views and onViewCreated fills the image pager. Confirming builds profile, subscriber and
 * optional face-recognition data for the presenter, and the showUploadSuccess callback refreshes
 * cached bitmaps and shows a dialog that finishes the host activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.pixelcan.inkpageindicator.InkPageIndicator

import java.util.ArrayList

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.prepaid.RegisterPrepaidCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidFaceRecognition
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidImageFile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity

import unnamed.AddressFormat
import unnamed.BaseFragment
import unnamed.ErrorDialog2
import unnamed.ImagePagerAdapter
import unnamed.Injector
import unnamed.PhoneNumberFormatter
import unnamed.PrepaidImageUploadPresenter
import unnamed.FileUtil
import unnamed.IdCardWatermarker
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.BitmapUtil
import unnamed.formatIdCard as formatCardId

/**
 * Implements UploadView so the presenter attached in onAttach can report back; the host must be an
 * UpdatePrepaidActivity, because several methods cast activity to it.
 */
class UpdatePrepaidSubmitFragment : BaseFragment(), PrepaidImageUploadPresenter.UploadView {

    @BindView(R.id.tv_id_card_type)
    lateinit var tvIdCardType: TextView

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.tv_last_name)
    lateinit var tvLastName: TextView

    @BindView(R.id.tv_card_id)
    lateinit var tvCardId: TextView

    @BindView(R.id.tv_birth_date)
    lateinit var tvBirthDate: TextView

    @BindView(R.id.tv_birth_date_label)
    lateinit var tvBirthDateLabel: TextView

    @BindView(R.id.tv_summary)
    lateinit var tvSummary: TextView

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView

    @Inject
    lateinit var prepaidProfileSubmitPresenter: PrepaidImageUploadPresenter

    @Inject
    lateinit var validationHelper: BitmapUtil

    @Inject
    lateinit var profileResolver: IdCardWatermarker

    @Inject
    lateinit var prepaidRepository: FileUtil

    /**
     * Filename of the uploaded face-compare image, or empty; it is assigned only in
     * onConfirmUpdateProfile, so reading it earlier would throw.
     */
    private lateinit var customerFaceImage: String
    /**
     * Created in setupViewPager and holds the image names from buildImageList.
     */
    private lateinit var pagerAdapter: ImagePagerAdapter
    override fun getScreenName(): String = "Update Prepaid : Summary"

    /**
     * Cast on every access; any other host activity makes this throw ClassCastException.
     */
    private val updatePrepaidActivity: UpdatePrepaidActivity
        get() = activity as UpdatePrepaidActivity

    /**
     * Both factories store a non-null config, so the !! reads of this value hold for fragments
     * made through them.
     */
    private val updatePrepaidConfig: UpdatePrepaidConfigResponse?
        get() = requireArguments().getParcelable(EXTRA_UPDATE_PREPAID_CONFIG)

    private val faceResponse: FaceCompareResponse?
        get() = requireArguments().getParcelable(EXTRA_FACE_RESPONSE)

    /**
     * Null for fragments built by newInstanceWithForm, because that factory never stores this key;
     * hasIdCard tests exactly this.
     */
    private val idCard: IdCardInformationCollection?
        get() = requireArguments().getParcelable(EXTRA_ID_CARD)

    /**
     * Asserted non-null, so it is read only on the ID-card path and requires that factory to have
     * been given a non-null smartCardImage.
     */
    private val smartCardImage: UpdatePrepaidImageFile
        get() = requireArguments().getParcelable(EXTRA_SMART_CARD_IMAGE_NAME)!!

    private val optionalImage: UpdatePrepaidOptionalImage?
        get() = requireArguments().getParcelable(EXTRA_OPTIONAL_IMAGE)

    private val phoneNumber: String
        get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!

    /**
     * Stored by both factories, so it is safe to assert on either path.
     */
    private val nationWide: UpdatePrepaidVerifyOtpResponseCollection
        get() = requireArguments().getParcelable(EXTRA_NATION_WIDE)!!

    /**
     * updateForm and postCode are stored only by the form factory, so they may be read only when
     * hasIdCard is false.
     */
    private val updateForm: UpdateProfileFormCollection
        get() = requireArguments().getParcelable(EXTRA_FORM_UPDATE)!!

    private val postCode: PrepaidPostcodeListCollection
        get() = requireArguments().getParcelable(EXTRA_POSTCODE)!!

    /**
     * Injection must run before attachView, since the presenter is a lateinit field that the
     * injector fills.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector
                .get(activity, UpdatePrepaidFragmentInjector::class.java)
                .injectSubmitFragment(this)
        prepaidProfileSubmitPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.update_prepaid_summary_fragment, container, false)
        ButterKnife.bind(this, view)
        bindViews()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    /**
     * Clears the presenter that was attached in onAttach before the fragment itself is destroyed.
     */
    override fun onDestroy() {
        prepaidProfileSubmitPresenter.onCleared()
        super.onDestroy()
    }

    /**
     * Depends on the view from onCreateView; with no view the pager lookups are skipped, but the
     * adapter is still created.
     */
    fun setupViewPager() {
        pagerAdapter = ImagePagerAdapter(
                childFragmentManager,
                buildImageList(),
                true
        )

        view?.findViewById<ViewPager>(R.id.vp_image)?.adapter = pagerAdapter
        view?.findViewById<InkPageIndicator>(R.id.indicator)
                ?.setViewPager(view?.findViewById<ViewPager>(R.id.vp_image))

        pagerAdapter.notifyDataSetChanged()
    }

    private fun hasIdCard() = (idCard != null)

    /**
     * Builds the ID-card profile: identity fields come from the card data, and the address comes
     * from the first entry of the smart-card record's postcode list plus the card's address
     * summary and its formatted tambon and village. A null postcode list yields null postcode
     * fields, but an empty list throws on get(0).
     */
    private fun buildIdCardProfile(): RegisterPrepaidCollection.ProfileCollection {
        return RegisterPrepaidCollection.ProfileCollection(
                nationWide.simCard?.customerNumber,
                "01",
                idCard?.idNumber,
                idCard?.nameTitle,
                idCard?.firstName,
                idCard?.issueDate,
                idCard?.birthDate,
                CardInformationCollection(
                        smartCardImage.postcodes?.postcodeList?.get(0)?.postcode,
                        smartCardImage.postcodes?.postcodeList?.get(0)?.postcodeSequence,
                        "66",
                        idCard?.summaryWithPostcode,
                        AddressFormat.formatTambon(idCard?.tambon),
                        AddressFormat.formatVillage(idCard?.village)
                )
        )
    }

    /**
     * Builds the form profile: the six form values map by position onto the profile fields, and
     * the address comes from the first postcode entry with empty tambon and village strings.
     * postcodeList must hold at least one entry.
     */
    private fun buildCardProfile(): RegisterPrepaidCollection.ProfileCollection {
        return RegisterPrepaidCollection.ProfileCollection(
                nationWide.simCard?.customerNumber,
                updateForm.formValue1,
                updateForm.formValue2,
                updateForm.formValue3,
                updateForm.formValue4,
                updateForm.formValue5,
                updateForm.formValue6,
                CardInformationCollection(
                        postCode.postcodeList[0]?.postcode,
                        postCode.postcodeList[0]?.postcodeSequence,
                        "66",
                        postCode.postcodeList[0]?.address1,
                        "",
                        ""
                )
        )
    }


    /**
     * The pager order is fixed: "idcard.jpg" first, then "compare.jpg" unless face recognition is
     * bypassed, then the optional images. Example: not bypassed and transformList returning [a, b]
     * gives [idcard.jpg, compare.jpg, a, b]; bypassed with an empty list gives just [idcard.jpg].
     */
    private fun buildImageList(): ArrayList<String> {
        val imageFileNames = arrayListOf("idcard.jpg")

        // Optional names come from the smart-card record on the ID-card path and from the separate
        // optional-image argument otherwise; either may be null when handed to transformList.
        val uploadResult: List<String>? = if (hasIdCard()) {
            smartCardImage.optionalImage?.imageNames
        } else {
            optionalImage?.imageNames
        }

        val imgList: List<String> =
                updatePrepaidActivity
                        .transformList(uploadResult)

        addImageNames(imageFileNames, imgList)

        return imageFileNames
    }

    /**
     * Appends to imageFileNames in place, after the entries already there, and asserts that the
     * config argument is present.
     */
    private fun addImageNames(imageFileNames: ArrayList<String>, imgList: List<String>) {
        // The face comparison image is only shown when face recognition is not bypassed
        if (updatePrepaidConfig!!.faceRecognition?.byPass != true) {
            imageFileNames.add("compare.jpg")
        }

        if (imgList.isNotEmpty()) {
            imageFileNames.addAll(imgList)
        }
    }

    /**
     * Called from onCreateView right after ButterKnife binding, because the TextViews are lateinit
     * bindings.
     */
    private fun bindViews() {
        tvSummary.text = getString(R.string.update_prepaid_summary_title)
        tvPhoneNumber.text = phoneNumber

        if (hasIdCard()) {
            // The card number shown is the formatted ID number on the ID-card path and the
            // formatted formValue2 on the form path.
            bindIdCardProfile(idCard, idCard?.idNumber?.formatCardId())
        } else {
            bindFormProfile(updateForm, updateForm.formValue2.formatCardId())
        }
    }

    /**
     * Leaves tvIdCardType as laid out; the last-name view shows the last name and the issue date
     * joined by a space.
     */
    private fun bindIdCardProfile(idCard: IdCardInformationCollection?, s: String?) {

        tvName.text = idCard?.firstName
        tvCardId.text = s
        tvLastName.text = "${idCard?.lastName} ${idCard?.issueDate}"
        tvBirthDate.text = DateUtil.toDisplayDate(idCard?.birthDate)
    }

    /**
     * Picks the type label by whether formValue1 equals "01" (a null formValue1 gets the second
     * label), shows form values 4 and 5 as the names, and hides both the birth-date label and its
     * value.
     */
    private fun bindFormProfile(updateForm: UpdateProfileFormCollection, s: String) {
        tvIdCardType.text =
                if (updateForm.formValue1.equals("01")) {
                    "บัตรประชาชน"
                } else {
                    "บัตรอื่น ๆ "
                }

        tvName.text = updateForm.formValue4
        tvLastName.text = updateForm.formValue5
        tvCardId.text = s
        tvBirthDateLabel.visibility = View.GONE
        tvBirthDate.visibility = View.GONE
    }

    /**
     * Takes the fragment explicitly so that the dialog lambda can call it.
     */
    private fun finishActivity(fragment: UpdatePrepaidSubmitFragment) {
        fragment.requireActivity().finish()
    }

    @OnClick(R.id.btn_cancel)
    fun onCancel() {
        updatePrepaidActivity.showConfirmDialog()
    }

    /**
     * Both branches reduce to the path's optional image names or an empty list. When that list is
     * non-empty, the cached bitmaps for those names are deleted first and then loaded again. The
     * lambda passed to the success dialog finishes the activity.
     */
    override fun showUploadSuccess() {

        val imgList: List<String> = if (hasIdCard()) {
            if (smartCardImage.optionalImage?.imageNames != null) {
                smartCardImage.optionalImage?.imageNames ?: arrayListOf()
            } else {
                arrayListOf()
            }

        } else {
            if (optionalImage?.imageNames != null) {
                optionalImage?.imageNames ?: arrayListOf()
            } else {
                arrayListOf()
            }
        }

        if (imgList.isNotEmpty()) {
            updatePrepaidActivity.deleteBitmaps(imgList)
            updatePrepaidActivity.loadBitmaps(imgList)
        }

        val dialog = ErrorDialog2(context) {
            finishActivity(this)
        }
        dialog.setSuccessStyle()
        dialog.setMessageRes(R.string.identity_verification_result_success)
        dialog.show()
    }

    /**
     * Does nothing on this screen.
     */
    override fun hideProgress() {
    }

    @OnClick(R.id.btn_confirm_update_profile)
    fun onConfirmUpdateProfile() {
        // The subscriber is built from the OTP response's SIM serial and the formatted
        // MSISDN, with an empty third field.
        val msisdn = PhoneNumberFormatter.formatMsisdn(phoneNumber)
        val subscriberCollection = RegisterPrepaidCollection.SubscriberCollection(
                nationWide.simCard?.simSerial,
                msisdn,
                ""
        )

        // customerFaceImage falls back to an empty string when no face-compare upload is
        // registered or its result has no filename.
        val imageTask = updatePrepaidActivity.getUploadStatus(FILE_NAME_FACE_COMPARE)
        customerFaceImage = imageTask?.result()?.filename ?: ""
        val faceRecognition: UpdatePrepaidFaceRecognition?

        if (updatePrepaidConfig!!.faceRecognition?.byPass != true) {
            faceRecognition = UpdatePrepaidFaceRecognition(
                    faceResponse?.nbtcStatusCode,
                    faceResponse?.confidence,
                    faceResponse?.threshold,
                    faceResponse?.attempted,
                    faceResponse?.laserId,
                    faceResponse?.nbtcResponseMessage,
                    customerFaceImage,
                    faceResponse?.knowYourCustomer
            )
        } else {
            faceRecognition = null
        }

        // The face comparison image is held back from the optional images while submitting
        val compareImageTask = updatePrepaidActivity.getUploadStatus(FILE_NAME_FACE_COMPARE)
        // The task is kept in compareImageTask and registered again through uploadImage once
        // submitProfile returns, so the activity ends with the same face-compare upload it had
        // before.
        if (compareImageTask != null) {
            updatePrepaidActivity.removeUpload(FILE_NAME_FACE_COMPARE)
        }

        // The ID-card path sends the smart-card image record and flag "Y"; the form path sends
        // null and "N"; both pass the activity's upload responses and the same face data.
        if (hasIdCard()) {
            prepaidProfileSubmitPresenter
                    .submitProfile(
                            buildIdCardProfile(),
                            subscriberCollection,
                            smartCardImage,
                            updatePrepaidActivity.uploadResponses,
                            "Y",
                            nationWide,
                            faceRecognition
                    )
        } else {
            prepaidProfileSubmitPresenter
                    .submitProfile(
                            buildCardProfile(), subscriberCollection, null,
                            updatePrepaidActivity.uploadResponses,
                            "N",
                            nationWide,
                            faceRecognition
                    )
        }

        if (compareImageTask != null) {
            updatePrepaidActivity.uploadImage(FILE_NAME_FACE_COMPARE, compareImageTask)
        }
    }

    companion object {

        private const val EXTRA_FORM_UPDATE = "EXTRA_FORM_UPDATE"
        private const val EXTRA_ID_CARD = "EXTRA_ID_CARD"
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_FACE_RESPONSE = "EXTRA_FACE_RESPONSE"
        private const val EXTRA_NATION_WIDE = "EXTRA_NATION_WIDE"
        private const val EXTRA_SMART_CARD_IMAGE_NAME = "EXTRA_SMART_CARD_IMAGE_NAME"
        private const val EXTRA_OPTIONAL_IMAGE = "EXTRA_OPTIONAL_IMAGE"
        private const val EXTRA_POSTCODE = "EXTRA_POSTCODE"
        private const val EXTRA_UPDATE_PREPAID_CONFIG = "EXTRA_UPDATE_PREPAID_CONFIG"
        /**
         * Upload key for the watermarked face image, distinct from the "compare.jpg" name used in
         * the pager list.
         */
        private const val FILE_NAME_FACE_COMPARE = "compare_watermark.jpg"

        /**
         * Leaves the form, optional-image and postcode keys unset, so their getters must not be
         * read on this path.
         */
        fun newInstanceWithIdCard(
                phoneNumber: String,
                idCard: IdCardInformationCollection,
                transaction: UpdatePrepaidVerifyOtpResponseCollection,
                smartCardImage: UpdatePrepaidImageFile?,
                faceResponse: FaceCompareResponse?,
                updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
        ) = UpdatePrepaidSubmitFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_ID_CARD, idCard)
                putParcelable(EXTRA_NATION_WIDE, transaction)
                putString(EXTRA_PHONE_NUMBER, phoneNumber)
                putParcelable(EXTRA_SMART_CARD_IMAGE_NAME, smartCardImage)
                putParcelable(EXTRA_FACE_RESPONSE, faceResponse)
                putParcelable(EXTRA_UPDATE_PREPAID_CONFIG, updatePrepaidConfigResponse)
            }
        }

        /**
         * Leaves EXTRA_ID_CARD and the smart-card key unset, which makes hasIdCard false for the
         * resulting fragment.
         */
        fun newInstanceWithForm(
                phoneNumber: String,
                updateForm: UpdateProfileFormCollection,
                transaction: UpdatePrepaidVerifyOtpResponseCollection,
                optionalImage: UpdatePrepaidOptionalImage,
                postCode: PrepaidPostcodeListCollection,
                faceResponse: FaceCompareResponse?,
                updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
        ) = UpdatePrepaidSubmitFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_FORM_UPDATE, updateForm)
                putParcelable(EXTRA_NATION_WIDE, transaction)
                putString(EXTRA_PHONE_NUMBER, phoneNumber)
                putParcelable(EXTRA_OPTIONAL_IMAGE, optionalImage)
                putParcelable(EXTRA_POSTCODE, postCode)
                putParcelable(EXTRA_FACE_RESPONSE, faceResponse)
                putParcelable(EXTRA_UPDATE_PREPAID_CONFIG, updatePrepaidConfigResponse)
            }
        }
    }
}
