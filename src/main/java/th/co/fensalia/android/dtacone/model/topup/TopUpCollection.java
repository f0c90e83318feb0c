/*
 * Holds the body of a top-up sale for Gson to turn into JSON under the names in its SerializedName
 * annotations. The constructor copies each argument straight into a public field, except the PIN
 * string, which it wraps in a Pin first. The nested Offer describes the offer the sale was made
 * under. Only three fields have getters, so other code reads the rest as public fields.
 */
package th.co.fensalia.android.dtacone.model.topup;

import com.google.gson.annotations.SerializedName;

import unnamed.Pin;

/**
 * Request body of topup/v2: the subscriber (international form), the amount, the retailer's PIN,
 * the offer taken (or none), its product code and texts, and where the sale was made.
 */
public class TopUpCollection {

    @SerializedName("subscriberNumber")
    public String subscriberNumber;
    /**
     * A double, so Gson writes a whole amount such as 50 as 50.0.
     */
    @SerializedName("amount")
    public double amount;
    /**
     * Sent as whatever JSON the Pin object serializes to, not as a bare string.
     */
    @SerializedName("pin")
    public Pin pin;
    @SerializedName("offer")
    public Offer offer;
    @SerializedName("productCode")
    public String productCode;
    @SerializedName("offerValue")
    public String offerValue;
    @SerializedName("offerTitle")
    public String offerTitle;
    @SerializedName("offerCategory")
    public String offerCategory;
    /**
     * Latitude and longitude are strings, so their text format is whatever the caller passes.
     */
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;

    public TopUpCollection(String subscriberNumber, double amount, String pin, Offer offer, String productCode,
                           String offerValue, String offerTitle, String offerCategory, String latitude,
                           String longitude) {
        this.subscriberNumber = subscriberNumber;
        this.amount = amount;
        // Callers hand over the raw PIN text, and it becomes a Pin only here.
        this.pin = new Pin(pin);
        this.offer = offer;
        this.productCode = productCode;
        this.offerValue = offerValue;
        this.offerTitle = offerTitle;
        this.offerCategory = offerCategory;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The remaining fields have no getters and are read directly.
     */
    public String getSubscriberNumber() {
        return subscriberNumber;
    }

    public double getAmount() {
        return amount;
    }

    public Offer getOffer() {
        return offer;
    }

    /** The offer a top-up was sold under: how it was picked and the offer's codes and texts. */
    public static class Offer {
        @SerializedName("clickType")
        public String clickType;
        @SerializedName("offerId")
        public String offerId;
        @SerializedName("offerName")
        public String offerName;
        @SerializedName("offerDescription")
        public String offerDescription;
        @SerializedName("packageCode")
        public String packageCode;
        @SerializedName("promotionCode")
        public String promotionCode;

        /**
         * Stores all six arguments unchanged, in parameter order.
         */
        public Offer(String clickType, String offerId, String offerName, String offerDescription,
                     String packageCode, String promotionCode) {
            this.clickType = clickType;
            this.offerId = offerId;
            this.offerName = offerName;
            this.offerDescription = offerDescription;
            this.packageCode = packageCode;
            this.promotionCode = promotionCode;
        }
    }
}
