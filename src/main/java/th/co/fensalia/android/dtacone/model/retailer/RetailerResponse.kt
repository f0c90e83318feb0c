package th.co.fensalia.android.dtacone.model.retailer

import com.google.gson.annotations.SerializedName as nb5

/**
 * The shop the session was bound to, with the names LoginInteractor.applyRetailerResponse copies
 * onto the profile.
 */
data class RetailerResponse(
    @nb5("fullName") val fullName: String? = null,
    @nb5("retailerId") val retailerId: String? = null,
    @nb5("shopName") val shopName: String? = null,
    @nb5("email") val email: String? = null
)
