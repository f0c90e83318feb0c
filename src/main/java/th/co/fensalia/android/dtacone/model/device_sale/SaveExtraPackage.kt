package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class SaveExtraPackage(
    var userTypeFormat: String? = null,
    var userCode: String? = null,
    var userLang: String? = null,
    var userName: String? = null,
    var saleChannel: String? = null,
    var locationCode: String? = null,
    var rtrName: String? = null,
    var rtrCode: String? = null,
    var subChannel: String? = null,
    var subscriberNumber: String? = null,
    var customerNumber: String? = null,
    var title: String? = null,
    var salePackageType: String? = null,
    var discountPackageCode: String? = null,
    var mainPackageName: String? = null,
    var discountPackageName: String? = null
)
