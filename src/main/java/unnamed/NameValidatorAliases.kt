package unnamed

// The receipt and address screens check the customer's names under these names: the same rules
// as FirstNameValidator (a first name that is not blank) and LastNameValidator (a surname that is
// not blank).
typealias NameValidator = FirstNameValidator
typealias SureNameValidator = LastNameValidator
typealias SurnameValidator = LastNameValidator

// The legacy port-in form checks its fields under these names: the first name (CardValidator), the
// surname (TextValidator) and the card number, which may be another card's (TextValidator2).
typealias CardValidator = FirstNameValidator
typealias TextValidator = LastNameValidator
typealias TextValidator2 = OtherCardValidator
