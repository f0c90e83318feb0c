package th.co.fensalia.android.dtacone.model.epin

import unnamed.Pin as PinValue
import com.google.gson.annotations.SerializedName as nb5

class EpinConfirmCollection(
    @nb5("msisdn") val msisdn: String,
    pin: String,
    @nb5("amount") val amount: Int
) {
    /**
     * The raw pin is only a constructor parameter, and only its PinValue wrapper is kept as a
     * field.
     */
    @nb5("pin")
    val pin: PinValue = PinValue(pin)
}
