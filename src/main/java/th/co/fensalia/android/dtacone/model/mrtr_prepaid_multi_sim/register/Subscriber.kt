/*
 * Holds SIM and number details for the subscriber.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.register

import com.google.gson.annotations.SerializedName

/**
 * Only subscriberNumber is var; it can be assigned after construction.
 */
data class Subscriber (
    @SerializedName("simcardNumber") val simcardNumber : String? = null,
    @SerializedName("simType") val simType : String? = null,
    @SerializedName("subscriberNumber") var subscriberNumber : String? = null
)
