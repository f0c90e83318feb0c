package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName as nb5

/**
 * The list defaults to null, not empty, so check it before iterating.
 */
data class ESIMNumberResponse(

	@field:nb5("telephoneNumberList")
	val telephoneNumberList: List<TelephoneNumberListItem>? = null
)
