package th.co.fensalia.android.dtacone.model.mrtr_postpaid

/** Whose address a payment receipt carries; parcelled by name (AddressPaymentReceipt). */
enum class PaymentAddress {
    IDCARD,
    PASSPORT,
    REGISTRANT,
    JURISTIC
}
