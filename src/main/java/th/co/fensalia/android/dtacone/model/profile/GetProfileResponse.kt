package th.co.fensalia.android.dtacone.model.profile

import com.google.gson.annotations.SerializedName
import unnamed.ProfileType

/**
 * The signed-in user's profile (mrtruserprofile/userProfile). encryptedValue carries the user's
 * number encrypted; GetProfileViewModel decrypts it into profile. phoneNumber is overwritten with
 * the number cached at login before the session is saved.
 */
data class GetProfileResponse(
    @SerializedName("status") var status: String? = null,
    /** The signed-in user's code (userCode of the requests). */
    @SerializedName("userCode") var userCode: String? = null,
    @SerializedName("type") var type: ProfileType? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("encryptedValue") var encryptedValue: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    /** Who signed in (OWNER, STAFF, PROMOTER, ...) and the shop bound to the session, if any. */
    @SerializedName("userType") var userType: String? = null,
    @SerializedName("rtrCode") var rtrCode: String? = null,
    @SerializedName("rtrName") var rtrName: String? = null,
    /** The shop's location code (the stock and sale requests send it). */
    @SerializedName("locationCode") var locationCode: String? = null,
    /** The shop's sales channel and sub-channel (the re-registration submit sends them). */
    @SerializedName("channel") var channel: String? = null,
    @SerializedName("subChannel") var subChannel: String? = null,
    @Transient var profile: String? = null,
    /** The chosen shop as the retailer step answered it (LoginInteractor.applyRetailerResponse). */
    @Transient var displayFullName: String? = null,
    @Transient var displayRetailerId: String? = null,
    @Transient var displayShopName: String? = null,
    @Transient var displayEmail: String? = null
)
