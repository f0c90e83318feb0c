package th.co.fensalia.android.dtacone.model.profile;

import com.google.gson.annotations.SerializedName;

/** One permission granted to the retailer's group (SessionEntity). */
public class GroupPermission {
    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    public GroupPermission(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
