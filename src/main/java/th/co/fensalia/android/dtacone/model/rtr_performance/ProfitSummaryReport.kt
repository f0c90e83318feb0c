/*
 * Describes the JSON of a profit summary report for Gson to read: a top level with its report
 * dates and a list of entries, each entry bundling an optional campaign, its commission rows, a
 * profit block and a totals block. Every field is bound to its JSON key by SerializedName, so
 * Kotlin property names can change while the key strings must still match the JSON.
 */
package th.co.fensalia.android.dtacone.model.rtr_performance

import com.google.gson.annotations.SerializedName

data class ProfitSummaryReport(
    @SerializedName("data") val data: List<Data>,
    @SerializedName("created_date") val createdDate: String,
    @SerializedName("cut_off_date") val cutOffDate: String,
    @SerializedName("data_at") val dataAt: String,
    @SerializedName("last_period_date") val lastPeriodDate: String
) {
    /**
     * Campaign is nullable, so an entry whose campaign key is missing or null still parses;
     * commission, profit and total are declared as non-null types.
     */
    data class Data(
        @SerializedName("campaign") val campaign: Campaign?,
        @SerializedName("commission") val commission: List<Commission>,
        @SerializedName("profit") val profit: Profit,
        @SerializedName("total") val total: Total
    ) {
        /**
         * Because every parameter has a default, Kotlin gives this class a no-argument
         * constructor, which Gson calls, so keys absent from the JSON stay as empty strings.
         */
        data class Campaign (
            @SerializedName("campaign_header_label") val campaignHeaderLabel: String = "",
            @SerializedName("display_label_1") val displayLabel1: String = "",
            @SerializedName("optin_campaign_count") val optinCampaignCount: String = "",
            @SerializedName("uom") val uom: String = ""
        )

        data class Profit(
            @SerializedName("period") val period: String,
            @SerializedName("display_label_1") val displayLabel1: String,
            @SerializedName("profit") val profit: String,
            @SerializedName("profit_label") val profitLabel: String,
            @SerializedName("profit_value") val profitValue: Double
        )

        /**
         * Each commission amount is read twice, as text in commission and as a Double in
         * commissionValue.
         */
        data class Commission(
            @SerializedName("commission") val commission: String,
            @SerializedName("commission_header_label") val commissionHeaderLabel: String,
            @SerializedName("commission_period") val commissionPeriod: String,
            @SerializedName("commission_remark_label") val commissionRemarkLabel: String,
            @SerializedName("commission_value") val commissionValue: Double,
            @SerializedName("display_label_1") val displayLabel1: String,
            @SerializedName("flag_generated_pdf") val flagGeneratedPdf: String,
            @SerializedName("paid_error_message") val paidErrorMessage: String,
            @SerializedName("paid_status") val paidStatus: String,
            @SerializedName("paid_status_label") val paidStatusLabel: String
        )

        data class Total(
            @SerializedName("current_month") val currentMonth: String,
            @SerializedName("display_label_1") val displayLabel1: String,
            @SerializedName("period_date") val periodDate: String,
            @SerializedName("profit_percent_value") val profitPercentValue: Int,
            @SerializedName("summary_value") val summaryValue: String
        )
    }
}
