package th.co.fensalia.android.dtacone.model.staff;

import unnamed.nb5;

/**
 * soldAmount is a long here, while StaffCollection keeps it as an int.
 */
public class StaffCreditResetCollection {

    @nb5("id")
    public Long id;

    @nb5("soldAmount")
    public long soldAmount;

    public StaffCreditResetCollection(Long id, long soldAmount) {
        this.id = id;
        this.soldAmount = soldAmount;
    }

}
