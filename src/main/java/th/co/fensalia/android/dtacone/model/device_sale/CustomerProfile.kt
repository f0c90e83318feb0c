package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null with no default, so a profile and a subscriber must be given at
 * creation.
 */
data class CustomerProfile(
        @SerializedName("profile")
        var profile: Profile,
        @SerializedName("subscriber")
        var subscriber: Subscriber
) {
    /** The device on the subscriber's line, as the verify response's subscriber carries it. */
    val deviceInfo: DeviceInfo get() = DeviceInfo(subscriber.brand, subscriber.model, subscriber.imeiNumber)

    data class DeviceInfo(val brand: String?, val model: String?, val imei: String?)
}
