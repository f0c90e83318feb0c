package th.co.fensalia.android.dtacone.model.retailer

import com.google.gson.annotations.SerializedName

/**
 * The shop the session was bound to, with the names LoginInteractor.applyRetailerResponse copies
 * onto the profile.
 */
data class RetailerResponse(
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("retailerId") val retailerId: String? = null,
    @SerializedName("shopName") val shopName: String? = null,
    @SerializedName("email") val email: String? = null
)
