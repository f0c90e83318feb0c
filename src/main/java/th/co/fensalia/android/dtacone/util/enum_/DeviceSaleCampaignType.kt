/*
 * Tells device sale campaigns with a contract from those without one.
 */
package th.co.fensalia.android.dtacone.util.enum_

enum class DeviceSaleCampaignType {
    NO_CONTRACT,
    WITH_CONTRACT
}
