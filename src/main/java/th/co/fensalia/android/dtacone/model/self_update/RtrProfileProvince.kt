package th.co.fensalia.android.dtacone.model.self_update

import com.google.gson.annotations.SerializedName as nb5

/**
 * id stays 0 when the response gives none.
 */
class RtrProfileProvince {
    @field:nb5("id")
    var id: Int = 0

    @field:nb5("nameTH")
    var nameTH: String? = null
}
