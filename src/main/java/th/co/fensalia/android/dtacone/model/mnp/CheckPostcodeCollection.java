/*
 * Pairs an amphur and a province as Gson fields under the same JSON names, both set by the one
 * constructor.
 */
package th.co.fensalia.android.dtacone.model.mnp;

import com.google.gson.annotations.SerializedName;

public class CheckPostcodeCollection {

    @SerializedName("amphur")
    public String amphur;
    @SerializedName("province")
    public String province;

    public CheckPostcodeCollection(String amphur, String province) {
        this.amphur = amphur;
        this.province = province;
    }
}
