/*
 * Request body naming an amphur and a province, serialized by Gson under those keys, with value
 * equality so that two requests for the same pair compare and hash alike.
 */
package th.co.fensalia.android.dtacone.model.postcode

import com.google.gson.annotations.SerializedName

class GetPostCodeInfoRequest(
    @SerializedName("amphur") val amphur: String,
    @SerializedName("province") val province: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GetPostCodeInfoRequest) return false

        if (amphur != other.amphur) return false
        if (province != other.province) return false

        return true
    }

    /**
     * Hashes amphur and then province with the 31 multiplier, using the same fields that equals
     * checks, so equal requests always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = amphur.hashCode()
        result = 31 * result + province.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetPostCodeInfoRequest(amphur=$amphur, province=$province)"
    }

}
