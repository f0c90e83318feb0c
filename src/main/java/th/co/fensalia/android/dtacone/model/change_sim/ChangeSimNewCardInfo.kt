package th.co.fensalia.android.dtacone.model.change_sim

import com.google.gson.annotations.SerializedName as nb5

class ChangeSimNewCardInfo {
    @nb5("response")
    var response: ChangeSimAdmKeyCollection? = null

    /**
     * status starts as "waiting" and response as null until they are assigned.
     */
    @nb5("status")
    var status: String = "waiting"
}
