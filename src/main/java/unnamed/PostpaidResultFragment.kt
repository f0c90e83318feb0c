/*
 * Bundle-backed result screen. newInstance packs the registration data, the optional face and card
 * data, the step and the result code into the fragment arguments. The getters read them back on
 * each access, onViewCreated decides from the result code whether to show a notice, and Next
 * forwards the data to PostpaidScanSimFragment through the host activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity

/**
 * The ID check result of the postpaid registration: the screens that check the customer (card
 * reader, typed card, photo retake, face compare) end here, with the step they came from and the
 * check's result code; a code other than success ("" or "200") is shown as a notice. Next goes on
 * to the SIM scan with the customer's data.
 */
class PostpaidResultFragment : BaseFragment() {

    /**
     * Each key is used once by newInstance to write and once by a getter or openScanSim to read;
     * renaming one side only loses that value.
     */
    companion object {
        private const val EXTRA_POSTPAID_CONFIG = "EXTRA_POSTPAID_CONFIG"
        private const val EXTRA_ID_NUMBER_DATA = "EXTRA_ID_NUMBER_DATA"
        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"
        private const val EXTRA_FACE_RESPONSE = "EXTRA_FACE_RESPONSE"
        private const val EXTRA_ID_CARD_DATA = "EXTRA_ID_CARD_DATA"
        private const val EXTRA_FROM_CARD = "EXTRA_FROM_CARD"
        private const val EXTRA_STEP = "EXTRA_STEP"
        private const val EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE"

        /**
         * Nullable face and card data are put as null parcelables and read back as null; the step
         * and fromCard are stored but not read by the code in this class.
         */
        fun newInstance(
            postpaidConfig: PostpaidConfigResponse,
            postpaidValidate: PostpaidValidateIdCardV2Request,
            mixpanelData: PostpaidMixpanelData = PostpaidMixpanelData(),
            faceResponse: FaceCompareResponse? = null,
            idCardInformation: IdCardInformationCollection? = null,
            fromCard: Boolean = false,
            step: String = "",
            resultCode: String = ""
        ): PostpaidResultFragment = PostpaidResultFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_POSTPAID_CONFIG, postpaidConfig)
                putParcelable(EXTRA_ID_NUMBER_DATA, postpaidValidate)
                putParcelable(EXTRA_MIXPANEL_DATA, mixpanelData)
                putParcelable(EXTRA_FACE_RESPONSE, faceResponse)
                putParcelable(EXTRA_ID_CARD_DATA, idCardInformation)
                putBoolean(EXTRA_FROM_CARD, fromCard)
                putString(EXTRA_STEP, step)
                putString(EXTRA_RESULT_CODE, resultCode)
            }
        }

        /** After a photo (re)take: the step is the camera screen, the result its code. */
        fun create(
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumber: PostpaidValidateIdCardV2Request,
            mixpanelData: PostpaidMixpanelData,
            isRetake: Boolean,
            cameraMethod: String,
            cameraResolution: String
        ): PostpaidResultFragment =
            newInstance(postpaidConfig, postpaidIdNumber, mixpanelData, null, null, isRetake, cameraMethod, cameraResolution)
    }

    /**
     * The non-null assertion throws if the key is missing; newInstance always stores a non-null
     * value here because the parameter is non-null.
     */
    private val postpaidConfig: PostpaidConfigResponse
        get() = requireArguments().getParcelable(EXTRA_POSTPAID_CONFIG)!!

    private val postpaidValidate: PostpaidValidateIdCardV2Request
        get() = requireArguments().getParcelable(EXTRA_ID_NUMBER_DATA)!!

    /**
     * Unlike the config getters above, a missing value falls back to a fresh default instead of
     * throwing.
     */
    private val mixpanelData: PostpaidMixpanelData
        get() = requireArguments().getParcelable(EXTRA_MIXPANEL_DATA) ?: PostpaidMixpanelData()

    /**
     * A missing or null code reads as "", which onViewCreated treats as success.
     */
    private val resultCode: String
        get() = requireArguments().getString(EXTRA_RESULT_CODE).orEmpty()

    override fun getScreenName(): String = "Postpaid: Result"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_postpaid_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val detail = view.findViewById<TextView>(R.id.tvPostpaidResultDetail)
        val code = resultCode
        // Worked cases: "" or "200" hides the detail view through makeGone. "500" leaves it
        // visible with the warning string formatted with 500. Any other non-empty text, even
        // "201", counts as a warning.
        if (code.isEmpty() || code == "200") detail.makeGone()
        else detail.text = getString(R.string.postpaid_result_warning, code)
        view.findViewById<Button>(R.id.btnPostpaidResultNext).setOnClickListener { openScanSim() }
    }

    private fun openScanSim() {
        // Arguments are read at click time, so they come from the bundle the fragment holds when
        // Next is pressed.
        val arguments = requireArguments()
        // Only the config, ID data, mixpanel data, face response and card data go forward, with
        // the last two possibly null; the step, fromCard and result code stay behind. A host that
        // is not a PostpaidRegistrationActivity makes the safe cast null, so the click does
        // nothing.
        val fragment = PostpaidScanSimFragment.newInstance(
            postpaidConfig,
            postpaidValidate,
            mixpanelData,
            arguments.getParcelable(EXTRA_FACE_RESPONSE),
            arguments.getParcelable(EXTRA_ID_CARD_DATA)
        )
        (activity as? PostpaidRegistrationActivity)?.replaceFragmentWithTag(fragment, null)
    }
}
