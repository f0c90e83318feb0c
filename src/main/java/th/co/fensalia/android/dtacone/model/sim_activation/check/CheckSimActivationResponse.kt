package th.co.fensalia.android.dtacone.model.sim_activation.check

/** Retailer API model (payload), with the fields its callers set or read. */
class CheckSimActivationResponse
