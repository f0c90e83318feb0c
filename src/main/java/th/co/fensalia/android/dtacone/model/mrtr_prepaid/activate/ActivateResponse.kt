package th.co.fensalia.android.dtacone.model.mrtr_prepaid.activate

/** Retailer API model (payload), with the fields its callers set or read. */
data class ActivateResponse(
    var imageId: String? = null,
    var base64: String? = null,
    var canCutSimStock: String? = null,
    var printReceipt: String? = null,
    var prepaidFaceRecognition: String? = null,
    var prepaidIdCardRequired: String? = null,
    var postpaidFaceRecognition: String? = null,
    var postpaidIdCardRequired: String? = null
)
