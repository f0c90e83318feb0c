/*
 * Holds a consent text and its integer id, read from JSON through Gson. A missing id stays 0.
 */
package th.co.fensalia.android.dtacone.model.p2post;

import com.google.gson.annotations.SerializedName;

public class Pre2PostConsentCollection {

    @SerializedName("mrtrConsentId")
    public int mrtrConsentId;

    @SerializedName("consent")
    public String consent;


    public String getConsent() {
        return consent;
    }

    public int getMrtrConsentId() {
        return mrtrConsentId;
    }


}
