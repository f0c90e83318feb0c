package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload): the payment types (code and name) a campaign package group offers. */
data class PaymentTypeListResponse(
    var list: List<CodeName> = emptyList()
)
