package th.co.fensalia.android.dtacone.model.retailer

import com.google.gson.annotations.SerializedName as nb5

/**
 * The retailer code a user with a BLANK profile enters in the retailer dialog; the server binds
 * the session to that shop (mrtruserprofile/retailerprofile).
 */
data class RetailerBody(
    @nb5("retailerId") val retailerId: String
)
