package th.co.fensalia.android.dtacone.model.home.groupService.response

/** Retailer API model (payload), with the fields its callers set or read. */
data class GroupPermissionList(
    var rootItems: List<Any?>? = null,
    var name: String? = null
)
