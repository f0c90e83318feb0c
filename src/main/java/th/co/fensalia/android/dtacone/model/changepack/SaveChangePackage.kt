package th.co.fensalia.android.dtacone.model.changepack

/** Retailer API model (payload), with the fields its callers set or read. */
data class SaveChangePackage(
    var userLang: String? = null,
    var userCode: String? = null,
    var userTypeFormat: String? = null,
    var saleChannel: String? = null,
    var subChannel: String? = null,
    var rtrCode: String? = null,
    var rtrName: String? = null,
    var title: String? = null,
    var customerNumber: String? = null,
    var subscriberNumber: String? = null,
    var subscriberType: String? = null,
    var subscriberTypeFormat: String? = null,
    var groupId: String? = null,
    var target: String? = null,
    var isNonDtacDevice: String? = null,
    var creditAssessmentFlag: String? = null,
    var mainPromotionCode: String? = null,
    var mainPromotionDesc: String? = null,
    var additionalPromotionCode: String? = null,
    var additionalPromotionDesc: String? = null,
    var startDateOption: String? = null,
    var actionFlag: String? = null,
    var operationType: String? = null
)
