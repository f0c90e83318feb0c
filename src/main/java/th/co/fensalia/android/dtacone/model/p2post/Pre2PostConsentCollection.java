package th.co.fensalia.android.dtacone.model.p2post;

import unnamed.nb5;

/**
 * Not Parcelable. mrtrConsentId stays 0 when never set.
 */
public class Pre2PostConsentCollection {

    @nb5("mrtrConsentId")
    public int mrtrConsentId;

    @nb5("consent")
    public String consent;


    public String getConsent() {
        return consent;
    }

    public int getMrtrConsentId() {
        return mrtrConsentId;
    }


}
