package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

/**
 * groups defaults to null and tabName to an empty string.
 */
data class Tab(
    val tabName: String? = "",
    val groups: List<Group>? = null
)
