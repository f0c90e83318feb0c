package unnamed

/**
 * The reference of a package change the device sale is waiting on (DeviceSaleRepository sends it
 * as the product package id and as the IMEI reference of the pending order).
 */
data class PendingRef(val reference: String)
