package th.co.fensalia.android.dtacone.model.activate_dol

import com.google.gson.annotations.SerializedName

/**
 * Holds one Gson-mapped status string, which stays null until it is set.
 */
class DolStatusCollection {

    @field:SerializedName("status")
    var status: String? = null
}
