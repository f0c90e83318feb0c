/*
 * Holds the answer to a verified owner-update OTP, which Gson fills from JSON by SerializedName,
 * and passes it between screens as a Parcelable. The outer class writes its two strings and then
 * the nested SimCard. SimCard writes its five strings in constructor order. Each Parcel
 * constructor reads back in the same order as its writer. Each class names its companion object
 * CREATOR, which gives the class the static CREATOR field Android looks up when it rebuilds the
 * object.
 */
package th.co.fensalia.android.dtacone.model.updateprepaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The answer to a verified owner-update OTP (POST prepaid-registration/verification): the
 * transaction and reference the profile update is sent with, and the SIM's current owner.
 */
class UpdatePrepaidVerifyOtpResponseCollection(
    @SerializedName("transactionId") val transactionId: String?,
    @SerializedName("referenceId") val referenceId: String?,
    @SerializedName("simCard") val simCard: SimCard?
) : Parcelable {

    /**
     * SimCard's own writeToParcel and Parcel constructor flatten its five nullable strings, so it
     * can travel nested inside the outer parcel.
     */
    class SimCard(
        @SerializedName("simModel") val simModel: String?,
        @SerializedName("simSerial") val simSerial: String?,
        @SerializedName("identityType") val identityType: String?,
        @SerializedName("identityNumber") val identityNumber: String?,
        /** The subscriber's customer number, sent with the new owner's profile. */
        @SerializedName("customerNumber") val customerNumber: String? = null
    ) : Parcelable {
        /**
         * The five reads fill the parameters left to right in declaration order, customerNumber
         * included, so its default null applies only when code builds a SimCard without one.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        /**
         * Must stay in the same order as the reads in the Parcel constructor above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(simModel)
            parcel.writeString(simSerial)
            parcel.writeString(identityType)
            parcel.writeString(identityNumber)
            parcel.writeString(customerNumber)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SimCard> {
            override fun createFromParcel(parcel: Parcel) = SimCard(parcel)
            override fun newArray(size: Int): Array<SimCard?> = arrayOfNulls(size)
        }
    }

    /**
     * The two strings come first, then SimCard through its own CREATOR, in the order writeToParcel
     * used. readParcelable gives null if a null simCard was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SimCard::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(referenceId)
        // Passes the caller's flags on to SimCard.
        parcel.writeParcelable(simCard, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpdatePrepaidVerifyOtpResponseCollection> {
        override fun createFromParcel(parcel: Parcel) = UpdatePrepaidVerifyOtpResponseCollection(parcel)
        override fun newArray(size: Int): Array<UpdatePrepaidVerifyOtpResponseCollection?> = arrayOfNulls(size)
    }
}
