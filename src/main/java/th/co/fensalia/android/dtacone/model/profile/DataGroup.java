package th.co.fensalia.android.dtacone.model.profile;

import com.google.gson.annotations.SerializedName;

/** The data group of a signed-in retailer (SessionEntity); code "0001" stands for none. */
public class DataGroup {
    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    public DataGroup(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
