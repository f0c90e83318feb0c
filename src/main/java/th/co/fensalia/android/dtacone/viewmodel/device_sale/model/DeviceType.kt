/*
 * Three constants with no fields or methods; NONE comes last, with ordinal 2.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale.model

enum class DeviceType {
    DTACDEVICE, OPENMARKET, NONE
}
