package unnamed

/** The menu / permission code of buying DOL credit, which HomeActivity hands BuyDolActivity as its feature. */
object BuyDolFeature {
    const val BUY_DOL = "M_BUYDOL"

    /** BuyDolActivity opens the purchase form for this feature (any other opens the history). */
    const val FEATURE_BUY_DOL = BUY_DOL

    /** A price list loaded for this code opens the purchase; for another (M_BUYDOL_HIST) the history. */
    const val INITIAL_PAGE = BUY_DOL
}

/** The same code under the names the buy-DOL callers use. */
typealias Features = BuyDolFeature
typealias PageConditions = BuyDolFeature
typealias BuyDolType = BuyDolFeature
