/*
 * Gson request body that pairs a staff id with the new credit value to set for that staff member.
 */
package th.co.fensalia.android.dtacone.model.staff;

import com.google.gson.annotations.SerializedName;

public class StaffCreditUpdateCollection {

    @SerializedName("id")
    public Long id;

    @SerializedName("credit")
    public long credit;

    public StaffCreditUpdateCollection(Long id, long credit) {
        this.id = id;
        this.credit = credit;
    }

}
