/*
 * Carries the number-porting form fields as a Gson-mapped data class. registerType and birthDate
 * may be null, while the other four must be non-null strings.
 */
package th.co.fensalia.android.dtacone.model.mnp

import com.google.gson.annotations.SerializedName

data class MnpFormCollection(
    @SerializedName("subscriberNumber")
    val subscriberNumber: String,
    @SerializedName("portType")
    val portType: String,
    @SerializedName("registerType")
    val registerType: String?,
    @SerializedName("documentType")
    val documentType: String,
    @SerializedName("idCardNumber")
    val idCardNumber: String,
    @SerializedName("birthDate")
    val birthDate: String?
)
