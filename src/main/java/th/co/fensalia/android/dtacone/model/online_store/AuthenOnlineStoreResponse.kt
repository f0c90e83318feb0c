/*
 * Gson response model with two optional URLs, urlOpen and urlClose, both null until filled.
 */
package th.co.fensalia.android.dtacone.model.online_store

import com.google.gson.annotations.SerializedName

class AuthenOnlineStoreResponse {
    @SerializedName("urlOpen")
    var urlOpen: String? = null

    @SerializedName("urlClose")
    var urlClose: String? = null
}
