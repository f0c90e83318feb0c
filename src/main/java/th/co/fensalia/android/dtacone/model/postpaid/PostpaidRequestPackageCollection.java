package th.co.fensalia.android.dtacone.model.postpaid;

import unnamed.JsonKey;

/**
 * Request body. withDevice is a Boolean, so null is allowed as well as true and false.
 */
public class PostpaidRequestPackageCollection {

    @JsonKey("msisdn")
    public String msisdn;

    @JsonKey("withDevice")
    public Boolean withDevice;

    public PostpaidRequestPackageCollection(String msisdn, Boolean withDevice) {
        this.msisdn = msisdn;
        this.withDevice = withDevice;
    }

}
