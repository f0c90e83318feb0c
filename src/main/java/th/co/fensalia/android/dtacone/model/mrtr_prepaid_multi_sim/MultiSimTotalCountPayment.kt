/*
 * Holds running payment totals, counts and sums of product and discount prices, plus the discount
 * lines behind them.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim

data class MultiSimTotalCountPayment (
        var countProductPrice:Int = 0,
        var countDiscountPrice:Int = 0,
        var totalProductPrice:Int = 0,
        var totalDiscountPrice:Int = 0,
        var discountList: MutableList<MultiSimDisCountItem> = mutableListOf()
)
