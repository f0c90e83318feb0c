package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * All sixteen fields are mutable, non-null Strings with no defaults, so each must be supplied.
 * Date-times and the flags are held as raw text and are not parsed here.
 */
data class AdditionalPackage(
    @nb5("code") var code: String,
    @nb5("createBy") var createBy: String,
    @nb5("createDateTime") var createDateTime: String,
    @nb5("description") var description: String,
    @nb5("endDateTime") var endDateTime: String,
    @nb5("expireFlag") var expireFlag: String,
    @nb5("externalRecurring") var externalRecurring: String,
    @nb5("lastChangeBy") var lastChangeBy: String,
    @nb5("lastChangeDateTime") var lastChangeDateTime: String,
    @nb5("offerID") var offerID: String,
    @nb5("sPKDSequence") var sPKDSequence: String,
    @nb5("sequenceReference") var sequenceReference: String,
    @nb5("specificExpireFlag") var specificExpireFlag: String,
    @nb5("startDateTime") var startDateTime: String,
    @nb5("thaiDescription") var thaiDescription: String,
    @nb5("type") var type: String
)
