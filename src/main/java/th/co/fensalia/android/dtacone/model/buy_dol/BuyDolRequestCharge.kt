package th.co.fensalia.android.dtacone.model.buy_dol

/** Retailer API model (payload), with the fields its callers set or read. */
data class BuyDolRequestCharge(
    var value1: Any? = null,
    var token: String? = null,
    var token3: Any? = null,
    var price: Any? = null,
    var getPhoneNumb: Any? = null,
    var card: Any? = null,
    var tokenId: String? = null,
    var chargeRef: String? = null,
    var transactionTokenId: String? = null,
    var phone: Any? = null,
    var referenceId: String? = null
)
