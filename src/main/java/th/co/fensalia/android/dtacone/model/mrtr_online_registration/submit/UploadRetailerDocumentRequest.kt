package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit

/** Retailer API model (request body), with the fields its callers set or read. */
class UploadRetailerDocumentRequest
