/*
 * Acts as a mutable Gson target whose three list fields stay null when their keys are absent,
 * while the flag, day count and idNumber fall back to false, 0 and empty.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

class IdentityInfoModel {
    @SerializedName("blackList")
    var blackList: List<BlackListResponse>? = null

    @SerializedName("grayList")
    var grayList: List<BlackListResponse>? = null

    @SerializedName("deviceSummary")
    var deviceSummary: List<DeviceSummaryResponse>? = null

    /**
     * The JSON key isLockBy3Level maps onto the shorter property name.
     */
    @SerializedName("isLockBy3Level")
    var lockBy3Level: Boolean = false

    /**
     * Filled from contractEndDayBySubscriberNumber, so renaming the key breaks parsing.
     */
    @SerializedName("contractEndDayBySubscriberNumber")
    var contractEndDay: Int = 0

    @SerializedName("idNumber")
    var idNumber: String = ""
}
