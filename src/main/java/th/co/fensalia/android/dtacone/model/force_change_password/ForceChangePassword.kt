package th.co.fensalia.android.dtacone.model.force_change_password

import com.google.gson.annotations.SerializedName as nb5

/**
 * event defaults to FORCE_CHANGE_PASSWORD, so callers normally pass only userId and password.
 */
class ForceChangePassword(
    @nb5("userId")
    val userId: String,
    @nb5("password")
    val password: String,
    @nb5("event")
    var event : String = "FORCE_CHANGE_PASSWORD"
)
