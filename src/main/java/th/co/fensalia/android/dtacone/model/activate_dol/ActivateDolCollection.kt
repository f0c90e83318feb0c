package th.co.fensalia.android.dtacone.model.activate_dol

import com.google.gson.annotations.SerializedName

/**
 * Pairs a token with a simR value under Gson's JSON field names.
 */
class ActivateDolCollection (

    @field:SerializedName("token") val token: String,

    @field:SerializedName("simR") val simR: String
)
