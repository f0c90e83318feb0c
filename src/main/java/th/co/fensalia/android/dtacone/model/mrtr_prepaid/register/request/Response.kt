package th.co.fensalia.android.dtacone.model.mrtr_prepaid.register.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * All fields are nullable and default to null. attempted is the only numeric field and
 * knowYourCustomer the only flag.
 */
data class Response(@nb5("confidence")
                    val confidence: String? = null,

                    @nb5("attempted") val attempted: Int? = null,

                    @nb5("message") val message: String? = null,

                    @nb5("customerPhotoName") val customerPhotoName: String? = null,

                    @nb5("knowYourCustomer") val knowYourCustomer: Boolean? = null,

                    @nb5("status") val status: String? = null)
