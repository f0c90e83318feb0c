package unnamed

import th.co.fensalia.android.dtacone.model.device_sale.CheckBlockingRequest
import th.co.fensalia.android.dtacone.util.enum_.PackageType
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType

/**
 * The blocking check of an offer picked from the customer's offers. A main offer is checked as a
 * main change (order type 4, the current package as the additional code; channel 2 for the main
 * first start date, 5 otherwise); an additional offer as an additional order (1 immediately, 2 at
 * the next cycle; channel 0), the same as when the package is picked from the lists.
 */
object CheckBlockingRequestBuilder {
    fun build(
        accountCode: String,
        mobileNumber: String,
        currentOfferCode: String,
        offerCode: String,
        additionalOfferCode: String,
        startDateCode: String,
        packageType: String,
        telephoneType: TelephoneType
    ): CheckBlockingRequest = if (packageType.toPackageType() == PackageType.MainPackage) {
        CheckBlockingRequest(
            mobileNumber = mobileNumber,
            mainPackageCode = offerCode,
            additionalPackageCode = currentOfferCode,
            orderType = "4",
            accountCode = accountCode,
            telephoneType = telephoneType.type,
            channelType = if (startDateCode == StartDateCodes.mainFirstOption()) "2" else "5"
        )
    } else {
        CheckBlockingRequest(
            mobileNumber = mobileNumber,
            mainPackageCode = "",
            additionalPackageCode = additionalOfferCode,
            orderType = if (startDateCode == StartDateCodes.additionalFirstOption()) "1" else "2",
            accountCode = accountCode,
            telephoneType = telephoneType.type,
            channelType = "0"
        )
    }
}
