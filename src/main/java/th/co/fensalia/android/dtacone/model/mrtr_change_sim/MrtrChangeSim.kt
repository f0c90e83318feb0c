/*
 * Holds the state of one change-SIM flow in a single mutable object. It covers configuration and
 * reason lists, identity-card data for the owner and an attorney, payment receipt details, SIM
 * stock results, verify and submit requests and responses, face-recognition and eSIM results, and
 * a bitmap. Every field is a var with a default, so the object can be created empty and filled in
 * one step at a time.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim

import android.graphics.Bitmap

import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.esim.AutoTransferEsimResponse
import th.co.fensalia.android.dtacone.model.esim.SimCardNumberResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response.MrtrChangeSimGetCurrentSimResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_profile.response.MrtrChangeSimExistingProfileResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.ReasonsItem
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request.MrtrChangeSimSubmitRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.request.MrtrChangeSimVerifyRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response.MrtrChangeSimVerifyResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage

/**
 * This is a plain class, not a data class, so two instances compare by identity and there is no
 * generated copy. Any callers holding the same instance see each other's changes. Nullable fields
 * stay null until something stores a value. Error fields such as checkSimStockError and
 * cutSimStockError are separate from their response fields, and nothing here forces only one of
 * each pair to be set. isReadCardInAddress is a nullable Boolean, so it has three states, and null
 * means not yet set. requireFaceRecognition is the only Boolean that defaults to true, and
 * kycAttempt starts at 0. The attachmentNames default runs on each construction, so every instance
 * gets its own ArrayList.
 */
class MrtrChangeSim (
    var businessError : ChangeSimConfig? = null,
    var reasonResponse : MrtrChangeSimReasonResponse? = null,
    var selectedReason : ReasonsItem? = null,
    var verifyReason : ChangeSimRequestVerifyReason? = null,
    var isAttorney: Boolean = false,
    var optionalImage : UpdatePrepaidOptionalImage? = null,
    var isSmartCard: Boolean = false,
    var ownerIdCardNumber: String? = null,
    var ownerIdCardPhoto: String? = null,
    var attorneyIdCardNumber: String? = null,
    var attorneyIdCardPhoto: String? = null,
    var phoneNumber: String? = null,
    var kycAttempt: Int = 0,
    var cardType : String? = null,
    var cardNumber: String? = null,
    var ownerPostCode: String? = null,
    var attorneyPostCode: String? = null,
    var attachmentNames: MutableList<String> = ArrayList(),
    var addressPaymentReceipt: AddressPaymentReceipt? = null,
    var paymentReceiptData: PaymentReceiptData?  = null,
    var cardInformation: IdCardInformationCollection? = null,
    var cardInformationAttorney: IdCardInformationCollection? = null,
    var cardInformationForAddress: IdCardInformationCollection? = null,
    var isReadCardInAddress: Boolean? = null,
    var isCheckSimStock: Boolean = false,
    var airportShop: Boolean  = false,
    var isAutoTransferEdms: Boolean = false,
    var requireFaceRecognition: Boolean = true,
    var checkSimStockResponse: CheckSimStockResponse? = null,
    var cutSimStockResponse: CutSimStockResponse? = null,
    var checkSimStockError: ErrorCollection?  = null,
    var cutSimStockError: ErrorCollection? = null,
    var currentSimResponse: MrtrChangeSimGetCurrentSimResponse? = null,
    var verifyRequest: MrtrChangeSimVerifyRequest? = null,
    var verifyResponse: MrtrChangeSimVerifyResponse? = null,
    var existingProfileResponse: MrtrChangeSimExistingProfileResponse? = null,
    var submitRequest: MrtrChangeSimSubmitRequest? = null,
    var faceRecResponse: FaceRecResponse? = null,
    var isSaveEsimOrder: Boolean = false,
    var inProgressError: ErrorCollection? = null,
    var simCardNumberResponse: SimCardNumberResponse? = null,
    var autoTransferEsimResponse: AutoTransferEsimResponse? = null,
    var mergedBitmap : Bitmap? = null,
    var pendingEsimCard : String? = null,
    var isNotCaptured: Boolean = false
)
