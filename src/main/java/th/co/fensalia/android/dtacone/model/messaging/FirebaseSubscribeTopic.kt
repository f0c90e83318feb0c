package th.co.fensalia.android.dtacone.model.messaging

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The defaults turn missing JSON keys into empty strings and leave rel null, so no property is
 * ever a null string.
 */
data class FirebaseSubscribeTopic(
    @field:JsonKey("applicationVersion")
    val applicationVersion: String = "",
    @field:JsonKey("connectDate")
    val connectDate: String = "",
    @field:JsonKey("application")
    val application: String = "",
    @field:JsonKey("scope")
    val scope: String = "",
    @field:JsonKey("authorizedEntity")
    val authorizedEntity: String = "",
    @field:JsonKey("rel")
    var rel: FirebaseRel? = null,
    @field:JsonKey("connectionType")
    val connectionType: String = "",
    @field:JsonKey("platform")
    val platform: String = ""
)
