/*
 * Shows one captured optional photo and runs the loop of taking, retaking and confirming the
 * optional images listed in the prepaid config. Every argument is read back from the fragment's
 * Bundle on each access rather than kept in fields. The Injector call in onAttach must set both
 * lateinit presenters before they are attached. On view creation, and again after each successful
 * camera result, the image for a card type is loaded into the preview and uploaded through the
 * activity. Confirm either opens another fragment or merges two images, and the flow then
 * continues from showSavedMessage.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidFormRegistrationFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardLaserIdFragment

import unnamed.ArrayUtils
import unnamed.BaseFragment
import unnamed.DrawableRequestOptions
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.LoadImagePresenter
import unnamed.MergeImagePresenter
import unnamed.PrepaidView
import unnamed.ToastFactory
import unnamed.makeGone
import unnamed.toCardType

class PrepaidPreviewOptionalImageFragment : BaseFragment(),
    LoadImagePresenter.View,
    MergeImagePresenter.MergeImageView{

    /**
     * Set by the Injector call in onAttach; load results reach this fragment through its View
     * callbacks such as showImage.
     */
    lateinit var loadImagePresenter: LoadImagePresenter
    /**
     * Used only by confirm when no card was passed; showSavedMessage, from its MergeImageView
     * interface, then opens the registration form.
     */
    lateinit var concatPresenter: MergeImagePresenter

    @BindView(R.id.imgPreview)
    lateinit var ivPreview: ImageView

    @BindView(R.id.btnTakeMorePhoto)
    lateinit var btnTakeMorePhoto: Button

    companion object {
        /**
         * Arguments go into a Bundle so they survive fragment re-creation; card, cardInfo and
         * compareResponse default to null, while mixpanelData and cardId must be passed even when
         * null.
         */
        fun newInstance(imageCardType: String, prepaidConfig: PrepaidConfig,
                card: CardCollection? = null,
                cardInfo: CardInformationCollection? = null,
                compareResponse: FaceCompareResponse? = null,
                mixpanelData: PrepaidMixpanelData?,
                cardId: String?) : PrepaidPreviewOptionalImageFragment {
            val bundle = Bundle()
            val fragment = PrepaidPreviewOptionalImageFragment()

            bundle.putString("EXTRA_IMAGE_CARD_TYPE", imageCardType)
            bundle.putParcelable("EXTRA_PREPAID_CONFIG", prepaidConfig)
            bundle.putParcelable("EXTRA_CARD", card)
            bundle.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            bundle.putParcelable("EXTRA_CARD_INFO", cardInfo)
            bundle.putParcelable("EXTRA_COMPARE_RESPONSE", compareResponse)
            bundle.putString("EXTRA_CARD_ID", cardId)

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun showErrorMessage(message: String) {
        ToastFactory().makeToast(prepaidActivity, message).show()
    }

    override fun showImage(bytes: ByteArray) {
        ImageLoader
            .with(this)
            .load(bytes)
            .transition(DrawableRequestOptions.createDefault())
            .into(ivPreview)
    }

    fun showWarning(message: String) {}

    /**
     * Replaces this screen with the registration form, passing the config, compare response,
     * analytics data and card id taken from the arguments.
     */
    override fun showSavedMessage() {
        prepaidActivity.replaceFragment(
            PrepaidFormRegistrationFragment.newInstance(
                prepaidConfig,
                response = compareResponse,
                mixpanelData = mixpanelData,
                cardId = cardId
            )
        )
    }

    /**
     * The cast is unchecked at compile time, so this fragment only works while hosted by
     * PrepaidActivity.
     */
    val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    val imageCardType: String?
        get() = requireArguments().getString("EXTRA_IMAGE_CARD_TYPE")

    /**
     * Asserted non-null because newInstance takes a non-null config; a Bundle without it throws
     * here.
     */
    val prepaidConfig: PrepaidConfig
        get() = requireArguments().getParcelable("EXTRA_PREPAID_CONFIG")!!

    /**
     * Falls back to an empty list when the config has no optional-image section, and then
     * updateButtonVisibility hides the extra-photo button for any count of zero or more.
     */
    val optionalImages : List<String>
        get() = prepaidConfig.updatePrepaidOptionalImage?.optionalImages ?: ArrayUtils.emptyList()

    val compareResponse: FaceCompareResponse?
        get() = requireArguments().getParcelable("EXTRA_COMPARE_RESPONSE")

    val card: CardCollection?
        get() = requireArguments().getParcelable("EXTRA_CARD")

    val cardInfo: CardInformationCollection?
        get() = requireArguments().getParcelable("EXTRA_CARD_INFO")

    val mixpanelData: PrepaidMixpanelData?
        get() = requireArguments().getParcelable("EXTRA_MIXPANEL_DATA")

    val cardId: String?
        get() = requireArguments().getString("EXTRA_CARD_ID")

    fun openCamera(cardType: String){
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", cardType)
        // Request code 10 is the one that onActivityResult checks.
        startActivityForResult(intent, 10)
    }

    fun loadImage(cardType: String) {
        loadImagePresenter.load(cardType)
    }

    fun saveCardType(cardType: String){
        prepaidActivity.uploadImage(prepaidConfig, cardType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, PrepaidView::class.java).showPreviewOptionalImage(this)
        loadImagePresenter.attachView(this)
        concatPresenter.attachView(this)
    }

    /**
     * The number of optional images the activity counts for this config, which also serves as the
     * one-based position of the latest photo.
     */
    val pageIndex: Int
        get() = prepaidActivity.countOptionalImages(prepaidConfig)

    /**
     * Maps the latest photo back to its card type; for example, with three optional names and a
     * count of 2, it converts the name at index 1.
     */
    val lastCardType: String
        get() = optionalImages[pageIndex - 1].toCardType()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_prepaid_preview_optional_image, container, false)

        ButterKnife.bind(this, view)
        // Load and upload use the same card type, and neither runs when the argument is missing.
        imageCardType?.let { loadImage(it) }
        imageCardType?.let { saveCardType(it) }
        updateButtonVisibility()

        return view
    }

    fun updateButtonVisibility() {
        // Hides the extra-photo button once the count reaches the number of optional names, for
        // example a count of 3 out of 3.
        if(pageIndex >= optionalImages.size){
            btnTakeMorePhoto.makeGone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            10 ->
                if(resultCode ==  Activity.RESULT_OK && data != null){
                    // The card type returned by the camera, not the one requested, decides which
                    // image is shown and uploaded.
                    val cardType = data.getStringExtra("EXTRA_CARD_TYPE")!!
                    loadImage(cardType)
                    saveCardType(cardType)
                    updateButtonVisibility()
                }
        }
    }

    @OnClick(R.id.btnReTakePhoto)
    fun onClickReTakePhoto(){
        val cardType = lastCardType
        // The camera saves the new photo under the same name, so the retake replaces the old
        // one instead of adding to the count, and a cancelled retake keeps it.
        openCamera(cardType)
    }

    @OnClick(R.id.btnTakeMorePhoto)
    fun onClickTakeMorePhoto(){
        // Asks the activity which optional names have no image yet, then opens the camera for the
        // first of them.
        val nonExistingImageNames = prepaidActivity.getNonExistingImageNames(
            listOfImage = prepaidConfig.updatePrepaidOptionalImage?.optionalImages ?: ArrayUtils.emptyList()
        )
        openCamera(nonExistingImageNames.first())
    }

    @OnClick(R.id.btnConfirm)
    fun onClickConfirmPhoto(){
        // A card together with a know-your-customer compare result leads to the laser ID step;
        // cardInfo must be present here because of the assertion.
        if(card != null && compareResponse != null && compareResponse!!.knowYourCustomer){
            prepaidActivity.replaceFragment(PrepaidSmartCardLaserIdFragment.newInstance(
                card = card!!,
                compareResponse = compareResponse!!,
                nationWide = prepaidConfig,
                cardInformation = cardInfo!!,
                data = mixpanelData))
        } else if(card != null) {
            // With a card but no know-your-customer result, the flow goes straight to the summary,
            // which again requires cardInfo.
            prepaidActivity.replaceFragment(PrepaidSummaryFragment.newInstance(
                card = card!!,
                nationWide = prepaidConfig,
                compareResponse = compareResponse,
                cardInformation = cardInfo!!,
                data = mixpanelData
            ))
        } else {
            // With no card, the barcode and ID card images are merged and uploaded.
            concatPresenter.mergeAndUpload("barcode.jpg", "idcard.jpg")
        }
    }

    override fun getScreenName(): String {
        return "Prepaid: Preview optional image"
    }

    override fun onDestroy() {
        loadImagePresenter.dispose()
        concatPresenter.dispose()
        super.onDestroy()
    }
}
