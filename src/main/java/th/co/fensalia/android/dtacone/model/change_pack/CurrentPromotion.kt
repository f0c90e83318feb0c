package th.co.fensalia.android.dtacone.model.change_pack

/** Retailer API model (payload), with the fields its callers set or read. */
class CurrentPromotion
