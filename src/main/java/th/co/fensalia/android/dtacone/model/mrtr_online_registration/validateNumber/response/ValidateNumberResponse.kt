/*
 * Gson model for a number-validation reply; both fields are nullable, so JSON keys that are absent
 * stay null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.validateNumber.response

import com.google.gson.annotations.SerializedName

data class ValidateNumberResponse @JvmOverloads constructor(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("status")
        val status: Int? = null
)
