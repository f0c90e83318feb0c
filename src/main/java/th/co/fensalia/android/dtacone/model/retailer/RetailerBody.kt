package th.co.fensalia.android.dtacone.model.retailer

import com.google.gson.annotations.SerializedName

/**
 * The retailer code a user with a BLANK profile enters in the retailer dialog; the server binds
 * the session to that shop (mrtruserprofile/retailerprofile).
 */
data class RetailerBody(
    @SerializedName("retailerId") val retailerId: String
)
