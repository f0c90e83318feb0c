package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.validate_barcode

import com.google.gson.annotations.SerializedName

/** One scanned SIM barcode of a multi-SIM registration, checked on its own. */
data class MrtrPrepaidMultiSimValidateBarcodeRequest(
    @field:SerializedName("barCode")
    val barCode: String? = null
)
