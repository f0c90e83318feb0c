package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import com.google.gson.annotations.SerializedName as nb5

/**
 * The two response fields carry nb5 strings that differ from their property names, so renaming
 * either property leaves its string unchanged. registerType defaults to "REGISTER_ONLY" and
 * activateStatus to false.
 */
class MultiSubscriber (
        @field:nb5("error")
        var error: ErrorCollection?= null,
        @field:nb5("barcodeImageName")
        var barcodeImageName: String = "",
        @field:nb5("MrtrPrepaidValidateBarcodeResponse")
        var validateBarcodeResponse: MrtrPrepaidValidateBarcodeResponse?= null,
        @field:nb5("SimTermSukCheckSimStockResponse")
        var checkSimStockResponse: SimTermSukCheckSimStockResponse?= null,
        @field:nb5("activateStatus")
        var activateStatus:Boolean? = false,
        @field:nb5("registerType")
        var registerType: String? = "REGISTER_ONLY"
) {
    // the multi-SIM view model reads them under these names
    var subscriberInfo: ErrorCollection?
        get() = error
        set(value) { error = value }
    var imageName: String
        get() = barcodeImageName
        set(value) { barcodeImageName = value }
    val subscriberNumber: String get() = barcodeImageName
    var idCardInfo: MrtrPrepaidValidateBarcodeResponse?
        get() = validateBarcodeResponse
        set(value) { validateBarcodeResponse = value }
    var cardCollection: SimTermSukCheckSimStockResponse?
        get() = checkSimStockResponse
        set(value) { checkSimStockResponse = value }
    var isGoodFlow: Boolean?
        get() = activateStatus
        set(value) { activateStatus = value }
}
