package th.co.fensalia.android.dtacone.model.rtr_performance

/** Retailer API model (payload), with the fields its callers set or read. */
class DateSeriesTransection
