/*
 * Models a postal address as eleven optional text parts, each mapped by Gson from the JSON key in
 * its annotation. Every field is a constructor val that defaults to null, so a partly filled JSON
 * object leaves the missing parts null. The class is nested inside RegisteredInformation, whose
 * own equals, hashCode and toString call the value-based versions defined here when they compare
 * or print the legal address.
 */
package th.co.fensalia.android.dtacone.model.mnp.portin

import com.google.gson.annotations.SerializedName

class LegalAddress(
    @SerializedName("postCodeSeqn")
    val postCodeSeqn: String? = null,

    @SerializedName("road")
    val road: String? = null,

    @SerializedName("countryCode")
    val countryCode: String? = null,

    @SerializedName("provinceCode")
    val provinceCode: String? = null,

    @SerializedName("district")
    val district: String? = null,

    @SerializedName("houseNo")
    val houseNo: String? = null,

    @SerializedName("postCode")
    val postCode: String? = null,

    @SerializedName("provinceName")
    val provinceName: String? = null,

    @SerializedName("moo")
    val moo: String? = null,

    @SerializedName("soi")
    val soi: String? = null,

    @SerializedName("subDistrict")
    val subDistrict: String? = null
) {

    /**
     * Two addresses are equal only when all eleven fields match. Null equals null, so two empty
     * addresses are equal. The order of the checks only decides which mismatch returns first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegalAddress) return false

        if (postCodeSeqn != other.postCodeSeqn) return false
        if (road != other.road) return false
        if (countryCode != other.countryCode) return false
        if (provinceCode != other.provinceCode) return false
        if (district != other.district) return false
        if (houseNo != other.houseNo) return false
        if (postCode != other.postCode) return false
        if (provinceName != other.provinceName) return false
        if (moo != other.moo) return false
        if (soi != other.soi) return false
        if (subDistrict != other.subDistrict) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with multiplier 31, and a null field counts as 0. For example, if
        // only road is set, to a string that hashes to 5, the result is 0 after postCodeSeqn and 5
        // after road. The nine remaining null fields then multiply it to 5·31^9, which wraps on
        // Int overflow.
        var result = postCodeSeqn.hashCode()
        result = 31 * result + road.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + provinceCode.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + houseNo.hashCode()
        result = 31 * result + postCode.hashCode()
        result = 31 * result + provinceName.hashCode()
        result = 31 * result + moo.hashCode()
        result = 31 * result + soi.hashCode()
        result = 31 * result + subDistrict.hashCode()
        return result
    }

    /**
     * Prints every field in declaration order, and a null field appears as the text null.
     */
    override fun toString(): String {
        return "LegalAddress(postCodeSeqn=$postCodeSeqn, road=$road, countryCode=$countryCode, " +
                "provinceCode=$provinceCode, district=$district, houseNo=$houseNo, postCode=$postCode, " +
                "provinceName=$provinceName, moo=$moo, soi=$soi, subDistrict=$subDistrict)"
    }
}
