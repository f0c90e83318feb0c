/*
 * Gathers the data submitted for a postpaid registration: an OTP, a package set id, the subscriber
 * number, a smart card flag kept as a string, the id card and mailing address objects, a document
 * type, a consent id, a face recognition result and the SIM card number. Gson serializes it under
 * the listed keys, and Android parcels it. The consent id is the only mutable field, a private var
 * changed through setMrtrConsentId, so it can be filled in after construction. Nested objects are
 * written with writeParcelable and read back with their own class loaders.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.p2post.submit.Pre2PostIdCardCollection
import th.co.fensalia.android.dtacone.model.p2post.submit.Pre2PostMailingAddressCollection
import com.google.gson.annotations.SerializedName

class PostpaidSubmitCollection(
        @SerializedName("otp") val otp: String?,
        @SerializedName("packageSetID") val packageSetId: String?,
        @SerializedName("subscriberNumber") val subscriberNumber: String?,
        @SerializedName("isSmartCardData") val isSmartCardData: String?,
        @SerializedName("idCard") val idCard: Pre2PostIdCardCollection?,
        @SerializedName("mailingAddress") val mailingAddress: Pre2PostMailingAddressCollection?,
        @SerializedName("idDocumentType") val idDocumentType: String?,
        @SerializedName("mrtrConsentId") private var mrtrConsentId: Int,
        @SerializedName("faceRecognition") val faceRecognition: PostpaidFaceRecognition?,
        @SerializedName("simcardNumber") val simCardNumber: String?
) : Parcelable {

    /**
     * Whatever value is set here before writeToParcel runs is the one that travels in the Parcel
     * and in the JSON.
     */
    fun setMrtrConsentId(mrtrConsentId: Int) {
        this.mrtrConsentId = mrtrConsentId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otp)
        parcel.writeString(packageSetId)
        parcel.writeString(subscriberNumber)
        parcel.writeString(isSmartCardData)
        // For a null object, writeParcelable writes a null marker and readParcelable returns null.
        // The nested type's own writeToParcel receives the same flags.
        parcel.writeParcelable(idCard, flags)
        parcel.writeParcelable(mailingAddress, flags)
        parcel.writeString(idDocumentType)
        parcel.writeInt(mrtrConsentId)
        parcel.writeParcelable(faceRecognition, flags)
        parcel.writeString(simCardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The ten values are read in write order. Changing the position of one field shifts every
     * field read after it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Pre2PostIdCardCollection::class.java.classLoader),
            parcel.readParcelable(Pre2PostMailingAddressCollection::class.java.classLoader),
            parcel.readString(),
            parcel.readInt(),
            parcel.readParcelable(PostpaidFaceRecognition::class.java.classLoader),
            parcel.readString()
    )

    /**
     * Naming the companion CREATOR gives the class the static field Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<PostpaidSubmitCollection> {
        override fun createFromParcel(parcel: Parcel): PostpaidSubmitCollection {
            return PostpaidSubmitCollection(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidSubmitCollection?> {
            return arrayOfNulls(size)
        }
    }
}
