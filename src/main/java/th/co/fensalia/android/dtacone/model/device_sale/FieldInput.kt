package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * One user-entered form value keyed by its field id, sent as JSON through Gson, with equality and
 * hashing over both strings.
 */
class FieldInput(

    @SerializedName("inputFieldId")
    val inputFieldId: String,

    @SerializedName("inputFieldValue")
    val inputFieldValue: String
) {
    /**
     * Equal only when both id and value match exactly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldInput) return false

        if (inputFieldId != other.inputFieldId) return false
        if (inputFieldValue != other.inputFieldValue) return false

        return true
    }

    /**
     * For id "a" and value "b", the hash is 97 * 31 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = inputFieldId.hashCode()
        result = 31 * result + inputFieldValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "FieldInput(inputFieldId=$inputFieldId, inputFieldValue=$inputFieldValue)"
    }
}
