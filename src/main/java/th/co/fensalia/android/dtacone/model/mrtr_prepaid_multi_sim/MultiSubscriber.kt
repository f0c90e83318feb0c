/*
 * Describes one subscriber in a multi-SIM batch as Gson-mapped fields: an error, a barcode image
 * name, the barcode validation and SIM stock check responses, an activate flag and a register
 * type. The properties after the constructor hold no state of their own. Each forwards to one of
 * those fields, so a write through either name changes the same value, and JSON carries only the
 * constructor fields.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_barcode.response.MrtrPrepaidValidateBarcodeResponse
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import com.google.gson.annotations.SerializedName

class MultiSubscriber (
        @field:SerializedName("error")
        var error: ErrorCollection?= null,
        @field:SerializedName("barcodeImageName")
        var barcodeImageName: String = "",
        @field:SerializedName("MrtrPrepaidValidateBarcodeResponse")
        var validateBarcodeResponse: MrtrPrepaidValidateBarcodeResponse?= null,
        @field:SerializedName("SimTermSukCheckSimStockResponse")
        var checkSimStockResponse: SimTermSukCheckSimStockResponse?= null,
        @field:SerializedName("activateStatus")
        var activateStatus:Boolean? = false,
        @field:SerializedName("registerType")
        var registerType: String? = "REGISTER_ONLY"
) {
    // the multi-SIM view model reads them under these names
    var subscriberInfo: ErrorCollection?
        get() = error
        set(value) { error = value }
    var imageName: String
        get() = barcodeImageName
        set(value) { barcodeImageName = value }
    /**
     * Read-only, and returns the same string as imageName and barcodeImageName, which is empty by
     * default.
     */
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
