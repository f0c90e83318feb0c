package th.co.fensalia.android.dtacone.model.postpaid

/** Retailer API model (request body), with the fields its callers set or read. */
class PostPaidAcceptBlacklistConsentRequest
