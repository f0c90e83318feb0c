package unnamed

// The receipt and address screens check the customer's names under these names: the same rules
// as FirstNameValidator (a first name that is not blank) and LastNameValidator (a surname that is
// not blank).
typealias NameValidator = FirstNameValidator
typealias SureNameValidator = LastNameValidator
typealias SurnameValidator = LastNameValidator
