package th.co.fensalia.android.dtacone.model.inactive_user

/** Retailer API model (payload), with the fields its callers set or read. */
data class OwnerListCollection(
    var ownerCount: String? = null
)
