package th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation

/** Retailer API model (payload), with the fields its callers set or read. */
data class Check3LevelResponse(
    var result: String? = null
)
