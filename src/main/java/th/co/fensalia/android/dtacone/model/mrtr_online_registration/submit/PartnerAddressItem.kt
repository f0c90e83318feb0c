package th.co.fensalia.android.dtacone.model.mrtr_online_registration.submit

/** Retailer API model (payload), with the fields its callers set or read. */
data class PartnerAddressItem(
    var value1: Any? = null,
    var value2: Any? = null,
    var value3: Any? = null,
    var value4: String? = null,
    var value5: Any? = null,
    var value6: String? = null,
    var value7: Any? = null,
    var provinceId: String? = null,
    var postCodeValue: Any? = null,
    var postCodeId: String? = null,
    var province: Any? = null,
    var value12: Any? = null,
    var value13: Any? = null,
    var amphurId: String? = null,
    var amphurName: String? = null,
    var tumbonId: String? = null,
    var tumbonName: String? = null,
    var houseNo: String? = null,
    var street: String? = null
)
