package th.co.fensalia.android.dtacone.model.device_sale

/** A code with its display name (payment type, card bank/type, package choice rows). */
data class CodeName(
    var code: String = "",
    var name: String = ""
)
