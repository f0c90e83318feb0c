package th.co.fensalia.android.dtacone.model.login

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is a required non-null string with no default.
 */
data class PostFirebaseToken(@nb5("userCode") val userCode: String,
                             @nb5("token") val token: String,
                             @nb5("socketId") val socketId: String,
                             @nb5("onlineStatus") val onlineStatus: String)
