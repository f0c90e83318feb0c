/*
 * A plain request body that pairs an msisdn with a nullable withDevice flag for Gson
 * serialisation; it is not Parcelable.
 */
package th.co.fensalia.android.dtacone.model.postpaid;

import com.google.gson.annotations.SerializedName;

public class PostpaidRequestPackageCollection {

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("withDevice")
    public Boolean withDevice;

    public PostpaidRequestPackageCollection(String msisdn, Boolean withDevice) {
        this.msisdn = msisdn;
        this.withDevice = withDevice;
    }

}
