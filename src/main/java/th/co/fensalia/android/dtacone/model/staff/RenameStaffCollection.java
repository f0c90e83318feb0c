/*
 * Gson request body that holds only a staff member's new name, sent under the key name.
 */
package th.co.fensalia.android.dtacone.model.staff;

import com.google.gson.annotations.SerializedName;

public class RenameStaffCollection {

    @SerializedName("name")
    public String name;

    public RenameStaffCollection(String name) {
        this.name = name;
    }

}
