/*
 * Gson model of a login response with a token, a telephone number and two flags that read false
 * when their keys are absent.
 */
package th.co.fensalia.android.dtacone.model.login_mrtr

import com.google.gson.annotations.SerializedName

data class LoginMrtrResponse(
    @SerializedName("isForceChangePassword")
    val isForceChangePassword: Boolean = false,
    @SerializedName("isRequire2Factor")
    val isRequire2Factor: Boolean = false,
    @SerializedName("telephoneNumber")
    val telephoneNumber: String,
    @SerializedName("token")
    val token: String
)
