/*
 * Gson-read list of InputField entries; it stays null when the reply has no fields key.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class GetInputFieldResponse (
    @SerializedName("fields")
    var fields: List<InputField>? = null
)
