/*
 * Gson response holding one activation code, with placeholder text as the default value.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

data class ActivationCodeResponse(

	@field:SerializedName("activationCode")
	val activationCode: String? = "Empty activation code"

)
