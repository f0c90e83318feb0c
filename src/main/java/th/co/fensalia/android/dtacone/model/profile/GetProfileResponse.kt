package th.co.fensalia.android.dtacone.model.profile

import com.google.gson.annotations.SerializedName as nb5
import unnamed.ProfileType

/**
 * The signed-in user's profile (mrtruserprofile/userProfile). encryptedValue carries the user's
 * number encrypted; GetProfileViewModel decrypts it into profile. phoneNumber is overwritten with
 * the number cached at login before the session is saved.
 */
data class GetProfileResponse(
    @nb5("status") var status: String? = null,
    /** The signed-in user's code (userCode of the requests). */
    @nb5("userCode") var userCode: String? = null,
    @nb5("type") var type: ProfileType? = null,
    @nb5("message") var message: String? = null,
    @nb5("encryptedValue") var encryptedValue: String? = null,
    @nb5("phoneNumber") var phoneNumber: String? = null,
    /** Who signed in (OWNER, STAFF, PROMOTER, ...) and the shop bound to the session, if any. */
    @nb5("userType") var userType: String? = null,
    @nb5("rtrCode") var rtrCode: String? = null,
    @nb5("rtrName") var rtrName: String? = null,
    /** The shop's location code (the stock and sale requests send it). */
    @nb5("locationCode") var locationCode: String? = null,
    /** The shop's sales channel and sub-channel (the re-registration submit sends them). */
    @nb5("channel") var channel: String? = null,
    @nb5("subChannel") var subChannel: String? = null,
    @Transient var profile: String? = null,
    /** The chosen shop as the retailer step answered it (LoginInteractor.applyRetailerResponse). */
    @Transient var displayFullName: String? = null,
    @Transient var displayRetailerId: String? = null,
    @Transient var displayShopName: String? = null,
    @Transient var displayEmail: String? = null
)
