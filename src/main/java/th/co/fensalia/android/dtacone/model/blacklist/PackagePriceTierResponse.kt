package th.co.fensalia.android.dtacone.model.blacklist

/** Retailer API model (payload), with the fields its callers set or read. */
data class PackagePriceTierResponse(
    var extraAdvances: List<Any?>? = null
) {
    class ExtraAdvance
}
