package th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response

import com.google.gson.annotations.SerializedName

/**
 * The number the pool assigned: mobileNumber is encrypted with the configured secret key (the
 * prepaid flow decrypts it), msisdn is the plain number (the eSIM flow reads it).
 */
data class MrtrPrepaidAssignPoolingResponse(
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("mobileNumber")
    val mobileNumber: String? = null,
    @field:SerializedName("msisdn")
    val msisdn: String? = null
)
