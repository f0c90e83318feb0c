package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): what the account owes on its invoices. */
data class GetSubscriberOutstandingInvoiceResponse(
    var outstandingInvoice: String = ""
) {
    /** The outstanding amount, under the name the postpaid card reads it by. */
    val amount: String get() = outstandingInvoice
}
