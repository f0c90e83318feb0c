package th.co.fensalia.android.dtacone.model.mrtr_postpaid

/** Retailer API model (payload), with the fields its callers set or read. */
data class MrtrPostpaidValidateIdCardResponse(
    var isXSimConsent: Boolean? = null,
    var isExistingCustomer: Boolean? = null
)
