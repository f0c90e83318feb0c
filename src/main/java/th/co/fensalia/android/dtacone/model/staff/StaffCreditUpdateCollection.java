package th.co.fensalia.android.dtacone.model.staff;

import unnamed.nb5;

/**
 * StaffCollection.isUnlimited treats a credit of 9999999 as unlimited.
 */
public class StaffCreditUpdateCollection {

    @nb5("id")
    public Long id;

    @nb5("credit")
    public long credit;

    public StaffCreditUpdateCollection(Long id, long credit) {
        this.id = id;
        this.credit = credit;
    }

}
