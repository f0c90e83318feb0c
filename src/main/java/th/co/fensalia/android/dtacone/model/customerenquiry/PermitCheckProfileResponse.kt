package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** Retailer API model (payload): what stands against the ID or number checked (lists, lock, device contracts). */
data class PermitCheckProfileResponse(
    @SerializedName("idNumber") var idNumber: String = "",
    @SerializedName("deviceSummary") var deviceSummary: List<DeviceSummaryResponse>? = null,
    @SerializedName("blackList") var blackList: List<BlackListResponse>? = null,
    @SerializedName("isLockBy3Level") var lockBy3Level: Boolean = false,
    @SerializedName("grayList") var grayList: List<BlackListResponse>? = null,
    @SerializedName("contractEndDayBySubscriberNumber") var contractEndDay: Int = 0
)
