package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload), with the fields its callers set or read. */
data class DeviceContractResponse(
    var sameSubContracts: List<ContractItem>? = null,
    var contracts: List<ContractItem>? = null
)
