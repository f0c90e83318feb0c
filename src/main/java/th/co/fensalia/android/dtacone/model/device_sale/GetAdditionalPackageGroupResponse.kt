package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetAdditionalPackageGroupResponse(
    var packageGroups: List<Any?>? = null,
    var packageGroupList: List<th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel>? = null
)
