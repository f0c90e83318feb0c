/*
 * Gson model of a subscription record: application, connection, scope and platform strings plus an
 * optional rel that holds topics.
 */
package th.co.fensalia.android.dtacone.model.messaging

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments; only rel is var, so
 * it alone can be replaced after construction.
 */
data class FirebaseSubscribeTopic(
    @field:SerializedName("applicationVersion")
    val applicationVersion: String = "",
    @field:SerializedName("connectDate")
    val connectDate: String = "",
    @field:SerializedName("application")
    val application: String = "",
    @field:SerializedName("scope")
    val scope: String = "",
    @field:SerializedName("authorizedEntity")
    val authorizedEntity: String = "",
    @field:SerializedName("rel")
    var rel: FirebaseRel? = null,
    @field:SerializedName("connectionType")
    val connectionType: String = "",
    @field:SerializedName("platform")
    val platform: String = ""
)
