package th.co.fensalia.android.dtacone.model.postcode

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetPostCodeInfoResponse(
    var district: String? = null,
    var province: String? = null,
    var requireXSIMConsent: String? = null,
    var pages: List<Item> = emptyList(),
    var postcode: String? = null,
    var postcodeSequence: String? = null,
    var data: List<Item> = emptyList()
) {
    /** The pre-to-post flow reads the postcodes under these names. */
    val postCodes: List<Item> get() = data

    data class Item(var postcode: String? = null, var postcodeSeq: Long? = null, var provinceCode: String? = null) {
        val postcodeSequence: Long? get() = postcodeSeq
        val postCode: String? get() = postcode
    }
}
