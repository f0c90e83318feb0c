package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName as nb5

/**
 * The extra advance payments (price tiers) a postpaid package may take. The list screen shows
 * each tier's title and item title; the code is what the registration sends back.
 */
data class PackagePriceTierResponse(
    @nb5("extraAdvances") var extraAdvances: List<ExtraAdvance?>? = null
) {
    data class ExtraAdvance(
        @nb5("code") val code: String? = null,
        @nb5("itemTitle") val itemTitle: String? = null,
        @nb5("title") val title: String? = null,
        @nb5("description") val description: String? = null
    )
}
