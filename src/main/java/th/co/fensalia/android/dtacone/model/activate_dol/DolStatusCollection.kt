package th.co.fensalia.android.dtacone.model.activate_dol

import com.google.gson.annotations.SerializedName as nb5

/**
 * status starts as null and stays null until it is assigned.
 */
class DolStatusCollection {

    @field:nb5("status")
    var status: String? = null
}
