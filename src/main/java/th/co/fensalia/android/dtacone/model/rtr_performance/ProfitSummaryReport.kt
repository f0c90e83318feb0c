package th.co.fensalia.android.dtacone.model.rtr_performance

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Dates are kept as the raw strings received; nothing here parses or checks them.
 */
data class ProfitSummaryReport(
    @JsonField("data") val data: List<Data>,
    @JsonField("created_date") val createdDate: String,
    @JsonField("cut_off_date") val cutOffDate: String,
    @JsonField("data_at") val dataAt: String,
    @JsonField("last_period_date") val lastPeriodDate: String
) {
    /**
     * campaign is the only nullable member. commission is a list, so one entry can hold several
     * commission rows.
     */
    data class Data(
        @JsonField("campaign") val campaign: Campaign?,
        @JsonField("commission") val commission: List<Commission>,
        @JsonField("profit") val profit: Profit,
        @JsonField("total") val total: Total
    ) {
        /**
         * Every field defaults to an empty string, so Campaign() is valid and an absent value
         * reads as "" rather than null.
         */
        data class Campaign (
            @JsonField("campaign_header_label") val campaignHeaderLabel: String = "",
            @JsonField("display_label_1") val displayLabel1: String = "",
            @JsonField("optin_campaign_count") val optinCampaignCount: String = "",
            @JsonField("uom") val uom: String = ""
        )

        /**
         * profit keeps the text form and profitValue the number. Neither is derived from the other
         * here.
         */
        data class Profit(
            @JsonField("period") val period: String,
            @JsonField("display_label_1") val displayLabel1: String,
            @JsonField("profit") val profit: String,
            @JsonField("profit_label") val profitLabel: String,
            @JsonField("profit_value") val profitValue: Double
        )

        data class Commission(
            @JsonField("commission") val commission: String,
            @JsonField("commission_header_label") val commissionHeaderLabel: String,
            @JsonField("commission_period") val commissionPeriod: String,
            @JsonField("commission_remark_label") val commissionRemarkLabel: String,
            @JsonField("commission_value") val commissionValue: Double,
            @JsonField("display_label_1") val displayLabel1: String,
            @JsonField("flag_generated_pdf") val flagGeneratedPdf: String,
            @JsonField("paid_error_message") val paidErrorMessage: String,
            @JsonField("paid_status") val paidStatus: String,
            @JsonField("paid_status_label") val paidStatusLabel: String
        )

        /**
         * profitPercentValue is an Int, so a fractional percent cannot be held here.
         */
        data class Total(
            @JsonField("current_month") val currentMonth: String,
            @JsonField("display_label_1") val displayLabel1: String,
            @JsonField("period_date") val periodDate: String,
            @JsonField("profit_percent_value") val profitPercentValue: Int,
            @JsonField("summary_value") val summaryValue: String
        )
    }
}
