/*
 * Named tab holding an optional list of postpaid Group entries.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import th.co.fensalia.android.dtacone.model.postpaid.Group

data class Tab(
    val tabName: String? = "",
    val groups: List<Group>? = null
)
