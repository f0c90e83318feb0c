package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import com.google.gson.annotations.SerializedName as nb5

/**
 * Both status flags start as false even though they are nullable, and every response and error
 * field starts null. This is not a data class, so equality is by identity.
 */
class MultiSimSubmitResult(
    @field:nb5("registerStatus")
    var registerStatus:Boolean?=false,
    @field:nb5("cutSimStatus")
    var cutSimStatus: Boolean? = false,
    @field:nb5("registerResponse")
    var registerResponse: MrtrPrepaidRegisterResponse? = null,
    @field:nb5("cutSimStockResponse")
    var cutSimStockResponse: CutSimStockResponse?= null,
    @field:nb5("cutSimStockError")
    var cutSimStockError: ErrorCollection?= null,
    @field:nb5("multiSubscriber")
    var multiSubscriber: MultiSubscriber?= null
) {
    // the multi-SIM view model reads them under these names
    var isUploadImageSuccess: Boolean?
        get() = registerStatus
        set(value) { registerStatus = value }
    var isSubmitSuccess: Boolean?
        get() = cutSimStatus
        set(value) { cutSimStatus = value }
    var subscriber: MultiSubscriber?
        get() = multiSubscriber
        set(value) { multiSubscriber = value }
    var mMultiSimCutSimStockResponse: CutSimStockResponse?
        get() = cutSimStockResponse
        set(value) { cutSimStockResponse = value }
}
