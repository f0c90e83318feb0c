package unnamed

/** The menu / permission code of buying DOL credit, which HomeActivity hands BuyDolActivity as its feature. */
object BuyDolFeature {
    const val BUY_DOL = "M_BUYDOL"
}
