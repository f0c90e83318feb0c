/*
 * Gson request body with one optional number, sent under the JSON key SIMRNumber.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.validateNumber.request

import com.google.gson.annotations.SerializedName

data class ValidateNumberRequest @JvmOverloads constructor(
        @SerializedName("SIMRNumber")
        val sIMRNumber: String? = null
)
