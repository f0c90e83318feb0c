package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName

/**
 * Holds one entry with its sequence, display ranking price and extra advance payment, all kept as
 * strings.
 */
data class ExtraAdvanceMasterInformation(
    @field:SerializedName("sequence") var sequence: String,
    @field:SerializedName("displayRankingPrice") var displayRankingPrice: String,
    @field:SerializedName("extraAdvancePayment") var extraAdvancePayment: String,
)
