package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.validate_barcode

/** Retailer API model (request body), with the fields its callers set or read. */
data class MrtrPrepaidMultiSimValidateBarcodeRequest(
    var barcode: Any? = null
)
