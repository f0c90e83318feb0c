/*
 * A Gson-mapped bean whose three strings are bound to their @SerializedName keys. Setters store
 * values as given, and unset fields stay null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit;

import com.google.gson.annotations.SerializedName;

/** The shop's online (DOL / e-refill) SIM in an online registration: its number and holder. */
public class PartnerErefillSim {
    /**
     * The number is a string, so leading zeros are kept. Its format is not checked here.
     */
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
