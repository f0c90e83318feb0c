package th.co.fensalia.android.dtacone.model.staff;

import unnamed.nb5;

/**
 * Holds only the new name. It is set once through the constructor or directly on the public field.
 */
public class RenameStaffCollection {

    @nb5("name")
    public String name;

    public RenameStaffCollection(String name) {
        this.name = name;
    }

}
