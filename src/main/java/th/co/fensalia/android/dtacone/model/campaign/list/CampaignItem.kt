/*
 * Holds one campaign entry that Gson decodes from JSON and that Android can pass between
 * components as a Parcelable. Gson maps each JSON key to a property through its SerializedName.
 * The Parcel constructor and writeToParcel copy the same 27 properties in one fixed order, so any
 * change to one must be made to the other in the same position. equals, hashCode and toString are
 * written out by hand and cover the same 27 properties, so a new property has to be added to each
 * of them as well.
 */
package th.co.fensalia.android.dtacone.model.campaign.list

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor, and a key
 * absent from the JSON leaves its property null. Most keys are snake_case, but currentDate and
 * isRedemption use camelCase keys, so a rename must keep each key text exactly as the JSON sends
 * it.
 */
data class CampaignItem(

    @SerializedName("campaign_name")
    val campaignName: String? = null,

    @SerializedName("display_template_id")
    val displayTemplateId: String? = null,

    @SerializedName("target_by_month")
    val targetByMonth: String? = null,

    @SerializedName("display_detail_pattern_id")
    val displayDetailPatternId: String? = null,

    @SerializedName("campaign_catalog_image_id")
    val campaignCatalogImageId: String? = null,

    @SerializedName("campaign_image_id")
    val campaignImageId: String? = null,

    @SerializedName("display_campaign_period_label")
    val displayCampaignPeriodLabel: String? = null,

    @SerializedName("display_campaign_period")
    val displayCampaignPeriod: String? = null,

    @SerializedName("opt_in_status")
    val optInStatus: String? = null,

    @SerializedName("partner_code")
    val partnerCode: String? = null,

    @SerializedName("display_opt_in_period")
    val displayOptInPeriod: String? = null,

    @SerializedName("campaign_id")
    val campaignId: String? = null,

    @SerializedName("campaign_criteria_image_id")
    val campaignCriteriaImageId: String? = null,

    @SerializedName("target_by_month_label")
    val targetByMonthLabel: String? = null,

    @SerializedName("display_current_reward_label")
    val displayCurrentRewardLabel: String? = null,

    @SerializedName("display_current_reward")
    val displayCurrentReward: String? = null,

    @SerializedName("display_next_reward_label")
    val displayNextRewardLabel: String? = null,

    @SerializedName("display_next_reward")
    val displayNextReward: String? = null,

    @SerializedName("currentDate")
    val currentDate: String? = null,

    @SerializedName("campaign_start_date")
    val campaignStartDate: String? = null,

    @SerializedName("campaign_end_date")
    val campaignEndDate: String? = null,

    @SerializedName("isRedemption")
    val isRedemption: Boolean? = null,

    @SerializedName("redemption_period_from")
    val redemptionPeriodFrom: String? = null,

    @SerializedName("redemption_period_to")
    val redemptionPeriodTo: String? = null,

    @SerializedName("display_redemption_period_label")
    val displayRedemptionPeriodLabel: String? = null,

    @SerializedName("display_redemption_period")
    val displayRedemptionPeriod: String? = null,

    @SerializedName("campaign_catalog_image_url")
    val campaignCatalogImageUrl: String? = null

) : Parcelable {

    companion object {
        /**
         * Android looks up a static field named CREATOR when it rebuilds the object from a Parcel.
         * JvmField exposes it as a plain static field rather than as a getter on the companion.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignItem> = object : Parcelable.Creator<CampaignItem> {
            // Delegates to the Parcel constructor, which reads the values back in the order
            // writeToParcel wrote them.
            override fun createFromParcel(`in`: Parcel): CampaignItem = CampaignItem(`in`)
            // Returns an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<CampaignItem?> = arrayOfNulls(size)
        }
    }

    // Reads each value in exactly the order writeToParcel writes it. If one read is added, dropped
    // or moved, every later property picks up its neighbour's value. A string written as null
    // reads back as null.
    constructor(parcel: Parcel) : this(
        campaignName = parcel.readString(),
        displayTemplateId = parcel.readString(),
        targetByMonth = parcel.readString(),
        displayDetailPatternId = parcel.readString(),
        campaignCatalogImageId = parcel.readString(),
        campaignImageId = parcel.readString(),
        displayCampaignPeriodLabel = parcel.readString(),
        displayCampaignPeriod = parcel.readString(),
        optInStatus = parcel.readString(),
        partnerCode = parcel.readString(),
        displayOptInPeriod = parcel.readString(),
        campaignId = parcel.readString(),
        campaignCriteriaImageId = parcel.readString(),
        targetByMonthLabel = parcel.readString(),
        displayCurrentRewardLabel = parcel.readString(),
        displayCurrentReward = parcel.readString(),
        displayNextRewardLabel = parcel.readString(),
        displayNextReward = parcel.readString(),
        currentDate = parcel.readString(),
        campaignStartDate = parcel.readString(),
        campaignEndDate = parcel.readString(),
        // A presence flag, followed by the value only when present
        isRedemption = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        redemptionPeriodFrom = parcel.readString(),
        redemptionPeriodTo = parcel.readString(),
        displayRedemptionPeriodLabel = parcel.readString(),
        displayRedemptionPeriod = parcel.readString(),
        campaignCatalogImageUrl = parcel.readString()
    )

    // Returns 0 because no file descriptors are written into the Parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Two items are equal only when all 27 properties match under ==. Two nulls count as equal,
    // and a null never equals a value. The reference check returns early when both sides are the
    // same object.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument also ends here, because null is not a CampaignItem.
        if (other !is CampaignItem) return false

        if (campaignName != other.campaignName) return false
        if (displayTemplateId != other.displayTemplateId) return false
        if (targetByMonth != other.targetByMonth) return false
        if (displayDetailPatternId != other.displayDetailPatternId) return false
        if (campaignCatalogImageId != other.campaignCatalogImageId) return false
        if (campaignImageId != other.campaignImageId) return false
        if (displayCampaignPeriodLabel != other.displayCampaignPeriodLabel) return false
        if (displayCampaignPeriod != other.displayCampaignPeriod) return false
        if (optInStatus != other.optInStatus) return false
        if (partnerCode != other.partnerCode) return false
        if (displayOptInPeriod != other.displayOptInPeriod) return false
        if (campaignId != other.campaignId) return false
        if (campaignCriteriaImageId != other.campaignCriteriaImageId) return false
        if (targetByMonthLabel != other.targetByMonthLabel) return false
        if (displayCurrentRewardLabel != other.displayCurrentRewardLabel) return false
        if (displayCurrentReward != other.displayCurrentReward) return false
        if (displayNextRewardLabel != other.displayNextRewardLabel) return false
        if (displayNextReward != other.displayNextReward) return false
        if (currentDate != other.currentDate) return false
        if (campaignStartDate != other.campaignStartDate) return false
        if (campaignEndDate != other.campaignEndDate) return false
        if (isRedemption != other.isRedemption) return false
        if (redemptionPeriodFrom != other.redemptionPeriodFrom) return false
        if (redemptionPeriodTo != other.redemptionPeriodTo) return false
        if (displayRedemptionPeriodLabel != other.displayRedemptionPeriodLabel) return false
        if (displayRedemptionPeriod != other.displayRedemptionPeriod) return false
        if (campaignCatalogImageUrl != other.campaignCatalogImageUrl) return false

        return true
    }

    // Folds the 27 property hashes in declaration order, multiplying the running value by 31
    // before each addition and letting Int overflow wrap. A null property adds 0, so an item whose
    // properties are all null hashes to 0. It uses the same properties as equals, so equal items
    // always get equal hashes.
    override fun hashCode(): Int {
        var result = campaignName?.hashCode() ?: 0
        result = 31 * result + (displayTemplateId?.hashCode() ?: 0)
        result = 31 * result + (targetByMonth?.hashCode() ?: 0)
        result = 31 * result + (displayDetailPatternId?.hashCode() ?: 0)
        result = 31 * result + (campaignCatalogImageId?.hashCode() ?: 0)
        result = 31 * result + (campaignImageId?.hashCode() ?: 0)
        result = 31 * result + (displayCampaignPeriodLabel?.hashCode() ?: 0)
        result = 31 * result + (displayCampaignPeriod?.hashCode() ?: 0)
        result = 31 * result + (optInStatus?.hashCode() ?: 0)
        result = 31 * result + (partnerCode?.hashCode() ?: 0)
        result = 31 * result + (displayOptInPeriod?.hashCode() ?: 0)
        result = 31 * result + (campaignId?.hashCode() ?: 0)
        result = 31 * result + (campaignCriteriaImageId?.hashCode() ?: 0)
        result = 31 * result + (targetByMonthLabel?.hashCode() ?: 0)
        result = 31 * result + (displayCurrentRewardLabel?.hashCode() ?: 0)
        result = 31 * result + (displayCurrentReward?.hashCode() ?: 0)
        result = 31 * result + (displayNextRewardLabel?.hashCode() ?: 0)
        result = 31 * result + (displayNextReward?.hashCode() ?: 0)
        result = 31 * result + (currentDate?.hashCode() ?: 0)
        result = 31 * result + (campaignStartDate?.hashCode() ?: 0)
        result = 31 * result + (campaignEndDate?.hashCode() ?: 0)
        // A Boolean hashes to 1231 for true and 1237 for false, so null, true and false each give
        // a different contribution here.
        result = 31 * result + (isRedemption?.hashCode() ?: 0)
        result = 31 * result + (redemptionPeriodFrom?.hashCode() ?: 0)
        result = 31 * result + (redemptionPeriodTo?.hashCode() ?: 0)
        result = 31 * result + (displayRedemptionPeriodLabel?.hashCode() ?: 0)
        result = 31 * result + (displayRedemptionPeriod?.hashCode() ?: 0)
        result = 31 * result + (campaignCatalogImageUrl?.hashCode() ?: 0)
        return result
    }

    // Prints every property, with null values shown as the text null.
    override fun toString(): String {
        return "CampaignItem(campaignName=$campaignName, displayTemplateId=$displayTemplateId, targetByMonth=$targetByMonth, displayDetailPatternId=$displayDetailPatternId, campaignCatalogImageId=$campaignCatalogImageId, campaignImageId=$campaignImageId, displayCampaignPeriodLabel=$displayCampaignPeriodLabel, displayCampaignPeriod=$displayCampaignPeriod, optInStatus=$optInStatus, partnerCode=$partnerCode, displayOptInPeriod=$displayOptInPeriod, campaignId=$campaignId, campaignCriteriaImageId=$campaignCriteriaImageId, target_by_month_label=$targetByMonthLabel, display_current_reward_label=$displayCurrentRewardLabel, display_current_reward=$displayCurrentReward, display_next_reward_label=$displayNextRewardLabel, display_next_reward=$displayNextReward, currentDate=$currentDate, campaign_start_date=$campaignStartDate, campaign_end_date=$campaignEndDate, isRedemption=$isRedemption, redemption_period_from=$redemptionPeriodFrom, redemption_period_to=$redemptionPeriodTo, display_redemption_period_label=$displayRedemptionPeriodLabel, display_redemption_period=$displayRedemptionPeriod, campaign_catalog_image_url=$campaignCatalogImageUrl)"
    }

    // The with block sends each write to dest. The trailing Unit makes the block's value Unit,
    // which matches the return type of the overridden method.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The writes that follow must stay in the same order as the reads in the Parcel
        // constructor.
        writeString(campaignName)
        writeString(displayTemplateId)
        writeString(targetByMonth)
        writeString(displayDetailPatternId)
        writeString(campaignCatalogImageId)
        writeString(campaignImageId)
        writeString(displayCampaignPeriodLabel)
        writeString(displayCampaignPeriod)
        writeString(optInStatus)
        writeString(partnerCode)
        writeString(displayOptInPeriod)
        writeString(campaignId)
        writeString(campaignCriteriaImageId)
        writeString(targetByMonthLabel)
        writeString(displayCurrentRewardLabel)
        writeString(displayCurrentReward)
        writeString(displayNextRewardLabel)
        writeString(displayNextReward)
        writeString(currentDate)
        writeString(campaignStartDate)
        writeString(campaignEndDate)
        // Writes a presence flag first. A null isRedemption writes only 0; true writes 1 then 1;
        // false writes 1 then 0. The reader takes the second int only when the flag is nonzero.
        writeInt(if(isRedemption == null) 0 else 1)
        if (isRedemption != null) writeInt(if(isRedemption == true) 1 else 0)
        // The strings after the flag start right after one int or two ints, depending on whether
        // isRedemption was null.
        writeString(redemptionPeriodFrom)
        writeString(redemptionPeriodTo)
        writeString(displayRedemptionPeriodLabel)
        writeString(displayRedemptionPeriod)
        writeString(campaignCatalogImageUrl)
        Unit
    }
}
