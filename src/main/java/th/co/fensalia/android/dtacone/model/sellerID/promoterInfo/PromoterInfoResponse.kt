/*
 * Pairs the current retailer with a history list of RetailerItem entries from the JSON reply.
 */
package th.co.fensalia.android.dtacone.model.sellerID.promoterInfo

import th.co.fensalia.android.dtacone.model.sellerID.shopList.RetailerItem

import com.google.gson.annotations.SerializedName

/**
 * current stays null when absent; history starts as an empty list.
 */
data class PromoterInfoResponse (

	@field:SerializedName("current") val current : Current? = null,
	@field:SerializedName("history") val history : List<RetailerItem> = arrayListOf()
)
