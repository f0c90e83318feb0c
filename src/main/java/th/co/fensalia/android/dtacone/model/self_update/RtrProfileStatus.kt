/*
 * Profile modes whose ordinal RtrProfileResponse stores in a Parcel, so their order matters.
 */
package th.co.fensalia.android.dtacone.model.self_update

enum class RtrProfileStatus {
    VIEWER, UPDATE_ADDRESS, UPDATE_RTR_CONTACT
}
