package th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.response

/** Retailer API model (payload), with the fields its callers set or read. */
data class MrtrPrepaidAssignPoolingResponse(
    var imageId: String? = null,
    var base64: String? = null,
    var canCutSimStock: String? = null,
    var printReceipt: String? = null,
    var prepaidFaceRecognition: String? = null,
    var prepaidIdCardRequired: String? = null,
    var postpaidFaceRecognition: String? = null,
    var postpaidIdCardRequired: String? = null
)
