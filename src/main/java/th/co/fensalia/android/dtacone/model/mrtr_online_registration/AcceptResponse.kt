package th.co.fensalia.android.dtacone.model.mrtr_online_registration

/** Retailer API model (payload), with the fields its callers set or read. */
class AcceptResponse
