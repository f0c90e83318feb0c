package th.co.fensalia.android.dtacone.model.blacklist

/** Retailer API model (payload), with the fields its callers set or read. */
class GetBlacklistSharingConsentTemplateResponse(var template: String? = null)
