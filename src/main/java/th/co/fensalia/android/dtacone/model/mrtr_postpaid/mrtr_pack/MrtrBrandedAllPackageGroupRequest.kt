package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

/** Retailer API model (request body), with the fields its callers set or read. */
class MrtrBrandedAllPackageGroupRequest
