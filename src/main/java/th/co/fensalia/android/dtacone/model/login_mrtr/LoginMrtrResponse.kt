package th.co.fensalia.android.dtacone.model.login_mrtr

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both flags default to false, but telephoneNumber and token must always be given.
 */
data class LoginMrtrResponse(
    @nb5("isForceChangePassword")
    val isForceChangePassword: Boolean = false,
    @nb5("isRequire2Factor")
    val isRequire2Factor: Boolean = false,
    @nb5("telephoneNumber")
    val telephoneNumber: String,
    @nb5("token")
    val token: String
)
