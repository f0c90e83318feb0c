/*
 * Search result pairing an optional list of packages with optional paging details.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

data class MrtrRetailerSearchPackageResponse (
    val packages: List<Package>? = null,
    val paginate: Paginate? = null
)
