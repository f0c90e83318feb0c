package th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.request

import com.google.gson.annotations.SerializedName as nb5

/** Asks for a number from the pool for a SIM (PUSH_MODE): the SIM's IMSI, the number typed, the project. */
data class MrtrPrepaidAssignPoolingRequest(
    @field:nb5("imsi")
    val imsi: String? = null,
    @field:nb5("mobileNumber")
    val mobileNumber: String? = null,
    @field:nb5("projNum")
    val projNum: String? = null
)
