/*
 * Describes one discount or package offer: the annotated fields come from Gson JSON, while the
 * @Transient fields are excluded from JSON and filled in later by app code with campaign and
 * extra-package details. equals, hashCode and toString cover both groups, so two discounts parsed
 * from identical JSON still differ when their campaign or extra-package values differ. Because
 * name and the three campaign strings are lateinit and Gson never sets the transient ones, all
 * three methods throw UninitializedPropertyAccessException until campaignType, campaignTypeDisplay
 * and campaignNameCode are assigned.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

class Discount {

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("blockPackage")
    var blockPackage: String? = null

    @SerializedName("blockPackageLevel")
    var blockPackageLevel: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("eForm")
    var eForm: String? = null

    @SerializedName("ifrs")
    var ifrs: String? = null

    /**
     * The only serialized non-nullable field; if the JSON lacks "name" it stays unset and later
     * reads of it throw.
     */
    @SerializedName("name")
    lateinit var name: String

    @SerializedName("validityPeriod")
    var validityPeriod: Int? = null

    @SerializedName("validityPeriodUnit")
    var validityPeriodUnit: String? = null

    /**
     * Not read from JSON; must be assigned before equals, hashCode or toString is called.
     */
    @Transient
    lateinit var campaignType: String

    @Transient
    lateinit var campaignTypeDisplay: String

    @Transient
    lateinit var campaignNameCode: String

    @Transient
    var extraAdvanceAmount: String? = null

    @Transient
    var extraAdvanceAmountText: String? = null

    @Transient
    var extraAdvancePackageCode: String? = null

    @Transient
    var extraDiscountPackageCode: String? = null

    @Transient
    var extraAdvancePackageDescription: String? = null

    @Transient
    var extraDiscountPackageDescription: String? = null

    /**
     * Defaults to false, so a freshly parsed discount reports no extra package until code sets it.
     */
    @Transient
    var hasExtraPackage: Boolean = false

    /**
     * Checks fields in declaration order and stops at the first mismatch; nullable ones compare
     * equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Discount) return false

        if (amount != other.amount) return false
        if (blockPackage != other.blockPackage) return false
        if (blockPackageLevel != other.blockPackageLevel) return false
        if (code != other.code) return false
        if (eForm != other.eForm) return false
        if (ifrs != other.ifrs) return false
        if (name != other.name) return false
        if (validityPeriod != other.validityPeriod) return false
        if (validityPeriodUnit != other.validityPeriodUnit) return false
        if (campaignType != other.campaignType) return false
        if (campaignTypeDisplay != other.campaignTypeDisplay) return false
        if (campaignNameCode != other.campaignNameCode) return false
        if (extraAdvanceAmount != other.extraAdvanceAmount) return false
        if (extraAdvanceAmountText != other.extraAdvanceAmountText) return false
        if (extraAdvancePackageCode != other.extraAdvancePackageCode) return false
        if (extraDiscountPackageCode != other.extraDiscountPackageCode) return false
        if (extraAdvancePackageDescription != other.extraAdvancePackageDescription) return false
        if (extraDiscountPackageDescription != other.extraDiscountPackageDescription) return false
        if (hasExtraPackage != other.hasExtraPackage) return false

        return true
    }

    override fun hashCode(): Int {
        // Every nullable field contributes 0 when null, so a discount with all optional values
        // absent hashes from name and the campaign strings alone.
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (blockPackage?.hashCode() ?: 0)
        result = 31 * result + (blockPackageLevel?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (eForm?.hashCode() ?: 0)
        result = 31 * result + (ifrs?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        // Uses the Int value directly, since an Int's hash is itself; a validityPeriod of 30 adds
        // 30 at this step.
        result = 31 * result + (validityPeriod ?: 0)
        result = 31 * result + (validityPeriodUnit?.hashCode() ?: 0)
        result = 31 * result + campaignType.hashCode()
        result = 31 * result + campaignTypeDisplay.hashCode()
        result = 31 * result + campaignNameCode.hashCode()
        result = 31 * result + (extraAdvanceAmount?.hashCode() ?: 0)
        result = 31 * result + (extraAdvanceAmountText?.hashCode() ?: 0)
        result = 31 * result + (extraAdvancePackageCode?.hashCode() ?: 0)
        result = 31 * result + (extraDiscountPackageCode?.hashCode() ?: 0)
        result = 31 * result + (extraAdvancePackageDescription?.hashCode() ?: 0)
        result = 31 * result + (extraDiscountPackageDescription?.hashCode() ?: 0)
        // Booleans map to 1 for true and 0 for false, so changing only hasExtraPackage shifts the
        // final hash by exactly 1.
        result = 31 * result + (if (hasExtraPackage) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Discount(amount=$amount, blockPackage=$blockPackage, blockPackageLevel=$blockPackageLevel, code=$code, eForm=$eForm, ifrs=$ifrs, name=$name, validityPeriod=$validityPeriod, validityPeriodUnit=$validityPeriodUnit, campaignType=$campaignType, campaignTypeDisplay=$campaignTypeDisplay, campaignNameCode=$campaignNameCode, extraAdvanceAmount=$extraAdvanceAmount, extraAdvanceAmountText=$extraAdvanceAmountText, extraAdvancePackageCode=$extraAdvancePackageCode, extraDiscountPackageCode=$extraDiscountPackageCode, extraAdvancePackageDescription=$extraAdvancePackageDescription, extraDiscountPackageDescription=$extraDiscountPackageDescription, hasExtraPackage=$hasExtraPackage)"
    }
}
