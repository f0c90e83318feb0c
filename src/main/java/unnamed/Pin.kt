package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The retailer's 4-digit sales PIN as it goes into a sale request (top-up, STV, e-PIN, rectify):
 * a wrapper of its own, so the PIN is sent as {"value": "1234"} and never as a bare field.
 * The request bodies also name it PinData and PinValue.
 */
class Pin(@SerializedName("value") val value: String?) {
    override fun toString(): String = "Pin(****)"
}
