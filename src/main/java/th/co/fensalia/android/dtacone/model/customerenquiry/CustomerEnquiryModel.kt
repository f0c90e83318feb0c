package th.co.fensalia.android.dtacone.model.customerenquiry

import android.graphics.Bitmap

/**
 * What the customer enquiry knows of the subscriber being looked up: the number and account it
 * was asked for, the profile from the verify call, the balances and offers loaded on the info
 * screens and the package the retailer picked. CustomerEnquiryRepository keeps one until reset.
 */
class CustomerEnquiryModel {
    var subscriberNumber: String = ""
    /** The same number under the name the requests send it by. */
    var mobileNumber: String
        get() = subscriberNumber
        set(value) { subscriberNumber = value }
    var customerNumber: String = ""
    var accountNumber: String = ""
    var accountName: String? = null
    var accountType: String? = null
    var accountCategory: String? = null
    var subscriberType: String = ""
    var customerType: String = ""
    var contactValue: String? = null
    var segment: String = ""
    var outstanding: String? = null
    var strCode: String? = null
    var imei: String? = null
    var esimCode: String? = null
    var esimStatus: CheckEsimStatusResponse? = null
    var qrBitmap: Bitmap? = null

    // From the verify-subscriber call
    var activeDate: String = ""
    var address: String? = null
    var brandName: String? = null
    var companyCode: String? = null
    var companyName: String = ""
    var customerName: String = ""
    var customerId: String? = null
    var customerStatus: String? = null
    var networkType: String? = null
    var flagCustomerSelfServeNow: String? = null
    var hasNotification: Boolean = false
    var notificationMessage: String? = null
    var registerName: String? = null
    var subscriberStatus: String? = null
    var subscriberSince: String? = null
    var suspendFlag: String? = null
    var telephoneType: String? = null
    var packageName: String? = null
    var userType: String? = null
    var deviceBrand: String? = null
    var deviceModel: String? = null
    var promotionCode: String? = null
    var simStatus: String? = null
    var simNumber: String? = null
    var customerTier: String? = null
    var contractEndDate: String? = null
    var billCycle: String? = null
    var paymentMethod: String? = null

    var balance: String = ""
    var sos: String = ""
    var ceDate: String? = null
    var enquiryFlag: Boolean? = null
    var enquiryEnabled: Boolean = false

    var customerInfo: CustomerInfoResponse? = null
    var listSubscriber: List<SubscriberByIdItem>? = null
    var recommendResponse: RecommendPackageResponse? = null
    var offerDownsell: GetOfferDownsellResponse? = null
    var offerUpsell: GetOfferUpsellResponse? = null
    var mainPackages: List<MainPackageInfo> = emptyList()
    var currentPackage: CurrentPackage? = null
    var selectedPackage: PackageItem? = null
    var selectedCode: String? = null
    var selectedPackageName: String? = null

    // The owner of an ID number searched for, from the numbers found under it
    val numberOfSubscribers: Int get() = listSubscriber?.size ?: 0
    val firstName: String get() = listSubscriber?.firstOrNull()?.subscriber?.firstName ?: ""
    val lastName: String get() = listSubscriber?.firstOrNull()?.subscriber?.lastName ?: ""
}
