package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/** Retailer API model (payload), with the fields its callers set or read. */
class InputField(
    @SerializedName("inputFieldId") var inputFieldId: String? = null,
    @SerializedName("inputFieldValue") var inputFieldValue: String? = null,
    @SerializedName("isVerifyRequired") var isVerifyRequired: Boolean? = null,
    @SerializedName("isVerifyIdPinSubscriber") var isVerifyIdPinSubscriber: Boolean? = null
)
