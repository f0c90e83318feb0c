/*
 * Keeps four payment figures as ready-made text, each starting at "0.00", and compares headers by
 * those strings rather than by numeric value.
 */
package th.co.fensalia.android.dtacone.model.device_sale

/**
 * Device Sale Payment Information Data Model
 */
class DeviceSalePaymentHeader(var totalAmount : String = "0.00", var discountAmount : String = "0.00" , var paymentAmount : String = "0.00" , var balanceAmount : String = "0.00" ) {

    /**
     * Equal only when all four strings match exactly, so "0.00" and "0" count as different
     * amounts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceSalePaymentHeader) return false

        if (totalAmount != other.totalAmount) return false
        if (discountAmount != other.discountAmount) return false
        if (paymentAmount != other.paymentAmount) return false
        if (balanceAmount != other.balanceAmount) return false

        return true
    }

    /**
     * Folds the four string hashes in declaration order with the 31 multiplier, letting Int
     * overflow wrap, and stays consistent with equals because both read the same four strings.
     */
    override fun hashCode(): Int {
        var result = totalAmount.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + paymentAmount.hashCode()
        result = 31 * result + balanceAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceSalePaymentHeader(totalAmount=$totalAmount, discountAmount=$discountAmount, paymentAmount=$paymentAmount, balanceAmount=$balanceAmount)"
    }
}
