package th.co.fensalia.android.dtacone.model.updateprepaid

/** The face-compare result sent with a prepaid profile update (from the FaceCompareResponse and the uploaded face image). */
data class UpdatePrepaidFaceRecognition(
    val nbtcStatusCode: String?,
    val confidence: Float?,
    val threshold: Float?,
    val attempted: Int?,
    val laserId: String?,
    val nbtcResponseMessage: String?,
    val customerFaceImage: String?,
    val knowYourCustomer: Boolean?
)
