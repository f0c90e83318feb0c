package th.co.fensalia.android.dtacone.model.rtr_performance

import com.google.gson.annotations.SerializedName

/** cms/retailer/commission: the commission of the period asked for (none yet: no summary). */
data class CommissionSummaryApiCollection(
    @SerializedName("summary") var summary: CommissionSumaryCollection? = null
)
