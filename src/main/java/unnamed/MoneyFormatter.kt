package unnamed

// The price-list screens show the balance under this name: AmountFormatter (baht, "1,250.50").
typealias MoneyFormatter = AmountFormatter
