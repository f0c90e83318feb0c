/*
 * Holds one benefit of a package. It is parcelled as three strings plus a priority behind an int
 * flag. It is written and read nested inside JsonMemberPackageItem's benefit list. If the order
 * here drifts from createFromParcel, every later field of the enclosing parcel is misread.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageBenefitItem(

    @field:SerializedName("benefitName")
    val benefitName: String? = null,

    @field:SerializedName("benefitDesc")
    val benefitDesc: String? = null,

    @field:SerializedName("priority")
    val priority: Int? = null,

    @field:SerializedName("benefitQuota")
    val benefitQuota: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PackageBenefitItem> {
        override fun createFromParcel(source: Parcel): PackageBenefitItem {
            return PackageBenefitItem(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<PackageBenefitItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.benefitName)
        dest.writeString(this.benefitDesc)
        // A flag of 0 stands for a null priority; otherwise the flag is 1, followed by the value.
        // This way a priority of 0 round-trips as 0, not as null.
        if (this.priority == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this.priority)
        }
        dest.writeString(this.benefitQuota)
    }
}
