/*
 * Mutable pair of a phone number and an rtrCode, both non-null.
 */
package th.co.fensalia.android.dtacone.model.force_change_password

data class ForceChangeOtpPassword(
    var phoneNumber: String,
    var rtrCode: String
)
