package th.co.fensalia.android.dtacone.model.profile;

import com.google.gson.annotations.SerializedName;

/** The retailer's user group in a signed-in session (SessionEntity). */
public class Group {
    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    public Group(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
