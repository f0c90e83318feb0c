package th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.request

import com.google.gson.annotations.SerializedName

/** Asks for a number from the pool for a SIM (PUSH_MODE): the SIM's IMSI, the number typed, the project. */
data class MrtrPrepaidAssignPoolingRequest(
    @field:SerializedName("imsi")
    val imsi: String? = null,
    @field:SerializedName("mobileNumber")
    val mobileNumber: String? = null,
    @field:SerializedName("projNum")
    val projNum: String? = null
)
