/*
 * Fragment for the SIM reading step of a SIM change. onAttach injects four presenters and attaches
 * itself to each as their view. onResume starts the reader. Callbacks then run in order. The ADM
 * keys are written to the card. The read SIM number is stored and verified. On IMSI receipt a V2
 * request is built from the host activity's view models and confirmed. On success the reader stops
 * and a dialog finishes the activity. All shared flow state lives in ChangeSimActivity's view
 * models, and errors appear in one ErrorDialog2 at a time.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimAdmKeyCollection
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimFaceRecognitionInfo
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimInfo
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimInfoIdCardAddress
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifySim
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifySimV2
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimResponseVerifyReason
import th.co.fensalia.android.dtacone.model.change_sim.SimCardInfo
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimConfirmSimPresenter
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimVerifyWriteSimPresenter
import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ChangeSimFragment : BaseFragment(),
    SimReaderPresenter.View,
    MnpSimCardVerifyPresenter.View2,
    ChangeSimVerifyWriteSimPresenter.View,
    ChangeSimConfirmSimPresenter.View {

    companion object {
        /**
         * The arguments bundle is empty; the fragment reads all its data from the host activity.
         */
        fun newInstance(): ChangeSimFragment {
            return ChangeSimFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Set by the component call in onAttach; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var simReaderPresenter: SimReaderPresenter

    @Inject lateinit var verifyPresenter: MnpSimCardVerifyPresenter

    @Inject lateinit var confirmSimPresenter: ChangeSimConfirmSimPresenter

    @Inject lateinit var writeSimPresenter: ChangeSimVerifyWriteSimPresenter

    @Inject lateinit var imManage: InputMethodManager

    /**
     * Holds the last ADM key collection from showAdmKeyCollection; null until then.
     */
    var admKeyCollection: ChangeSimAdmKeyCollection? = null

    /**
     * Only error dialogs are assigned here, and each new error replaces the previous one.
     */
    private var loadingDialog: ErrorDialog2? = null

    override fun getScreenName(): String = "Change SIM : SIM Card Reader"

    /** The write presenter's call has ended (Lifecycle): the loading overlay goes. */
    override fun start() = start3()

    override fun hideProgress() = hideLoading()

    override fun showNetworkError() {
        DialogUtils.showMessage(requireContext(), getString(R.string.mnp_network_error))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mnp_sim_card_reader, container, false)
    }

    /**
     * Stopping the reader on pause and restarting it in onResume means the card is read only while
     * the fragment is in front.
     */
    override fun onPause() {
        verifyPresenter.onDestroy()
        simReaderPresenter.stopReading()
        super.onPause()
    }

    override fun showErrorResource(res: Int) {
        val message = getString(res)
        showErrorMessage(message)
    }

    /**
     * Dismissing first keeps a single error dialog on screen when errors arrive back to back.
     */
    override fun showErrorMessage(msg: String) {
        dismissLoadingDialog()
        loadingDialog = ErrorDialog2(requireContext())
        loadingDialog?.setMessage(msg)
        loadingDialog?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the soft keyboard
        val tvTitle: DtacFontTextView = view.findViewById(R.id.viewTitleSimCard)
        val inputWindowToken = tvTitle.windowToken
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        imManage.hideSoftInputFromWindow(inputWindowToken, 0)
    }

    override fun showAdmKeyCollection(transaction: ChangeSimAdmKeyCollection) {
        admKeyCollection = transaction
        // The IMSI and encrypted ADM key from the transaction go to the reader, which writes them
        // to the card.
        simReaderPresenter.writeAdmKey(transaction.imsiNumber, transaction.encryptAdm)
    }

    /**
     * No action for this callback here.
     */
    override fun showSimCardResult(cardADM: SimCardADMCollection) {
    }

    /**
     * No action here; the loading state is shown elsewhere.
     */
    override fun showProgress() {
    }

    override fun showTitle(res: Int) {
        // view!! throws when called before the view exists or after it is destroyed.
        val titleTextView = view!!.findViewById<DtacFontTextView>(R.id.viewTitleSimCard)
        titleTextView.setText(res)
    }

    /**
     * The SIM number is stored as the note, then checked under the change's transaction id (the
     * verify response's). When that id is absent, null is sent.
     */
    override fun onSimInfoLoaded(simInformation: SimCardInformationCollection) {
        val viewModel = getSimInfoStorage()
        viewModel.setNote(simInformation.simcardNumber)
        val reason = getVerifyResponseReason()
        val oldSimModel = ChangeSimRequestVerifySim(reason?.code, simInformation.simcardNumber)
        writeSimPresenter.verify(oldSimModel)
    }

    override fun onImsiReceived(imsi: String) {
        val simInfoStorage = getSimInfoStorage()
        // Each !! here requires that both the verify request and its response already hold values;
        // otherwise this throws NullPointerException before anything is sent.
        val note = getVerifyResponseReason()!!.note
        val img = simInfoStorage.simCardNumber
        val reason = getVerifyReason()!!.subscriberNumber
        // Combines the verify response's note, the stored SIM card number and the subscriber
        // number from the verify request.
        val simInfo = SimCardInfo(note, img, reason)
        // Null when the config skips the second verification.
        val facerecog = buildFaceRecognitionInfo()
        val changeSimInfo = buildChangeSimInfo()
        val transactionId = getVerifyResponseReason()!!.transactionId
        val contactPerson = simInfoStorage.contactPerson
        val contactNo = simInfoStorage.contactNo
        val submit = ChangeSimRequestVerifySimV2(
            transactionId,
            contactPerson,
            contactNo,
            facerecog,
            changeSimInfo,
            simInfo,
        )
        // The image name is "face.jpg" only when ID card information exists, otherwise null.
        confirmSimPresenter.confirmSim(getFaceImageName(), submit)
    }

    override fun showVerifyError() {
        dismissLoadingDialog()
        DialogUtils.showMessage(requireContext(), getString(R.string.mnp_verify_error))
    }

    override fun showSubmitSuccess() {
        // Stopping the reader first prevents further card callbacks while the success dialog is
        // up.
        simReaderPresenter.stopReading()

        // The dialog's callback finishes the hosting activity, ending the flow.
        val dialog = ErrorDialog2(requireContext()) {
            closeActivity()
        }

        dialog.setSuccessIcon()
        dialog.setMessageRes(R.string.msg_complete_normal_mnp)
        dialog.show()
    }

    private fun closeActivity() {
        requireActivity().finish()
    }

    /*
     * Activity and view model accessors
     */
    private fun getSimInfoStorage() = getChangeSimActivity().changeSimSaveViewModel

    private fun getFaceViewModel() = getChangeSimActivity().viewModelFaceRecognition

    private fun getVerifyViewModel() = getChangeSimActivity().verifyReasonViewModel

    /**
     * Throws if the fragment is detached or hosted by another activity type.
     */
    private fun getChangeSimActivity() = (activity as ChangeSimActivity)

    /*
     * View helper
     */
    private fun getVerifyReason() = getVerifyViewModel().verifyReasonRequest.value

    /**
     * Null when the response live data is empty or carries no data.
     */
    private fun getVerifyResponseReason() = getVerifyViewModel().verifyReasonResponse.value?.data

    private fun getFaceImageName() = if (hasFaceImage()) "face.jpg" else null

    /**
     * Having a face image is judged only by whether ID card information was loaded.
     */
    private fun hasFaceImage() = getVerifyViewModel().idCardInformation.value != null

    /**
     * With ID card data the info is flagged "Y" and carries the card fields plus stored postal
     * code and subtitle. Without it, the flag is "N" and only reason, provider and customer number
     * are filled.
     */
    private fun buildChangeSimInfo(): ChangeSimInfo {
        return if (hasFaceImage()) {
            val simInfoStorage = getSimInfoStorage()
            val reason = getVerifyViewModel().verifyReasonRequest.value
            val idCard = getVerifyViewModel().idCardInformation.value
            val address = ChangeSimInfoIdCardAddress(
                idCard?.tambon,
                idCard?.amphur,
                idCard?.province,
                idCard?.village,
                simInfoStorage.postalCode
            )
            ChangeSimInfo(
                "Y",
                reason?.reason,
                ConstantCodes.FIRST_CODE,
                idCard?.idNumber,
                simInfoStorage.subtitle,
                idCard?.issueDate,
                idCard?.expireDate,
                idCard?.birthDate,
                idCard?.gender,
                idCard?.firstNameTH,
                idCard?.surnameTH,
                idCard?.firstNameEN,
                idCard?.surnameEN,
                idCard?.title,
                null,
                address
            )
        } else {
            val simNumber = getVerifyViewModel().verifyReasonResponse.value
            // Side effect before building: stores the verify response's code, or "NOTFOUND" when
            // there is none.
            getSimInfoStorage().setCode(simNumber?.data?.code ?: "NOTFOUND")
            val reason = getVerifyViewModel().verifyReasonRequest.value
            ChangeSimInfo(
                "N",
                reason?.reason,
                getSimInfoStorage().provider,
                reason?.customerNumber,
                null, null, null, null, null, null, null, null, null, null, null,
                null
            )
        }
    }

    private fun buildFaceRecognitionInfo(): ChangeSimFaceRecognitionInfo? {
        val recogConfig = getChangeSimActivity().getChangeSimConfig().faceRecognitionConfig
        // A missing face recognition config counts as not skipping.
        val skipSecondVerify = recogConfig?.skipSecondVerify ?: false

        return if (skipSecondVerify) {
            null
        } else {
            val viewModel = getFaceViewModel().faceCompareLiveData
            val facerecog = viewModel.value
            // Without a compare result, confidence, threshold and attempts default to 0 and the
            // customer check flag defaults to true.
            ChangeSimFaceRecognitionInfo(
                facerecog?.confidence ?: 0F,
                facerecog?.threshold ?: 0F,
                facerecog?.knowYourCustomer ?: true,
                facerecog?.knowYourCustomerError,
                facerecog?.nbtcStatusCode,
                facerecog?.nbtcResponseMessage,
                facerecog?.attempted ?: 0,
                facerecog?.laserId,
                getSimInfoStorage().customerNo
            )
        }
    }

    private fun dismissLoadingDialog() {
        // No-op when no dialog has been shown.
        loadingDialog?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component call has to fill the injected presenters before the attachView calls below
        // use them.
        val component = DependencyInjector.getComponent(activity, ChangeSimView::class.java)
        component.showResult(this)
        verifyPresenter.attachView(this)
        simReaderPresenter.attachView(this)
        confirmSimPresenter.attachView(this)
        writeSimPresenter.attachView(this)
    }

    override fun onDestroy() {
        // The confirm presenter is torn down only here, while the verify presenter is torn down in
        // onPause.
        confirmSimPresenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reading restarts on every resume, pairing with stopReading in onPause.
        simReaderPresenter.startReading()
    }
}
