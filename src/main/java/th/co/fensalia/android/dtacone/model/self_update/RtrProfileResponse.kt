/*
 * Combines the contact person, retailer information, commission information and area manager into
 * one profile, each nullable. It also carries an RtrProfileStatus. The status is marked
 * @Transient, so Gson neither reads nor writes it, and it moves only through the Parcel as its
 * ordinal after the four nested objects. equals and hashCode cover all five fields. None of the
 * nested classes shown here override equals, so they compare by reference.
 */
package th.co.fensalia.android.dtacone.model.self_update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RtrProfileResponse (@field:SerializedName("contactPerson") val contactPerson: RtrContactPerson?,
                                @field:SerializedName("rtrInformation") val rtrInformation: RtrInformation?,
                                @field:SerializedName("commissionInformation") val commissionInformation: RtrCommissionInformation?,
                                @field:SerializedName("areaManager") val areaManager: RtrAreaManager?,
                                @Transient val status: RtrProfileStatus ) : Parcelable {
    /**
     * Reads each nested object with its own class loader so the Parcel can create it, and a null
     * written earlier comes back as null. Status is rebuilt from its ordinal; for example, 1 gives
     * UPDATE_ADDRESS. Reordering RtrProfileStatus constants would therefore change what a stored
     * ordinal means.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<RtrContactPerson>(RtrContactPerson::class.java.classLoader),
        source.readParcelable<RtrInformation>(RtrInformation::class.java.classLoader),
        source.readParcelable<RtrCommissionInformation>(RtrCommissionInformation::class.java.classLoader),
        source.readParcelable<RtrAreaManager>(RtrAreaManager::class.java.classLoader),
        RtrProfileStatus.values()[source.readInt()]
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four nested objects, any of which may be null, and then the status ordinal. The
     * constructor reads them back in this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(contactPerson, 0)
        dest.writeParcelable(rtrInformation, 0)
        dest.writeParcelable(commissionInformation, 0)
        dest.writeParcelable(areaManager, 0)
        dest.writeInt(status.ordinal)
    }

    /**
     * Two responses are equal only when all four nested references compare equal and the status
     * matches. An identical object returns true at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is RtrProfileResponse)
            return false

        if (this.contactPerson != other.contactPerson)
            return false

        if (this.rtrInformation != other.rtrInformation)
            return false

        if (this.commissionInformation != other.commissionInformation)
            return false

        if (this.areaManager != other.areaManager)
            return false

        if (this.status != other.status)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in each nested field as 31 times (previous result plus its hash), with null
        // counting as 0. The status hash is then added without a final multiply. For example, with
        // all four nested objects null the result stays 0, and the hash is just status.hashCode().
        var result = 31 * (contactPerson?.hashCode() ?: 0)
        result = 31 * (result + (rtrInformation?.hashCode() ?: 0))
        result = 31 * (result + (commissionInformation?.hashCode() ?: 0))
        result = 31 * (result + (areaManager?.hashCode() ?: 0))
        result += status.hashCode()

        return result
    }

    override fun toString(): String {
        // The contact person is labelled rtrContactPerson here, although the property is
        // contactPerson.
        return "RtrProfileResponse(rtrContactPerson=$contactPerson, rtrInformation=$rtrInformation, commissionInformation=$commissionInformation, areaManager=$areaManager, status=$status)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RtrProfileResponse> = object : Parcelable.Creator<RtrProfileResponse> {
            override fun createFromParcel(source: Parcel): RtrProfileResponse = RtrProfileResponse(source)
            override fun newArray(size: Int): Array<RtrProfileResponse?> = arrayOfNulls(size)
        }
    }
}
