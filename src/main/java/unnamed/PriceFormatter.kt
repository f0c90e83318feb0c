package unnamed

/** Prices and balances of the STV screens, formatted as the other amounts are (AmountFormatter). */
typealias PriceFormatter = AmountFormatter
typealias BalanceFormatter = AmountFormatter
