package unnamed

/** The phone-number watcher (3-3-4 dashed groups) under the name the edit texts use. */
typealias PhoneNumberTextWatcher = PhoneNumberFormatter2
