/*
 * Gson response wrapping a nullable list of TelephoneNumberListItem, which stays null when the key
 * is absent.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

data class ESIMNumberResponse(

	@field:SerializedName("telephoneNumberList")
	val telephoneNumberList: List<TelephoneNumberListItem>? = null
)
