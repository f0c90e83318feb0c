/*
 * Gson body with msisdn, amount and pin, where the raw pin string is wrapped once into PinValue at
 * construction.
 */
package th.co.fensalia.android.dtacone.model.epin

import unnamed.Pin as PinValue
import com.google.gson.annotations.SerializedName

class EpinConfirmCollection(
    @SerializedName("msisdn") val msisdn: String,
    pin: String,
    @SerializedName("amount") val amount: Int
) {
    @SerializedName("pin")
    val pin: PinValue = PinValue(pin)
}
