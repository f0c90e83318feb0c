package th.co.fensalia.android.dtacone.model.stv;

import unnamed.PinValue;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for an STV purchase. confirmMultiTrans is the only field with a setter, so it can
 * be changed after construction without rebuilding the request.
 */
public class StvSubmitCollection {

    @SerializedName("packageCode")
    public String packageCode;
    @SerializedName("ussdServiceCode")
    public String ussdServiceCode;
    @SerializedName("subscriberNumber")
    public String subscriberNumber;
    @SerializedName("pin")
    public PinValue pin;
    @SerializedName("offer")
    public StvOffer offer;
    @SerializedName("commissionValue")
    public float commissionValue;
    @SerializedName("confirmMultiTrans")
    public String confirmMultiTrans;

    /**
     * The PIN arrives as a plain string and is wrapped in a Pin here, so getPin returns the
     * wrapper, not the string.
     */
    public StvSubmitCollection(String packageCode, String ussdServiceCode, String subscriberNumber, String pin,
                               StvOffer offer, float commissionValue, String confirmMultiTrans) {
        this.packageCode = packageCode;
        this.ussdServiceCode = ussdServiceCode;
        this.subscriberNumber = subscriberNumber;
        // A new Pin is built on every construction. Two requests never share one Pin instance.
        this.pin = new PinValue(pin);
        this.offer = offer;
        this.commissionValue = commissionValue;
        this.confirmMultiTrans = confirmMultiTrans;
    }

    public void setConfirmMultiTrans(String confirmMultiTrans) {
        this.confirmMultiTrans = confirmMultiTrans;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getSubscriberNumber() {
        return subscriberNumber;
    }

    public PinValue getPin() {
        return pin;
    }

    public StvOffer getOffer() {
        return offer;
    }

    public float getCommissionValue() {
        return commissionValue;
    }
}
