/*
 * Mutable holder for a profit figure, a summary figure and an optional display label, compared and
 * hashed by value across all three fields.
 */
package th.co.fensalia.android.dtacone.model.rtr_performance

class ProfitReport {
    var profit: Double = 0.0
    var summary: Double = 0.0
    var monthDisplay:String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfitReport) return false

        if (profit != other.profit) return false
        if (summary != other.summary) return false
        if (monthDisplay != other.monthDisplay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = profit.hashCode()
        result = 31 * result + summary.hashCode()
        // monthDisplay may be null, and Kotlin's hashCode on a null String? returns 0, so a report
        // without a label still hashes.
        result = 31 * result + monthDisplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfitReport(profit=$profit, summary=$summary, monthDisplay=$monthDisplay)"
    }

}
