/*
 * Gson request body that pairs a staff id with the sold amount to send for a credit reset.
 */
package th.co.fensalia.android.dtacone.model.staff;

import com.google.gson.annotations.SerializedName;

public class StaffCreditResetCollection {

    @SerializedName("id")
    public Long id;

    @SerializedName("soldAmount")
    public long soldAmount;

    public StaffCreditResetCollection(Long id, long soldAmount) {
        this.id = id;
        this.soldAmount = soldAmount;
    }

}
