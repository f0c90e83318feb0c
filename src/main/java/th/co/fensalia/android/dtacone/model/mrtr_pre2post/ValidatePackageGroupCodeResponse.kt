package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (payload), with the fields its callers set or read. */
class ValidatePackageGroupCodeResponse(
    var code: String = "",
    var name: String = "",
    var description: String = ""
)
