package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): the authorization given to a prepaid package change. */
class AuthorizePrepaidResponse(var authorizeId: String? = null)
