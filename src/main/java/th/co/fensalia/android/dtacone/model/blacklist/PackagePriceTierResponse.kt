package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName

/**
 * The extra advance payments (price tiers) a postpaid package may take. The list screen shows
 * each tier's title and item title; the code is what the registration sends back.
 */
data class PackagePriceTierResponse(
    @SerializedName("extraAdvances") var extraAdvances: List<ExtraAdvance?>? = null
) {
    data class ExtraAdvance(
        @SerializedName("code") val code: String? = null,
        @SerializedName("itemTitle") val itemTitle: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null
    )
}
