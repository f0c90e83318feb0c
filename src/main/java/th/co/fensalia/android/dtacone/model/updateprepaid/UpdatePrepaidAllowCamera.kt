package th.co.fensalia.android.dtacone.model.updateprepaid

/** Retailer API model (payload), with the fields its callers set or read. */
class UpdatePrepaidAllowCamera
