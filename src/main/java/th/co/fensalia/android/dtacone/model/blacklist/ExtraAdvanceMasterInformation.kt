package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName as nb5

/**
 * Values are Strings, so sorting by sequence is lexical: "10" comes before "2".
 */
data class ExtraAdvanceMasterInformation(
    @field:nb5("sequence") var sequence: String,
    @field:nb5("displayRankingPrice") var displayRankingPrice: String,
    @field:nb5("extraAdvancePayment") var extraAdvancePayment: String,
)
