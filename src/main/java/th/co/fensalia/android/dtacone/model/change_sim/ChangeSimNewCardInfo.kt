/*
 * Holds a new card's key reply and a status string that starts as "waiting" until changed.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import com.google.gson.annotations.SerializedName

class ChangeSimNewCardInfo {
    @SerializedName("response")
    var response: ChangeSimAdmKeyCollection? = null

    @SerializedName("status")
    var status: String = "waiting"
}
