/*
 * Gson payload carrying password, userFormatType and userName; all three are required strings.
 */
package th.co.fensalia.android.dtacone.model.login_mrtr

import com.google.gson.annotations.SerializedName

data class LoginMrtrRequest(
    @SerializedName("password") val password: String,
    @SerializedName("userFormatType") val userFormatType: String,
    @SerializedName("userName") val userName: String
)
