package th.co.fensalia.android.dtacone.model.rectify;

import unnamed.PinData;
import unnamed.JsonKey;

/**
 * Request body for confirming a rectify transaction. Field names differ from the JSON keys, so
 * rename keys only through the annotations.
 */
public class RectifyConfirmCollection {

    @JsonKey("type")
    public String transactionType;

    @JsonKey("amount")
    public int amount;

    @JsonKey("simR")
    public String simSerial;

    @JsonKey("transactionID")
    public String transactionId;

    @JsonKey("customerNumber")
    public String customerNumber;

    @JsonKey("ussdServiceCode")
    public String ussdServiceCode;

    @JsonKey("pin")
    public PinData pin;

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
        // The pin field holds a PinData built from the plain string, not the string itself.
        this.pin = new PinData(pin);
    }

}
