/*
 * Holds the crmOrderID value that Gson reads from a submit response; it is null when the key is
 * absent.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.response

import com.google.gson.annotations.SerializedName

data class MrtrMnpSubmitResponse(
    @SerializedName("crmOrderID") val crmOrderID: String? = null
)
