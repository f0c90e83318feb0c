/*
 * Carries the outcome of a multi-SIM submit as Gson-mapped fields: two status flags, the register
 * and cut-SIM stock responses, a cut-SIM stock error and the subscriber it concerns. The
 * properties after the constructor store nothing themselves. Each one reads and writes a single
 * constructor field, so a value set through either name is seen through both, and only the
 * constructor fields appear in JSON.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.cut_sim.response.CutSimStockResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.response.MrtrPrepaidRegisterResponse
import com.google.gson.annotations.SerializedName

class MultiSimSubmitResult(
    @field:SerializedName("registerStatus")
    var registerStatus:Boolean?=false,
    @field:SerializedName("cutSimStatus")
    var cutSimStatus: Boolean? = false,
    @field:SerializedName("registerResponse")
    var registerResponse: MrtrPrepaidRegisterResponse? = null,
    @field:SerializedName("cutSimStockResponse")
    var cutSimStockResponse: CutSimStockResponse?= null,
    @field:SerializedName("cutSimStockError")
    var cutSimStockError: ErrorCollection?= null,
    @field:SerializedName("multiSubscriber")
    var multiSubscriber: MultiSubscriber?= null
) {
    // the multi-SIM view model reads them under these names
    var isUploadImageSuccess: Boolean?
        get() = registerStatus
        set(value) { registerStatus = value }
    /**
     * Shares its stored value with cutSimStatus, so it starts false unless the constructor is
     * given another value.
     */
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
