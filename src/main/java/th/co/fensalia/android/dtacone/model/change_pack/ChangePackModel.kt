/*
 * Holds the state of one change-package flow in mutable fields that all start empty, null or as a
 * fresh RequesterZone. Callers share the one instance and reset it in place rather than replacing
 * it. clearPackage drops only the chosen package, while clear returns every field to its default.
 */
package th.co.fensalia.android.dtacone.model.change_pack

import th.co.fensalia.android.dtacone.model.customerenquiry.PackageGroupModel

/**
 * The state of one change-package flow: the verified subscriber and owner, the chosen start date
 * and the chosen package. clear() empties it in place; clearPackage() drops only the package.
 */
data class ChangePackModel(
    var subscriberNumber: String = "",
    var customerNumber: String = "",
    var serialNumber: String = "",
    var mobileNumber: String = "",
    var telephoneType: String = "",
    var subscriberStatus: String = "",
    var subscriberType: String = "",
    var subscriberSubType: String = "",
    var subscriptionCode: String = "",
    var accountId: String = "",
    var accountName: String = "",
    var accountCode: String = "",
    var billCycle: String = "",
    var planCode: String = "",
    var contractTerm: String = "",
    var dealerCode: String = "",
    var contactNumber: String = "",
    var customerName: String = "",
    var ownerIdCard: String = "",
    var ownerTitle: String = "",
    var ownerFirstName: String = "",
    var ownerLastName: String = "",
    var ownerBirthDate: String = "",
    var ownerIdType: String = "",
    var currentPackageCode: String = "",
    var currentPackageName: String = "",
    var startDateCode: String = "",
    var firstStartDate: String = "",
    var secondStartDate: String = "",
    var additionalStartDate: String = "",
    var effectiveDate: String = "",
    var packageCode: String = "",
    var packageName: String = "",
    var packagePrice: String = "",
    var packageDetail: String = "",
    var packageGroup: PackageGroupModel? = null,
    var requesterZone: RequesterZone = RequesterZone()
) {
    /** The requester zone of an offer order (type and zone name), sent with the save. */
    data class RequesterZone(var typeName: String = "", var requesterZoneName: String = "")

    /**
     * Resets only the four chosen-package fields. packageGroup, the start dates and the subscriber
     * and owner data stay, so another package can be picked for the same subscriber without
     * loading them again.
     */
    fun clearPackage() {
        packageCode = ""
        packageName = ""
        packagePrice = ""
        packageDetail = ""
    }

    /**
     * Returns every field to its constructor default without creating a new object, so all code
     * holding this instance sees the empty state. Any field added to the class must also be reset
     * here, or it keeps its old value after clear().
     */
    fun clear() {
        subscriberNumber = ""; customerNumber = ""; serialNumber = ""; mobileNumber = ""
        telephoneType = ""; subscriberStatus = ""; subscriberType = ""; subscriberSubType = ""
        subscriptionCode = ""; accountId = ""; accountName = ""; accountCode = ""; billCycle = ""
        planCode = ""; contractTerm = ""; dealerCode = ""; contactNumber = ""; customerName = ""
        ownerIdCard = ""; ownerTitle = ""; ownerFirstName = ""; ownerLastName = ""; ownerBirthDate = ""
        ownerIdType = ""; currentPackageCode = ""; currentPackageName = ""; startDateCode = ""
        firstStartDate = ""; secondStartDate = ""; additionalStartDate = ""; effectiveDate = ""
        // Reuses clearPackage for the four package fields so that both resets clear them the same
        // way.
        clearPackage()
        packageGroup = null
        // Assigns a new RequesterZone instead of emptying the old one, so anything still holding
        // the previous zone keeps its values.
        requesterZone = RequesterZone()
    }
}
