package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * Immutable discount entry built through its constructor or by Gson, with every field, including
 * campaignNameCode and campaignType, read from JSON rather than attached later as in Discount. All
 * eight values are non-nullable in Kotlin, and equals, hashCode and toString use all of them in
 * the same order.
 */
class DiscountItem(

    @SerializedName("amount")
    val amount: Double,

    @SerializedName("blockPackage")
    val blockPackage: String,

    @SerializedName("blockPackageLevel")
    val blockPackageLevel: String,

    @SerializedName("campaignNameCode")
    val campaignNameCode: String,

    @SerializedName("campaignType")
    val campaignType: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("ifrs")
    val ifrs: String,

    @SerializedName("name")
    val name: String
) {
    /**
     * Two items are equal only when all eight fields match, so the same discount code with a
     * different amount or name counts as a different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscountItem) return false

        if (amount != other.amount) return false
        if (blockPackage != other.blockPackage) return false
        if (blockPackageLevel != other.blockPackageLevel) return false
        if (campaignNameCode != other.campaignNameCode) return false
        if (campaignType != other.campaignType) return false
        if (code != other.code) return false
        if (ifrs != other.ifrs) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Starts from the amount's Double hash and folds in the seven strings with the 31 multiplier;
     * Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + blockPackage.hashCode()
        result = 31 * result + blockPackageLevel.hashCode()
        result = 31 * result + campaignNameCode.hashCode()
        result = 31 * result + campaignType.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + ifrs.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiscountItem(amount=$amount, blockPackage=$blockPackage, blockPackageLevel=$blockPackageLevel, campaignNameCode=$campaignNameCode, campaignType=$campaignType, code=$code, ifrs=$ifrs, name=$name)"
    }
}
