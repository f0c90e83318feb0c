package th.co.fensalia.android.dtacone.model.sim_activation.check

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A big-lot SIM the server found for a scanned barcode. The same object is posted back to
 * mrtrprepaidregister/bigLot/Activate, so it carries everything the activation needs; it is
 * Parcelable so the scan screen can hand it to the SIM information screen.
 */
data class CheckSimActivationResponse(
    @SerializedName("barCode")
    val barCode: String? = null,
    @SerializedName("simcardNumber")
    val simcardNumber: String? = null,
    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,
    @SerializedName("packageCode")
    val packageCode: String? = null,
    @SerializedName("packageName")
    val packageName: String? = null,
    @SerializedName("simStatus")
    val simStatus: String? = null,
    @SerializedName("legalAddress")
    val legalAddress: LegalAddress? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LegalAddress::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barCode)
        parcel.writeString(simcardNumber)
        parcel.writeString(subscriberNumber)
        parcel.writeString(packageCode)
        parcel.writeString(packageName)
        parcel.writeString(simStatus)
        parcel.writeParcelable(legalAddress, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckSimActivationResponse> {
        override fun createFromParcel(parcel: Parcel): CheckSimActivationResponse = CheckSimActivationResponse(parcel)

        override fun newArray(size: Int): Array<CheckSimActivationResponse?> = arrayOfNulls(size)
    }
}
