package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (payload), with the fields its callers set or read. */
class GetAllPackageGroupPre2PostResponse(
    var packageGroups: List<th.co.fensalia.android.dtacone.model.postpaid.PackageSet>? = null
)
