/*
 * Holds the fields of a rectify confirmation, which Gson writes under the JSON keys named in the
 * SerializedName annotations, so renaming a Java field leaves the wire format unchanged.
 */
package th.co.fensalia.android.dtacone.model.rectify;

import unnamed.Pin;
import com.google.gson.annotations.SerializedName;

public class RectifyConfirmCollection {

    @SerializedName("type")
    public String transactionType;

    /**
     * A primitive int, so the no-argument constructor, or JSON without this key, leaves it at 0
     * rather than null.
     */
    @SerializedName("amount")
    public int amount;

    @SerializedName("simR")
    public String simSerial;

    @SerializedName("transactionID")
    public String transactionId;

    @SerializedName("customerNumber")
    public String customerNumber;

    @SerializedName("ussdServiceCode")
    public String ussdServiceCode;

    /**
     * Typed as Pin rather than String, so the JSON under "pin" is whatever Gson produces for a Pin
     * object.
     */
    @SerializedName("pin")
    public Pin pin;

    public RectifyConfirmCollection() {
    }

    public RectifyConfirmCollection(
            String transactionType
            , int amount
            , String simSerial
            , String transactionId
            , String customerNumber
            , String ussdServiceCode
            , String pin) {

        this.transactionType = transactionType;
        this.amount = amount;
        this.simSerial = simSerial;
        this.transactionId = transactionId;
        this.customerNumber = customerNumber;
        this.ussdServiceCode = ussdServiceCode;
        // The pin field holds a Pin built from the plain string, not the string itself.
        this.pin = new Pin(pin);
    }

}
