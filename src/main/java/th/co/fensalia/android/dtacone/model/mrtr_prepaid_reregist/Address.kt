package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

/** Retailer API model (payload), with the fields its callers set or read. */
data class Address(
    var zone: Any? = null,
    var sub_district: Any? = null,
    var district: Any? = null,
    var province: Any? = null,
    var address_line: Any? = null,
    var addressNo: String? = null,
    var addressMoo: Any? = null,
    var soi: Any? = null,
    var region: Any? = null
)
