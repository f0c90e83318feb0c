/*
 * Reads an ID card through the card reader presenter, builds an upload record and a watermarked
 * card image from what was read, uploads them and then opens the next screen. onResume starts
 * reading. onCardRead stores the card data, builds card and draws watermarkBitmap, then asks the
 * watermark presenter to watermark idcard.jpg into idcard_with_watermark.jpg. showBitmap
 * compresses the resulting bitmap and uploads it together with card. showUploadedImage submits the
 * images and picks the next fragment from the face-recognition bypass flag. Several lateinit
 * fields are filled along this path, so each callback depends on the earlier steps having run.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.smart_card

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidImageFile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidAddMorePhotoFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidCameraCustomerFragment
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidFormFragment
import unnamed.AddressFormat
import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.IdCardWatermarker
import unnamed.ImageUploadPresenter
import unnamed.Injector
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.WatermarkPresenter

class UpdatePrepaidReadIdCardFragment : BaseFragment()
    , CardReaderPresenter.CardReaderView
    , ImageUploadPresenter.UploadView
    , WatermarkPresenter.WatermarkView {

    @BindView(R.id.tvCameraMode)
    lateinit var tvCameraMode: TextView
    @BindView(R.id.tvWarning)
    lateinit var tvWarning: TextView

    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter

    @Inject
    lateinit var validatePresenter: ImageUploadPresenter

    @Inject
    lateinit var drawBitmap: IdCardWatermarker

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    // A new ErrorDialog2 is assigned on each showErrorDialog call, which replaces the previous
    // reference.
    lateinit var dialogBox: ErrorDialog2

    // The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
    // the delayed startReader runs on that thread.
    private val readerHandler = Handler()

    // phoneNumber is read from the arguments on every access, and the !! throws if the fragment
    // was not created through newInstance.
    val phoneNumber: String
        get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!

    // The transaction is stored under the EXTRA_NATION_WIDE key, not under a key named after it.
    val transaction: UpdatePrepaidVerifyOtpResponseCollection
        get() = requireArguments().getParcelable<UpdatePrepaidVerifyOtpResponseCollection>(EXTRA_NATION_WIDE)!!

    // This is set only in onCardRead. openCameraCustomer and openAddMorePhoto read it, so they
    // must run after a card has been read.
    lateinit var cardInformationCollection: IdCardInformationCollection
    lateinit var card: CardCollection

    // progressDialog is created in onCreateView. Calling showProgress or hideProgress before that
    // throws UninitializedPropertyAccessException.
    lateinit var progressDialog: ProgressDialog

    lateinit var updatePrepaidConfigResponse: UpdatePrepaidConfigResponse

    companion object {
        const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        const val EXTRA_NATION_WIDE = "EXTRA_NATION_WIDE"
        const val EXTRA_UPDATE_PREPAID_CONFIG = "EXTRA_UPDATE_PREPAID_CONFIG"

        /**
         * This packs all three values into the arguments bundle, which the phoneNumber,
         * transaction and loadConfig getters later require to be present.
         */
        fun newInstance(phoneNumber: String, transaction: UpdatePrepaidVerifyOtpResponseCollection, updatePrepaidConfigResponse: UpdatePrepaidConfigResponse): UpdatePrepaidReadIdCardFragment{
            val bundle = Bundle()
            val fragment = UpdatePrepaidReadIdCardFragment()

            bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            bundle.putParcelable(EXTRA_NATION_WIDE, transaction)
            bundle.putParcelable(EXTRA_UPDATE_PREPAID_CONFIG, updatePrepaidConfigResponse)
            fragment.arguments = bundle

            return fragment
        }
    }

    // The loading indicator is hidden before the stop message is shown, so it does not stay on
    // screen over the message.
    override fun stop() {
        hideLoading()
        DialogUtils.showMessage(context, getString(R.string.title_dialog_card_reader_stop))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_prepaid_read_id_card, container, false)
        ButterKnife.bind(this, view)
        loadConfig()
        // The dialog uses the ProgressDialogTheme style. showProgress makes it non-cancelable, so
        // only hideProgress dismisses it.
        progressDialog = ProgressDialog(context, R.style.ProgressDialogTheme)
        showDefaultTexts()
        return view
    }

    override fun getScreenName(): String {
        return "Update Prepaid : Read Id Card"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector
            .get(activity, UpdatePrepaidFragmentInjector::class.java)
            .injectReadIdCardFragment(this)

        // The presenters are attached only after injection, because they are lateinit fields that
        // the injector fills in.
        cardReaderPresenter.attachView(this)
        validatePresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun hideProgress() {
        progressDialog.cancel()
    }

    override fun showError3() {

    }

    override fun showErrorDialog(messageResId: Int) {
        hideLoading()
        dialogBox = ErrorDialog2(context)
        dialogBox.setMessageRes(messageResId)
        dialogBox.show()
    }

    lateinit var watermarkBitmap: Bitmap

    override fun onCardRead(cardInformationCollection: IdCardInformationCollection) {
        this.cardInformationCollection = cardInformationCollection

        // The raw argument number is formatted with the Thailand calling code before it goes into
        // the card record.
        val phoneNo = PhoneNumberFormat.formatWithCountryCode(phoneNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
        // The district is formatted from the card's tambon field and the province from its village
        // field. Both may be null, which createCardCollection accepts.
        val district = AddressFormat.formatDistrict(cardInformationCollection.tambon)
        val province = AddressFormat.formatProvince(cardInformationCollection.village)
        card = createCardCollection(cardInformationCollection, phoneNo, district, province)

        // The drawn bitmap is kept in watermarkBitmap. Watermarking is then requested by file
        // name: from idcard.jpg to idcard_with_watermark.jpg.
        watermarkBitmap = drawBitmap.drawIdCard(cardInformationCollection)
        saveBitmapWithWaterMarkPresenter.applyImageWatermark("idcard.jpg", "idcard_with_watermark.jpg", getString(R.string.prepaid_registration_summary_watermark))
    }

    override fun showWarning(text: Int) {
        tvWarning.setText(text)
    }

    override fun showSaveError(message: String) {

    }

    override fun showBitmap(bitmap: Bitmap) {
        // The upload uses the compressed output, or falls back to the uncompressed bitmap when
        // outfile is null. It sends card, which onCardRead set earlier.
        Tiny.getInstance().source(bitmap).asBitmap().compress { success, outfile, t ->
            validatePresenter.uploadCard(card, BitmapCollection("idcard_with_watermark.jpg", outfile ?: bitmap))
        }
    }

    override fun showProgress() {
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    override fun showUploadedImage(imageFile: UpdatePrepaidImageFile) {
        // The images are submitted with the name face.jpg before the next screen is chosen.
        updatePrepaidActivity.submitImages(phoneNumber, transaction.simCard?.simSerial, "face.jpg")
        // The condition is true only when faceRecognition is non-null and byPass is true. A null
        // faceRecognition or a null byPass leads to the customer camera screen.
        if(updatePrepaidConfigResponse.faceRecognition?.byPass == true){
            openAddMorePhoto(imageFile)
        }else{
            openCameraCustomer(imageFile)
        }
    }

    // Both buttons leave card reading and open the camera form fragment through showOtpFragment,
    // passing the same arguments along.
    @OnClick(R.id.btnReplacePhoto, R.id.btnSwitchToCamera)
    fun onClickSwitchToCamera(){
        updatePrepaidActivity.showOtpFragment(UpdatePrepaidFormFragment.newInstance(phoneNumber, transaction, updatePrepaidConfigResponse))
    }

    fun openCameraCustomer(imageFile: UpdatePrepaidImageFile) {
        val fragment = UpdatePrepaidCameraCustomerFragment.newInstance(phoneNumber, cardInformationCollection, transaction, imageFile, updatePrepaidConfigResponse)
        updatePrepaidActivity.replaceFragment(fragment)
    }

    fun openAddMorePhoto(imageFile: UpdatePrepaidImageFile) {
        val fragment = UpdatePrepaidAddMorePhotoFragment.newInstance(phoneNumber, cardInformationCollection, transaction, imageFile, null, updatePrepaidConfigResponse)
        updatePrepaidActivity.replaceFragment(fragment)
    }

    override fun onPause() {
        // Pending callbacks are cleared before the reader is stopped, so a queued startReader
        // cannot restart it after the pause.
        readerHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stopReader()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadConfig() {
        // The !! throws if EXTRA_UPDATE_PREPAID_CONFIG is missing. This runs in onCreateView, so
        // the config is available before any reader callback uses it.
        updatePrepaidConfigResponse = requireArguments().getParcelable<UpdatePrepaidConfigResponse>(EXTRA_UPDATE_PREPAID_CONFIG)!!
    }

    fun showDefaultTexts() {
        // These are the starting texts. A later showWarning call replaces the warning with another
        // string resource.
        tvWarning.setText(R.string.text_card_wanter_idcard)
        tvCameraMode.setText(R.string.text_card_switch_to_camera)
    }

    override fun onResume() {
        super.onResume()
        // readCard is called right away, while startReader is delayed.
        cardReaderPresenter.readCard()
        // startReader is posted to run 500 ms after onResume; onPause cancels it if it has not run.
        readerHandler.postDelayed({
            cardReaderPresenter.startReader()
        }, 500)
    }

    // The cast throws ClassCastException if the host is not an UpdatePrepaidActivity. Every
    // navigation call and the image submission go through this getter.
    val updatePrepaidActivity: UpdatePrepaidActivity get() = activity as UpdatePrepaidActivity

    //****************************************************************************************
    // * Create a card object with some customized datas to upload to a server
    // ****************************************************************************************/
    fun createCardCollection(cardInfo: IdCardInformationCollection, phoneNo: String, district: String?, province: String?) : CardCollection {
        // The constructor arguments are positional, so their order must match CardCollection. The
        // SIM serial comes from the transaction and is null when simCard is null.
        val card = CardCollection(
            cardInfo.idNumber,
            cardInfo.nameTitle,
            cardInfo.firstName,
            cardInfo.issueDate,
            district,
            province,
            cardInfo.summaryWithPostcode,
            phoneNo,
            transaction.simCard?.simSerial,
            cardInfo.birthDate,
            cardInfo.issuePlace)

        return card
    }


}
