/*
 * Holds one postcode entry that Gson fills from JSON, with value equality over all three fields.
 */
package th.co.fensalia.android.dtacone.model.postcode

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName(value = "postcode")
    lateinit var postcode: String

    /**
     * Keeps 0 when the JSON has no postcodeSequence, because the initializer runs when the object
     * is constructed.
     */
    @SerializedName(value = "postcodeSequence")
    var postcodeSequence = 0

    @SerializedName(value = "provinceCode")
    lateinit var provinceCode: String

    /**
     * Compares postcode, sequence and province code in turn and returns false at the first
     * difference. This method, hashCode and toString all read the lateinit strings, so both must
     * be set first or an UninitializedPropertyAccessException is thrown.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Data) return false

        if (postcode != other.postcode) return false
        if (postcodeSequence != other.postcodeSequence) return false
        if (provinceCode != other.provinceCode) return false

        return true
    }

    /**
     * Combines the fields with the 31 multiplier over the same fields that equals compares, so
     * equal entries hash equally; for example, a sequence of 2 adds 2 after the first multiply.
     */
    override fun hashCode(): Int {
        var result = postcode.hashCode()
        result = 31 * result + postcodeSequence
        result = 31 * result + provinceCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "Data(postcode=$postcode, postcodeSequence=$postcodeSequence," +
                " provinceCode=$provinceCode)"
    }
}
