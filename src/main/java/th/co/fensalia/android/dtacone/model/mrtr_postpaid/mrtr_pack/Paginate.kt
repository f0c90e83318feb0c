/*
 * Paging details: total item count, items per page and page index, each defaulting to 0.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

data class Paginate(
    val totalItem: Int = 0,
    val itemPerPage: Int = 0,
    val pageIndex: Int = 0
)
