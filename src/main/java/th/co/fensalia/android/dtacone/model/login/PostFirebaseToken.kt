/*
 * Gson-serialized payload pairing a user code and token with a socket id and online status; JSON
 * keys match the property names.
 */
package th.co.fensalia.android.dtacone.model.login

import com.google.gson.annotations.SerializedName

data class PostFirebaseToken(@SerializedName("userCode") val userCode: String,
                             @SerializedName("token") val token: String,
                             @SerializedName("socketId") val socketId: String,
                             @SerializedName("onlineStatus") val onlineStatus: String)
