package th.co.fensalia.android.dtacone.model.postpaid.scan_sim

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidScanSimResponse
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass

/**
 * The scanned postpaid SIM (its number and SIM card number) together with the shop's
 * face-recognition bypass setting, handed along the postpaid registration steps. simId is the
 * scanned SIM card number.
 */
data class SimComposeByPass(
    val scanSimResponse: PostpaidScanSimResponse?,
    val faceRecognitionByPass: FaceRecognitionByPass?
) : Parcelable {

    val simId: String? get() = scanSimResponse?.simCardNumber

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PostpaidScanSimResponse::class.java.classLoader),
        parcel.readParcelable(FaceRecognitionByPass::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(scanSimResponse, flags)
        parcel.writeParcelable(faceRecognitionByPass, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SimComposeByPass> {
        override fun createFromParcel(parcel: Parcel) = SimComposeByPass(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SimComposeByPass>(size)
    }
}
