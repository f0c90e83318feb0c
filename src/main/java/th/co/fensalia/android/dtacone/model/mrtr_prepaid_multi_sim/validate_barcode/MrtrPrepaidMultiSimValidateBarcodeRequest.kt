package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.validate_barcode

import com.google.gson.annotations.SerializedName as nb5

/** One scanned SIM barcode of a multi-SIM registration, checked on its own. */
data class MrtrPrepaidMultiSimValidateBarcodeRequest(
    @field:nb5("barCode")
    val barCode: String? = null
)
