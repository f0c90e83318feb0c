/*
 * Face comparison outcome sent inside a registration request: the confidence as text, the attempt
 * count, a message, a status and a customer-verification flag, each nullable and null by default.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request

import com.google.gson.annotations.SerializedName

data class FaceCompareResponseSubmit(

    @field:SerializedName("confidence")
    val confidence: String? = null,

    @field:SerializedName("attempted")
    val attempted: Int? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("knowYourCustomer")
    val knowYourCustomer: Boolean? = null,

    @field:SerializedName("status")
    val status: String? = null,
)
