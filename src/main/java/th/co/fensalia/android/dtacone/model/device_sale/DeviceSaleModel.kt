package th.co.fensalia.android.dtacone.model.device_sale

import th.co.fensalia.android.dtacone.model.customerenquiry.ContractItem
import th.co.fensalia.android.dtacone.util.enum_.DeviceSaleCampaignType
import unnamed.SubmitAddressRequest

/** The device sale in progress, held by DeviceSaleRepository: what has been chosen and verified so far. */
class DeviceSaleModel(
    var itemInfo: DeviceSaleItemInfo? = null,
    var saleChannel: String? = null,
    var customerNumber: String = "",
    var subscriberNumber: String = "",
    var campaign: Campaign? = null,
    var campaignType: DeviceSaleCampaignType = DeviceSaleCampaignType.NO_CONTRACT,
    var campaignMode: String? = null,
    var fieldInputs: List<FieldInput>? = null,
    var selectedDiscount: Discount? = null,
    var discountValue: Float? = null,
    var contract: ContractItem? = null,
    var receiptInfo: SubmitAddressRequest? = null,
    var verifyResponse: DeviceSaleVerifySubrResponse? = null,
    var newImeiInfo: GetNewIMEIResponse? = null,
    var check1IdxResponse: Check1IDXDeviceResponse? = null,
    var verified: Boolean = false,
    var confirmed: Boolean = false
)
