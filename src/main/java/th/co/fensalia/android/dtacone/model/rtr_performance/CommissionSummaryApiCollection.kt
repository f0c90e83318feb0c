package th.co.fensalia.android.dtacone.model.rtr_performance

import com.google.gson.annotations.SerializedName as nb5

/** cms/retailer/commission: the commission of the period asked for (none yet: no summary). */
data class CommissionSummaryApiCollection(
    @nb5("summary") var summary: CommissionSumaryCollection? = null
)
