/*
 * Gson target for an address update reply. Only the rtrName key is mapped, and it stays null when
 * the reply omits it.
 */
package th.co.fensalia.android.dtacone.model.self_update

import com.google.gson.annotations.SerializedName

class RtrAddressResponse {
    @field:SerializedName("rtrName")
    var rtrName: String? = null
}
