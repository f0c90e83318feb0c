package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** Summary that comes with the recommended offers: the subscriber's ARPU and the bell (alert) status. */
data class OffersInformation(
    @SerializedName("arpu") var arpu: String? = null,
    @SerializedName("bellStatus") var bellStatus: String? = null,
    @SerializedName("amount") var amount: String = "",
    @SerializedName("description") var description: String = ""
)
