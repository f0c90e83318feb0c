/*
 * Gson target for a subdistrict lookup, holding a list of postcodes and a list of subdistricts.
 * Every constructor parameter, here and in both nested classes, has a default. Any key missing
 * from the JSON yields an empty list, a zero id or an empty string. Postcode and Subdistrict
 * define field-based equals, hashCode and toString, so equal entries match in sets and maps.
 */
package th.co.fensalia.android.dtacone.model.self_update

import com.google.gson.annotations.SerializedName

class RtrProfileSubdistrictResponse(
    @field:SerializedName("postcode") val postcode: List<Postcode> = emptyList(),
    @field:SerializedName("subdistrict") val subdistrict: List<Subdistrict> = emptyList()
) {

    /**
     * One postcode entry, equal to another only when both code and id match.
     */
    class Postcode(
        @field:SerializedName("code") val code: String = "",
        @field:SerializedName("id") val id: Int = 0
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true

            if (other !is Postcode)
                return false

            if (this.code != other.code)
                return false

            if (this.id != other.id)
                return false

            return true
        }

        /**
         * Starts from the code hash h and adds the id. For example, id 7 gives 31 * h + 7.
         */
        override fun hashCode(): Int {
            var result = code.hashCode()
            result = 31 * result + id

            return result
        }

        override fun toString(): String {
            return "Postcode(code=$code, id=$id)"
        }
    }

    /**
     * One subdistrict entry, equal to another only when id, English name and Thai name all match.
     */
    class Subdistrict(
        @field:SerializedName("id") val id: Int = 0,
        @field:SerializedName("nameEN") val nameEN: String = "",
        @field:SerializedName("nameTH") val nameTH: String = ""
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true

            if (other !is Subdistrict)
                return false

            if (this.id != other.id)
                return false

            if (this.nameEN != other.nameEN)
                return false

            if (this.nameTH != other.nameTH)
                return false

            return true
        }

        /**
         * Starts from the id and multiplies by 31 before each name hash. For example, id 2 becomes
         * 62 plus the nameEN hash, which is then multiplied by 31 before the nameTH hash is added.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + nameEN.hashCode()
            result = 31 * result + nameTH.hashCode()

            return result
        }

        override fun toString(): String {
            return "Subdistrict(id=$id, nameEN=$nameEN, nameTH=$nameTH)"
        }
    }
}
