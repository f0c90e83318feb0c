/*
 * Two constants, MAIN then SUPPLEMENTARY, carrying no data or behaviour.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale.model

enum class SearchPackageType {
    MAIN, SUPPLEMENTARY
}
