/*
 * Gson target for a district. The id is 0 and nameTH is null when the JSON omits them.
 */
package th.co.fensalia.android.dtacone.model.self_update

import com.google.gson.annotations.SerializedName

class RtrProfileDistrict {
    @field:SerializedName("id")
    var id: Int = 0

    @field:SerializedName("nameTH")
    var nameTH: String? = null
}
