/*
 * Password-change body for a userId. Its event defaults to FORCE_CHANGE_PASSWORD unless the caller
 * passes another.
 */
package th.co.fensalia.android.dtacone.model.force_change_password

import com.google.gson.annotations.SerializedName

class ForceChangePassword(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("event")
    var event : String = "FORCE_CHANGE_PASSWORD"
)
