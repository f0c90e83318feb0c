package th.co.fensalia.android.dtacone.model.self_update

import com.google.gson.annotations.SerializedName as nb5

/**
 * Only rtrName is read back from the address update.
 */
class RtrAddressResponse {
    @field:nb5("rtrName")
    var rtrName: String? = null
}
