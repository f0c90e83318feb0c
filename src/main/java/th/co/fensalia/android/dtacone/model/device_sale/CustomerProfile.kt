package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields are non-null with no default, so a profile and a subscriber must be given at
 * creation.
 */
data class CustomerProfile(
        @nb5("profile")
        var profile: Profile,
        @nb5("subscriber")
        var subscriber: Subscriber
) {
    /** The device on the subscriber's line, as the verify response's subscriber carries it. */
    val deviceInfo: DeviceInfo get() = DeviceInfo(subscriber.brand, subscriber.model, subscriber.imeiNumber)

    data class DeviceInfo(val brand: String?, val model: String?, val imei: String?)
}
