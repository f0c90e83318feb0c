package th.co.fensalia.android.dtacone.model.activate_dol

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields are non-null, so neither token nor simR can be left out.
 */
class ActivateDolCollection (

    @field:nb5("token") val token: String,

    @field:nb5("simR") val simR: String
)
