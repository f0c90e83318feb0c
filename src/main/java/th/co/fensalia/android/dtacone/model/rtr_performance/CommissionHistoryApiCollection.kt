package th.co.fensalia.android.dtacone.model.rtr_performance

import com.google.gson.annotations.SerializedName as nb5

/** cms/retailer/commission/history: the retailer's past commission periods. */
data class CommissionHistoryApiCollection(
    @nb5("histories") var histories: List<CommissionHistoryCollection>? = null
)
