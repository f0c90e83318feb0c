/*
 * Gson model of a reply with a confidence, attempt count, message, customer photo name,
 * know-your-customer flag and status.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key leaves it null rather than failing.
 */
data class Response(@SerializedName("confidence")
                    val confidence: String? = null,

                    @SerializedName("attempted") val attempted: Int? = null,

                    @SerializedName("message") val message: String? = null,

                    @SerializedName("customerPhotoName") val customerPhotoName: String? = null,

                    @SerializedName("knowYourCustomer") val knowYourCustomer: Boolean? = null,

                    @SerializedName("status") val status: String? = null)
