package th.co.fensalia.android.dtacone.model.topup.offer

/** Retailer API model (request body), with the fields its callers set or read. */
class TopupOfferRequest
