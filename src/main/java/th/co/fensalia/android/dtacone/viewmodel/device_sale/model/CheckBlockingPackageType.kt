/*
 * Three plain constants; declaration order sets the ordinals: UnBlocking 0, Blocking 1, Warning 2.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale.model

enum class CheckBlockingPackageType {
    UnBlocking, Blocking, Warning
}
