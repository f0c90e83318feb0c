package th.co.fensalia.android.dtacone.model.rtr_performance

import com.google.gson.annotations.SerializedName

/** cms/retailer/commission/history: the retailer's past commission periods. */
data class CommissionHistoryApiCollection(
    @SerializedName("histories") var histories: List<CommissionHistoryCollection>? = null
)
