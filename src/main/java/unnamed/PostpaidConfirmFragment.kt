/*
 * Keeps no fields of its own: every value is read from the arguments bundle each time a getter
 * runs, so the screen has whatever newInstance or newInstanceWithValidateV2 put there.
 * onViewCreated fills the IMEI and advance rows. The Next button picks the following screen from
 * the V2 flag and the face compare config, then swaps it in through the hosting
 * PostpaidRegistrationActivity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidCustomerCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidIdCardCameraFragment

/**
 * The with-device postpaid confirmation after the IMEI step (and the extra advance, when one was
 * chosen): shows the device's IMEI and the advance, and Next goes on to the customer's photos as
 * the IMEI step does without an extra advance (V2: the SIM scan when face compare is on, else the
 * customer camera; the older path: the ID card camera). Arguments are kept under the IMEI step's keys.
 */
class PostpaidConfirmFragment : BaseFragment() {

    override fun getScreenName(): String = "With Device : Confirm"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_postpaid_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registrationActivity.setToolbarTitle(R.string.new_sale_postpaid_title)
        view.findViewById<TextView>(R.id.tvConfirmImei).text =
            getString(R.string.postpaid_confirm_imei, postpaidConfig.imei ?: "-")
        val advance = requireArguments().getString(EXTRA_ADVANCE_TITLE)
        view.findViewById<TextView>(R.id.tvConfirmExtraAdvance).apply {
            // The advance row shows only when the bundle holds a title; newInstance stores null
            // when it gets none, so the row is hidden.
            visibility = if (advance == null) View.GONE else View.VISIBLE
            text = getString(R.string.postpaid_confirm_extra_advance, advance)
        }
        view.findViewById<Button>(R.id.btnConfirmNext).setOnClickListener { onNext() }
    }

    private fun onNext() {
        // The tracking data the IMEI step starts the photos with when none came along.
        val tracking = mixpanelData ?: PostpaidMixpanelData(idCaptureType = "Input Info id card")
        // Examples: with V2 and face compare on, the SIM scan screen. With V2 and face compare
        // off, the customer camera. A bundle built by newInstance alone reads V2 as false, so it
        // goes to the ID card camera, which gets only the config and the request.
        val fragment = if (isValidateCardV2) {
            if (postpaidConfig.faceCompareConfig.isEnabled) {
                PostpaidScanSimFragment.newInstance(postpaidConfig, validateCardRequest, tracking,
                    collection = idCardInformation)
            } else {
                PostpaidCustomerCameraFragment.Factory.newInstance(postpaidConfig, validateCardRequest,
                    idCardInformation, tracking)
            }
        } else {
            PostpaidIdCardCameraFragment.Factory.newInstance(postpaidConfig, validateCardRequest)
        }
        // Passes no tag for the new screen.
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    /**
     * Both factory methods always store this key from a non-null parameter; the !! throws if the
     * key is missing.
     */
    private val postpaidConfig: PostpaidConfigResponse
        get() = requireArguments().getParcelable<PostpaidConfigResponse>(EXTRA_POSTPAID_CONFIG)!!

    private val validateCardRequest: PostpaidValidateIdCardV2Request
        get() = requireArguments().getParcelable<PostpaidValidateIdCardV2Request>(EXTRA_VALIDATE_CARD_REQUEST)!!

    /**
     * Only newInstanceWithValidateV2 stores this key, so it is null for a bundle built by
     * newInstance alone or when null was passed in.
     */
    private val idCardInformation: IdCardInformationCollection?
        get() = requireArguments().getParcelable(EXTRA_ID_CARD_DATA)

    private val mixpanelData: PostpaidMixpanelData?
        get() = requireArguments().getParcelable(EXTRA_MIXPANEL_DATA)

    /**
     * False when the key was never stored, that is, when the screen was built by newInstance
     * alone.
     */
    private val isValidateCardV2: Boolean
        get() = requireArguments().getBoolean(EXTRA_IS_VALIDATE_CARD_V2, false)

    /**
     * The cast throws when the fragment is not attached to a PostpaidRegistrationActivity.
     */
    private val registrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    companion object {
        private const val EXTRA_POSTPAID_CONFIG = "EXTRA_POSTPAID_CONFIG"
        private const val EXTRA_VALIDATE_CARD_REQUEST = "EXTRA_VALIDATE_CARD_REQUEST"
        private const val EXTRA_ID_CARD_DATA = "EXTRA_ID_CARD_DATA"
        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"
        private const val EXTRA_IS_VALIDATE_CARD_V2 = "EXTRA_IS_VALIDATE_CARD_V2"
        private const val EXTRA_ADVANCE_TITLE = "EXTRA_ADVANCE_TITLE"

        /**
         * A null extraAdvanceTitle hides the advance row; the V2 keys are left out, so the older
         * path applies.
         */
        fun newInstance(postpaidConfig: PostpaidConfigResponse,
                        postpaidValidate: PostpaidValidateIdCardV2Request,
                        extraAdvanceTitle: String? = null): PostpaidConfirmFragment =
            PostpaidConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_POSTPAID_CONFIG, postpaidConfig)
                    putParcelable(EXTRA_VALIDATE_CARD_REQUEST, postpaidValidate)
                    putString(EXTRA_ADVANCE_TITLE, extraAdvanceTitle)
                }
            }

        /**
         * Builds through newInstance and then adds three keys to the same bundle. requireArguments
         * cannot fail here because newInstance has just set the arguments.
         */
        fun newInstanceWithValidateV2(postpaidConfig: PostpaidConfigResponse,
                                      postpaidValidate: PostpaidValidateIdCardV2Request,
                                      idCardInformation: IdCardInformationCollection?,
                                      mixpanelData: PostpaidMixpanelData?,
                                      isValidateCardV2: Boolean,
                                      extraAdvanceTitle: String? = null): PostpaidConfirmFragment =
            newInstance(postpaidConfig, postpaidValidate, extraAdvanceTitle).apply {
                requireArguments().putParcelable(EXTRA_ID_CARD_DATA, idCardInformation)
                requireArguments().putParcelable(EXTRA_MIXPANEL_DATA, mixpanelData)
                requireArguments().putBoolean(EXTRA_IS_VALIDATE_CARD_V2, isValidateCardV2)
            }
    }
}
