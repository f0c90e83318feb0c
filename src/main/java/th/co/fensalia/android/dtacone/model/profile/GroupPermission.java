package th.co.fensalia.android.dtacone.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import th.co.fensalia.android.dtacone.model.home.groupService.response.GroupItemItem;

/** One permission granted to the retailer's group (SessionEntity). */
public class GroupPermission {
    @SerializedName("id")
    public String id;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    /** The group's menu items (HomePresenter builds the home service groups from them). */
    @SerializedName("items")
    public List<GroupItemItem> items = new ArrayList<>();

    public GroupPermission(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
