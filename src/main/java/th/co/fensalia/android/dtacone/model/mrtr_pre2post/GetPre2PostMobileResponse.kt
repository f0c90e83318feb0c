package th.co.fensalia.android.dtacone.model.mrtr_pre2post

/** Retailer API model (payload), with the fields its callers set or read. */
class GetPre2PostMobileResponse(
    var accountId: String? = null,
    var accountStatus: String? = null,
    var customerType: String? = null,
    var companyCode: String? = null,
    var networkType: String? = null,
    var registerDate: String? = null,
    var channelType: String? = null,
    var iccid: String? = null,
    var mobileStatus: String? = null,
    var mobileCode: String? = null,
    var mobileAddress: String? = null,
    var mobileSurname: String? = null
)
