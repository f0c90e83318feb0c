package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): what the account owes on its invoices. */
data class GetSubscriberOutstandingInvoiceResponse(
    var outstandingInvoice: String = ""
)
