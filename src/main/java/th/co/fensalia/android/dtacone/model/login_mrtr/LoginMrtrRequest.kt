package th.co.fensalia.android.dtacone.model.login_mrtr

import com.google.gson.annotations.SerializedName as nb5

/**
 * All three fields are required; none has a default value.
 */
data class LoginMrtrRequest(
    @nb5("password") val password: String,
    @nb5("userFormatType") val userFormatType: String,
    @nb5("userName") val userName: String
)
