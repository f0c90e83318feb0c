package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as JsonKey

data class MainPackage(
    @JsonKey("code") var code: String,
    @JsonKey("createBy") var createBy: String,
    @JsonKey("createDateTime") var createDateTime: String,
    @JsonKey("description") var description: String,
    @JsonKey("endDateTime") var endDateTime: String,
    @JsonKey("expireFlag") var expireFlag: String,
    @JsonKey("externalRecurring") var externalRecurring: String,
    @JsonKey("lastChangeBy") var lastChangeBy: String,
    @JsonKey("lastChangeDateTime") var lastChangeDateTime: String,
    @JsonKey("offerID") var offerID: String,
    @JsonKey("sPKDSequence") var sPKDSequence: String,
    @JsonKey("sequenceReference") var sequenceReference: String,
    @JsonKey("specificExpireFlag") var specificExpireFlag: String,
    @JsonKey("startDateTime") var startDateTime: String,
    @JsonKey("thaiDescription") var thaiDescription: String,
    @JsonKey("type") var type: String
)
