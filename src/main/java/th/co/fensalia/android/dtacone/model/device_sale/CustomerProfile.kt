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
)
