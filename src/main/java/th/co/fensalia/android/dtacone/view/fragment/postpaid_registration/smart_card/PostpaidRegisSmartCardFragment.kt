/*
 * Reads an ID card through a card reader while the fragment is resumed, then routes the user on.
 * The reader presenter hands a card to onCardRead, which stores it in CardInfoHolder and asks the
 * bitmap presenter to save it. onBitmapSaved then opens either the preview screen or the face
 * camera, and an OK result from the face camera leads to the photo comparison screen.
 * onReadCardSuccess instead sends the card and the SIM's subscriber number to the validate
 * presenter. All three presenters are injected and attached in onAttach, before onResume starts
 * the reader.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCameraActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidComparePhotoFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisCameraFragment
import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.CardReaderPresenter.CardReaderView
import unnamed.ConstantCodes
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidValidatePresenter
import unnamed.PostpaidValidatePresenter.PostpaidValidateView
import unnamed.SaveBitmapPresenter
import unnamed.SaveBitmapPresenter.SaveListener
import unnamed.ToastFactory

class PostpaidRegisSmartCardFragment
    : BaseFragment()
        , CardReaderView
        , PostpaidValidateView
        , SaveListener {

    @BindView(R.id.tv_postpaid_camera_mode)
    lateinit var tvCameraMode: TextView
    @BindView(R.id.tv_warning)
    lateinit var tvWarning: TextView

    val registrationActivity: PostpaidRegistrationActivity
        get() = requireActivity() as PostpaidRegistrationActivity

    val simCard: SimComposeByPass
        get() = requireArguments().getParcelable<SimComposeByPass>("EXTRA_SIM_CARD")!!

    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter

    @Inject
    lateinit var smartCardValidatePresenter: PostpaidValidatePresenter

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    lateinit var dialogBox: ErrorDialog2

    // Created without a looper argument, so it posts to the looper of the thread that constructs
    // the fragment, and the delayed read from onResume runs there.
    private val readHandler = Handler()

    // Both the camera button and the switch button open the same camera screen, which is given
    // only the SIM data.
    @OnClick(R.id.btn_postpaid_camera, R.id.btn_postpaid_switch_camera)
    fun onClickSwitchToCamera() {
        val fragment = PostpaidRegisCameraFragment.newInstance(simComposeByPass = simCard)
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    override fun getScreenName() = "Postpaid Regis : Read Id card"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = Injector.getComponent(requireActivity(), PostpaidFragmentComponent::class.java)
        component.injectSmartCard(this)

        // Attaching comes after injection because the three presenters are lateinit @Inject fields
        // that stay unset until injectSmartCard has run.
        cardReaderPresenter.attachView(this)
        smartCardValidatePresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_postpaid_registration_smart_card, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onResume() {
        super.onResume()
        cardReaderPresenter.startReader()
        // readCard is posted instead of called directly, so it runs 500 ms after startReader.
        readHandler.postDelayed({ cardReaderPresenter.readCard() }, 500)
    }

    override fun onPause() {
        // Clearing the pending callbacks first means a read posted in onResume cannot fire after
        // stopReader when the fragment pauses within 500 ms. The null token matches all callbacks
        // and messages.
        readHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stopReader()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with RESULT_OK moves on. A cancelled face camera leaves this
        // screen in place, and the comparison screen gets whatever card CardInfoHolder last
        // stored.
        if (100 == requestCode && resultCode == Activity.RESULT_OK) {
            val fragment = PostpaidComparePhotoFragment.create(simCard, CardInfoHolder.getCardInfo())
            registrationActivity.replaceFragmentWithTag(fragment, null)
        }
    }

    override fun onCardRead(collection: IdCardInformationCollection) {
        // Stored before saving because onBitmapSaved and the face camera result both read the
        // card from CardInfoHolder; a null card is still stored before the `!!` throws.
        CardInfoHolder.setCardInfo(collection)
        saveBitmapPresenter.saveBitmap(collection!!)
    }

    override fun showWarning(resId: Int) {
        tvWarning.setText(resId)
    }

    override fun showErrorDialog(message: Int) {
        // Hides the loading overlay before showing the dialog. dialogBox holds only the newest
        // dialog created here.
        hideLoading()
        dialogBox = ErrorDialog2(requireContext())
        dialogBox.setMessageRes(message)
        dialogBox.show()
    }

    override fun showErrorMessage(message: String) {
        val toast = ToastFactory().makeToast(registrationActivity, message)
        toast.show()
    }

    override fun onReadCardSuccess(cardInformation: IdCardInformationCollection) {
        val response = simCard.scanSimResponse
        // Unlike the preview screen, this request passes the subscriber number as scanned, without
        // removing its formatting, and uses ConstantCodes.FIRST_CODE as the code.
        val request = PostpaidRegisValidateCollection(
                response?.subscriberNumber,
                cardInformation.idNumber,
                cardInformation.birthDate,
                ConstantCodes.FIRST_CODE
        )
        smartCardValidatePresenter.validateAndSubmit(request, cardInformation)
    }

    override fun onBitmapSaved() {
        val ddsForRegis = simCard.faceRecognitionByPass
        // A missing faceRecognitionByPass or byPass opens the face camera; when byPass is
        // true the face camera is skipped.
        if (ddsForRegis?.byPass == true) {
            // The preview gets its card from CardInfoHolder, which onCardRead sets before the save
            // starts.
            registrationActivity.replaceFragmentWithTag(
                PostpaidRegisPreviewIdCardFragment.newInstance(
                    CardInfoHolder.getCardInfo(),
                    simCard
                ), null
            )
        } else {
            // The image name reaches the face camera as the EXTRA_IMAGE_NAME extra.
            this.openFaceCamera("compare.jpg")
        }
    }

    override fun showClearInformationDialog() {
        // Clears the loading overlay before showing the alert.
        hideLoading()
        DialogUtils.showAlert(requireContext(), getString(R.string.msg_clear_information_for_register_again))
    }

    fun openFaceCamera(imageName:String){
        val intent = Intent(registrationActivity, FaceCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", imageName)
        // The request code 100 must match the check at the top of onActivityResult.
        startActivityForResult(intent, 100)
    }

    companion object {

        /**
         * Only the SIM data is passed in, and the card comes from the reader at run time.
         */
        fun newInstance(simComposeByPass:SimComposeByPass):PostpaidRegisSmartCardFragment{
            val bundle = Bundle()
            val fragment = PostpaidRegisSmartCardFragment()
            bundle.putParcelable("EXTRA_SIM_CARD", simComposeByPass)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Keeps the last card read so the following screens can use it
    object CardInfoHolder {

        /**
         * As part of an object, this value outlives any single fragment. It stays until the next
         * setCardInfo call, and each new read replaces the previous card.
         */
        private var cardInfo: IdCardInformationCollection? = null

        fun getCardInfo(): IdCardInformationCollection? {
            return cardInfo
        }

        fun setCardInfo(cardInfo: IdCardInformationCollection?) {
            this.cardInfo = cardInfo
        }
    }

    // The loading overlay is BaseFragment's; the bitmap saver's listener defaults do nothing.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()
}
