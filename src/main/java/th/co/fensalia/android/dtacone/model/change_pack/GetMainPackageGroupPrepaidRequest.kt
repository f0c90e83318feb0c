package th.co.fensalia.android.dtacone.model.change_pack

/** Retailer API model (request body), with the fields its callers set or read. */
data class GetMainPackageGroupPrepaidRequest(
    var ownerTitle: String? = null,
    var ownerIdType: String? = null,
    var ownerIdCard: Any? = null,
    var userCode: String? = null,
    var useLan: String? = null
)
