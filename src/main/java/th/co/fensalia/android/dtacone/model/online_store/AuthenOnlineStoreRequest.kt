/*
 * Gson request body carrying rtrCode and userLogin; both are fixed at construction, and only
 * rtrCode may be null.
 */
package th.co.fensalia.android.dtacone.model.online_store

import com.google.gson.annotations.SerializedName

class AuthenOnlineStoreRequest(rtrCode: String?, userLogin: String) {

    @SerializedName("rtrCode")
    val rtrCode: String? = rtrCode

    @SerializedName("userLogin")
    val userLogin: String = userLogin

}
